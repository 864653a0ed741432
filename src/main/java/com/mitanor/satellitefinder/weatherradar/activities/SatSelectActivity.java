/*
 * Lets the user pick a satellite from a searchable list and returns the choice to the caller.
 * onCreate builds the adapter from the longitude and latitude passed in the intent. Typing in the
 * search view filters that adapter. Tapping a row sets an OK result carrying the satellite's name,
 * requests an interstitial and finishes, while the cancel handler returns a cancelled result
 * instead.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;

import com.mitanor.satellitefinder.weatherradar.R;

import models.SatelliteItem;
import adapters.SatelliteAdapter;

import java.util.Comparator;

public class SatSelectActivity  extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Null until onCreate. The item click reads rows from it, and onQueryTextChange filters it.
     */
    SatelliteAdapter adapter = null;
    SearchView searchView;
    ListView listView;
    /**
     * Finishes with RESULT_CANCELED and no data, so the caller can tell that no satellite was
     * chosen.
     */
    public void onCancleClick(View v) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Orders satellites by name using String.compareTo, which is case-sensitive, so "Zeta" sorts
     * before "alpha".
     */
    final Comparator<SatelliteItem> comparator = new Comparator<SatelliteItem>() {
        public int compare(SatelliteItem object1, SatelliteItem object2) {
            return object1.getName().toString().compareTo(
                    object2.getName().toString());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_satellites);

        setTitle(R.string.Select_Satellite);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        // Missing extras default to 0.0, which places the observer at longitude 0 and latitude 0.
        adapter = new SatelliteAdapter(this,
                intent.getDoubleExtra("MESSAGE_LONGITUDE", 0.0),
                intent.getDoubleExtra("MESSAGE_LATITUDE", 0.0));

        listView = findViewById(R.id.satList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                SatelliteItem selectedSatellite = (SatelliteItem) adapter
                        .getItem(position);
                Intent intent = new Intent();
                // The result carries only the satellite's name, under MESSAGE_SELECTED_SATELLITE.
                // setResult comes before finish so the caller receives it.
                intent.putExtra("MESSAGE_SELECTED_SATELLITE",
                        selectedSatellite.getName());
                setResult(Activity.RESULT_OK, intent);
                InterstitialAdManager.getInstance().showInterstitial(SatSelectActivity.this);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.search_menu, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);


        // searchView stays null until the menu is created, and onQueryTextSubmit relies on it
        // being set by then.
        searchView = (SearchView)
                menu.findItem(R.id.search).getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        return true;
    }

    public void onSatSelect(View v) {

    }

    @Override

    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared banner holder when this screen is destroyed.
        BannerAdManager.destroy();
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Every text change refilters the list. Returning false leaves the SearchView's default
        // handling in place.
        adapter.filter(s);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // User pressed the search button
        searchView.clearFocus();
        // Returning true marks the submit as handled, so no search intent is launched; the list
        // was already filtered as the text changed.
        return true;
    }

}
