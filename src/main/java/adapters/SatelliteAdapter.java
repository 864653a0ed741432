/*
 * Builds the satellite list once, in the constructor, and serves it to a list view. allItems holds
 * every satellite from the resource array with its look angles at the position passed in. items is
 * the subset currently shown: it starts as a full copy, and filter rebuilds it. getCount, getItem
 * and getView all read items, so after a filter every position refers to the filtered rows.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitanor.satellitefinder.weatherradar.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import model.Satellite;
import models.SatelliteItem;

/**
 * The satellites of R.array.satellites, each with its azimuth and elevation at the given
 * position; filter narrows the rows shown.
 */
public class SatelliteAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Every satellite from the array, in array order; nothing changes it after the constructor.
     */
    private final List<SatelliteItem> allItems = new ArrayList<>();
    /**
     * The rows shown; always a subsequence of allItems in the same order.
     */
    private final List<SatelliteItem> items = new ArrayList<>();

    public SatelliteAdapter(Context context, double longitude, double latitude) {
        this.context = context;
        for (String text : context.getResources().getStringArray(R.array.satellites)) {
            allItems.add(new SatelliteItem(Satellite.fromString(text), latitude, longitude));
        }
        items.addAll(allItems);
    }

    /**
     * Keeps the rows whose satellite name contains the text, ignoring case; empty text keeps all.
     */
    public void filter(String text) {
        // A null text counts as empty, which matches every name. Locale.ROOT keeps the
        // lower-casing independent of the device language, so a filter matches the same names on
        // every device.
        String wanted = text == null ? "" : text.toLowerCase(Locale.ROOT);
        items.clear();
        for (SatelliteItem item : allItems) {
            if (item.getName().getName().toLowerCase(Locale.ROOT).contains(wanted))
                items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in the filtered list, so the same satellite can get another
        // id after filter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is; both its text views are overwritten below.
        if (row == null)
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        SatelliteItem item = items.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(item.getName().toString());
        ((TextView) row.findViewById(android.R.id.text2)).setText(
                context.getString(R.string.sat_look_angles, item.getAzimuth(), item.getElevation()));
        return row;
    }
}
