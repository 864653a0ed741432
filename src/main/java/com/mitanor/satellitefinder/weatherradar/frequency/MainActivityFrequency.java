/*
 * One ListView switches between two lists: the satellite names from frequency_satellites, and,
 * after a tap, one formatted row per channel of the tapped satellite. showingChannels records
 * which list is shown. channels picks a table by list position, and rows combines that table's
 * parallel arrays into strings through the frequency_row format.
 */
package com.mitanor.satellitefinder.weatherradar.frequency;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.mitanor.satellitefinder.weatherradar.R;

import java.util.ArrayList;
import java.util.List;

import app.polarization.TransponderInfoActivity;
import app.polarization2.ChannelListActivity;

/**
 * Lists the satellites whose channel tables the app carries; a tap lists that satellite's channels
 * in table order, and Back returns to the satellites. The tables are read as data holders: each is
 * built with new and only its public arrays are read. A cell past the end of a shorter array is
 * shown empty.
 */
public class MainActivityFrequency extends AppCompatActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    /**
     * True while the channel list is shown; it decides what a tap and Back do.
     */
    boolean showingChannels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frequency);
        listView = findViewById(R.id.frequencyList);
        listView.setOnItemClickListener(this);
        showSatellites();
    }

    void showSatellites() {
        showingChannels = false;
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.frequency_satellites)));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on a channel row does nothing; only satellite rows open a channel list.
        if (showingChannels) {
            return;
        }
        showingChannels = true;
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, channels(position)));
    }

    @Override
    public void onBackPressed() {
        if (showingChannels) {
            showSatellites();
        } else {
            super.onBackPressed();
        }
    }

    // Same order as R.array.frequency_satellites.
    List<String> channels(int satellite) {
        // Positions 0 to 2 pick fixed tables, and every other position falls to the default, so a
        // fourth or later name in the array shows the default table.
        switch (satellite) {
            case 0:
                TransponderInfoActivity astra = new TransponderInfoActivity();
                return rows(astra.channelNames, astra.frequencies, astra.polarizations, astra.symbolRates,
                        astra.broadcastStandards, astra.modulations, astra.fecRates);
            case 1:
                ChannelListActivity hotBird = new ChannelListActivity();
                // This table's polarization labels come from a separate PolarizationTable; rows
                // pairs label i with channel i.
                return rows(hotBird.channelNames, hotBird.frequencies,
                        new app.polarization2.PolarizationTable().polarizationLabels, hotBird.symbolRates,
                        hotBird.standards, hotBird.modulations, hotBird.fecRates);
            case 2:
                app.polarization3.CalibrationDialog turksat = new app.polarization3.CalibrationDialog();
                return rows(turksat.channelNames, turksat.frequencies, turksat.polarizationIds, turksat.symbolRates,
                        turksat.deliverySystems, turksat.modulations, turksat.fecRates);
            default:
                polarization.CalibrationDialog nilesat = new polarization.CalibrationDialog();
                return rows(nilesat.channelNames, nilesat.frequencies,
                        new app.radar.polarization.PolarizationTable().altPolarizationLabels, nilesat.symbolRates,
                        nilesat.systems, nilesat.modulations, nilesat.fecRates);
        }
    }

    private List<String> rows(String[] names, String[] frequencies, int[] polarizations, String[] symbolRates,
                              String[] systems, String[] modulations, String[] fecRates) {
        List<String> rows = new ArrayList<>();
        // names sets the row count. The other string arrays may be shorter and give empty cells,
        // but polarizations is indexed directly and holds string resource ids, so it needs at
        // least as many entries as names.
        for (int i = 0; i < names.length; i++) {
            rows.add(getString(R.string.frequency_row, names[i], cell(frequencies, i), getString(polarizations[i]),
                    cell(symbolRates, i), cell(systems, i), cell(modulations, i), cell(fecRates, i)));
        }
        return rows;
    }

    private static String cell(String[] values, int i) {
        // For example, with three frequencies and five names, rows 3 and 4 get an empty frequency
        // cell.
        return i < values.length ? values[i] : "";
    }
}
