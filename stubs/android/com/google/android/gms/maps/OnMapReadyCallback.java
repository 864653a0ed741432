// Stand-in for the Google Maps SDK: keeps map state in memory; no tiles are drawn.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
