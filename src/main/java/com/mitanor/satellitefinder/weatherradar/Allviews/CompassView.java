/*
 * Builds the compass screen from child views and keeps them in step with a location holder.
 * initViews stores the holder, passes this view to the holder's addListener, finds the map, scale
 * and azimuth views by id and hands the GoogleMap to the map view. After that, each update that
 * reaches onPositionUpdate is forwarded to the map and azimuth views. getRadius and getInnerRadius
 * pass on the scale view's ring sizes for the other views to draw against.
 */
package com.mitanor.satellitefinder.weatherradar.Allviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.mitanor.satellitefinder.weatherradar.R;

import exceptions.PropertyAccessException;
import tracking.LocationHolder;
import tracking.PositionListener;
import tracking.PositionProvider;

import widgets.BaseLayout;

/**
 * Hosts the map, scale and azimuth views, and forwards updates from the location holder to the
 * map and azimuth views.
 */
public class CompassView extends BaseLayout implements PositionListener {

    ScaleView scaleView;
    FinderMapView mapView;
    SatAzimuthView azimuthView = null;
    LocationHolder locationHolder;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onPositionUpdate(PositionProvider provider, PositionProvider.UpdateType positionType) {

        // Both children receive the holder stored in initViews rather than the provider argument,
        // so they read coordinate, bearing and satellite from that holder.
        mapView.onPositionUpdate(locationHolder, positionType);
        azimuthView.onPositionUpdate(locationHolder, positionType);

    }

    public void clearState() {

    }

    public void initViews(GoogleMap googleMap, LocationHolder provider) throws PropertyAccessException {
        locationHolder = provider;
        locationHolder.addListener(this);
        mapView = findViewById(R.id.satFinderMapView);
        scaleView = findViewById(R.id.scaleView);
        azimuthView = findViewById(R.id.azimuthView);

        mapView.initMap(googleMap);


    }

    /**
     * Returns 0 until initViews has found the scale view; after that it returns the scale view's
     * value, which is itself 0 until that view is first sized.
     */
    public Float getInnerRadius() {
        Float rv = 0f;
        if (scaleView != null) {
            rv = scaleView.getInnerRadius();

        }
        return rv;
    }

    public Float getRadius() {
        Float rv = 0f;

        if (scaleView != null) {
            rv = scaleView.getRadius();

        }
        return rv;
    }

    public void setCurrentPosition(LatLng loc) throws PropertyAccessException {
        mapView.setCurrentPosition(loc);


    }
}
