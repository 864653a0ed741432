/*
 * Waits for two things that arrive independently: the map, from getMapAsync, and the position,
 * from locate. Each callback stores its part and calls moveToPosition, so the camera moves when
 * the second of the two arrives. A null position only shows a toast and leaves the map where it
 * is.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mitanor.satellitefinder.weatherradar.R;

/** A map with the traffic layer on, centred on the current position once it is found. */
public class LiveTrafficActivitySatteliteDirector extends LocatingActivity implements OnMapReadyCallback {

    private GoogleMap googleMap;
    private LatLng position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_traffic);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.traffic_map)).getMapAsync(this);
        // locate runs after setContentView, as LocatingActivity asks.
        locate();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setTrafficEnabled(true);
        moveToPosition();
    }

    @Override
    protected void onPositionFound(Location location) {
        if (location == null) {
            Toast.makeText(this, R.string.locating_no_position, Toast.LENGTH_SHORT).show();
            return;
        }
        position = new LatLng(location.getLatitude(), location.getLongitude());
        moveToPosition();
    }

    /** The map and the position come in either order; the camera moves once both are there. */
    private void moveToPosition() {
        if (googleMap != null && position != null) {
            // Zoom level 15 shows the streets around the position; animateCamera glides there
            // instead of jumping.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        }
    }
}
