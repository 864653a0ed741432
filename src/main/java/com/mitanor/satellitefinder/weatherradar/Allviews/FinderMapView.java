/*
 * Satellite-imagery map that follows the user's position. initMap must run first: it stores the
 * GoogleMap, switches to satellite imagery and turns off gestures and the compass. CompassView
 * then forwards position updates here, and only Position and MageticPosition updates move the
 * camera. Each of these reads the holder's coordinate and bearing, and does nothing while there is
 * no bearing. In centered mode the position is stored and the camera animates to it at zoom 18.
 * Otherwise the camera jumps to the position at zoom 18 with no tilt, rotated to the bearing.
 */
package com.mitanor.satellitefinder.weatherradar.Allviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import config.AppConfig;
import geo.Coordinate;

import tracking.LocationHolder;
import tracking.PositionProvider;

import exceptions.PropertyAccessException;
import exceptions.UninitializedPropertyException;

public class FinderMapView extends MapView {
    GoogleMap googleMap = null;
    boolean ready = false;
    LatLng currentPosition;


    public FinderMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
            }

    public void initMap(GoogleMap map) throws PropertyAccessException {
        this.ready = true;
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);


    }

    void onPositionUpdate(PositionProvider provider, PositionProvider.UpdateType positionType) {
        LatLng newPos = null;
        Coordinate coord = null;
        if (positionType == PositionProvider.UpdateType.Position) {
            // New user location: either recenter the map or turn the camera to the current bearing.
            if (provider instanceof LocationHolder) {
                coord = ((LocationHolder) provider).getCoordinate();
                newPos = new LatLng(coord.getLatitude(), coord.getLongitude());
                try {
                    // Returning here, before either camera branch runs, leaves the map where it
                    // was until the holder has a bearing.
                    if (((LocationHolder) provider).getBearing() == null) {
                        return;
                    }
                    if (AppConfig.isCentered()) {
                        setCurrentPosition(newPos);
                    } else {
                        // CameraPosition takes target, zoom, tilt and bearing: zoom 18, a flat
                        // top-down view, and the map turned so that the bearing's direction points
                        // up the screen.
                        CameraPosition pos = new CameraPosition(newPos, 18, 0, ((LocationHolder) provider).getBearing());
                        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));


                    }
                } catch (UninitializedPropertyException ex) {
                    // If the try block throws UninitializedPropertyException, the update is only
                    // logged at debug level and the camera keeps its previous position.
                    Log.d("UnInitializedProperty", ex.getMessage());
                }
            }

        } else if (positionType == PositionProvider.UpdateType.MageticPosition) {
            // Handles magnetic updates the same way as Position updates, with the same bearing
            // check and the same choice between centering and rotating.
            coord = ((LocationHolder) provider).getCoordinate();
            newPos = new LatLng(coord.getLatitude(), coord.getLongitude());
            try {
                if (((LocationHolder) provider).getBearing() == null) {
                    return;
                }
                if (AppConfig.isCentered()) {
                    setCurrentPosition(newPos);
                } else {
                    CameraPosition pos = new CameraPosition(newPos, 18, 0, ((LocationHolder) provider).getBearing());
                    googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(pos));

                }
            } catch (UninitializedPropertyException ex) {
                Log.d("UnInitializedProperty", ex.getMessage());
            }
        }
    }

    void centerOnCurrentPosition() {
        // Animates rather than jumps, so the map slides to the stored position at zoom 18. This
        // needs initMap to have set googleMap first.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(getCurrentPosition(), 18));

    }

    public LatLng getCurrentPosition() {
        return currentPosition;

    }

    /**
     * CompassView.setCurrentPosition also ends up here, so setting a position from outside
     * recenters the map straight away.
     */
    void setCurrentPosition(LatLng value) throws PropertyAccessException {
        currentPosition = value;
        centerOnCurrentPosition();
    }

    }
