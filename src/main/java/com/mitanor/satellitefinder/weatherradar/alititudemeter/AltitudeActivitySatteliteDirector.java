/*
 * Shows a map that looks up the altitude and address of the point under the camera centre, and
 * finds the user's position once and marks it. At start-up the activity makes sure location
 * permission is granted and GPS or network location is on. An observer on mapLiveData then waits
 * for onMapReady to publish the map and starts a LocationFinder; its result draws a circle, moves
 * the camera and updates the altitude. Each camera stop calls updateAltitude, which queues an
 * elevation request and geocodes the point on a worker thread. The shared altitude field, set by
 * the request's callbacks, feeds both the label and shareAltitude.
 */
package com.mitanor.satellitefinder.weatherradar.alititudemeter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.ironsource.mediationsdk.IronSource;
import com.mitanor.satellitefinder.weatherradar.R;
import com.mitanor.satellitefinder.weatherradar.activities.BaseActivity;

import app.ads.BannerAdManager;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import api.ApiClient;
import api.ElevationResponse;
import api.ElevationService;
import api.ShareUtils;

public class AltitudeActivitySatteliteDirector extends BaseActivity implements View.OnClickListener, OnMapReadyCallback {

    /**
     * Request code that onActivityResult compares against to recognise a speech recognition
     * result; it is public and static, so other classes can read or change it.
     */
    public static int speechRequestCode = 201;
    AppCompatImageView zoomInButton;
    AppCompatImageView zoomOutButton;
    AppCompatImageView currentLocationButton;
    AppCompatImageView backButton;
    TextView addressText;
    AppCompatImageView pickLocationButton;
    AppCompatImageView defaultMapButton;
    AppCompatImageView terrainButton;
    AppCompatImageView satelliteButton;
    Location lastLocation;
    private String address;
    /**
     * Latest elevation as text, e.g. "912". It is null until the first successful response and
     * becomes null again after a failed one. It is written from network callbacks and read by the
     * label updates and by shareAltitude.
     */
    private String altitude;
    /**
     * Last reported fix. It stays null until a location arrives, and until then the
     * current-location button does nothing.
     */
    private LatLng currentLatLng;
    private Geocoder geocoder;
    /**
     * Null until onMapReady runs, which is why every button handler checks it before use.
     */
    private GoogleMap googleMap;
    private LatLng geocodedLatLng;
    private Intent speechIntent;
    /**
     * The default and terrain buttons bump this counter and wrap it from 2 back to 0, so those
     * buttons keep it at 0 or 1. Each button sets the map type directly and never reads this
     * value.
     */
    public int mapTypeIndex;
    public LocationFinder.LocationCallback locationCallback;
    public LocationFinder locationFinder;
    /**
     * Passes the map from onMapReady to the location-start observers. LiveData gives its latest
     * value to a newly active observer, so the observer runs whether it is added before or after
     * onMapReady. The observer is tied to this activity's lifecycle.
     */
    MutableLiveData<GoogleMap> mapLiveData = new MutableLiveData<>();
    /**
     * Request code for the system location-settings screen; when that screen returns,
     * onActivityResult calls requireLocationOrExit.
     */
    private int locationSettingsRequestCode = 300;

    /**
     * Asks the elevation service for one point, formatted as "lat,lng" (e.g. "12.5,77.25").
     * enqueue returns at once, so the altitude field and the label are set later, on the callback.
     */
    private void fetchAltitude(String location) {
        // Each request creates a new ElevationService proxy from the Retrofit instance that
        // ApiClient.INSTANCE returns.
        ApiClient.INSTANCE.getRetrofit().create(ElevationService.class)
                .getElevation(location).enqueue(new Callback<ElevationResponse>() {
            @Override
            public void onFailure(Call<ElevationResponse> call, Throwable t) {
                Log.d("faield", "onResponse code " );
                // The last point's altitude is not this point's: nothing is shown or shared as it.
                altitude = null;

            }

            @Override
            public void onResponse(Call<ElevationResponse> call, Response<ElevationResponse> response) {
                Log.d("response", "onResponse code " + response.body());

                // A non-successful HTTP status falls through and leaves altitude as it was.
                if (response.isSuccessful()) {
                    //response from server, Map it into model
                    ElevationResponse elevation = response.body();
                    try {
                        // Only the first result is used. An empty list or a null body throws
                        // inside the try, is printed, and leaves altitude unchanged.
                        List<Integer> results = elevation.getResults();
                        altitude = results.get(0).toString();
                        // Appends the unit, so a result of 912 shows as "912m". The update is
                        // posted to the UI thread because a TextView may only be changed there.
                        runOnUiThread(() -> addressText.setText(altitude + "m"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * Starts a one-shot location lookup for map, and each call replaces the finder and callback
     * fields with new ones. The callback can run on the main thread (from a listener) or on the
     * finder's timer thread (from the fallback), so every UI change inside it goes through
     * runOnUiThread.
     */
    private void startLocationUpdates(GoogleMap map) {
        locationFinder = new LocationFinder();
        locationCallback = new LocationFinder.LocationCallback() {
            @Override
            public void onLocationFound(Location location) {
                if (location != null) {
                    // Stored before the map check, so the current-location button can recentre
                    // even when map is null.
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                    if (map != null) {
                        // Called outside runOnUiThread because updateAltitude does its work on a
                        // thread of its own.
                        updateAltitude(new LatLng(location.getLatitude(), location.getLongitude()));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                lastLocation = location;
                                // Marks the fix with a translucent green circle of 20 m radius.
                                // Each fix adds a new circle, and no code here removes earlier
                                // ones.
                                CircleOptions circleOptions = new CircleOptions();
                                circleOptions
                                        .center(new LatLng(location.getLatitude(), location.getLongitude()))
                                        .radius(20)
                                        .fillColor(Color.argb(80, 80, 190, 80))
                                        .strokeColor(Color.argb(200, 80, 190, 80))
                                        .strokeWidth(3);
                                map.addCircle(circleOptions);
                                CameraPosition.Builder cameraPositionBuilder = new CameraPosition.Builder();
                                // When this zoom-18 animation ends, the camera-idle listener set
                                // in onMapReady looks up the altitude of the new centre as well.
                                CameraPosition cameraPosition = cameraPositionBuilder.target(new LatLng(location.getLatitude(), location.getLongitude())).zoom(18).build();
                                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                            }
                        });
                    }

                } else {
                    // Reached when the finder's fallback found no last known fix on any enabled
                    // provider.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AltitudeActivitySatteliteDirector.this, "Error in Getting Your Location.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };

        locationFinder.startLocating(this, locationCallback);

    }

    // If GPS or network location is on, starts location updates once the map is ready;
    // otherwise asks the user to turn location on
    private void checkLocationSettings() {

        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        // Each provider check has its own try, so an exception from one leaves only that flag
        // false and does not skip the other check.
        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!gps_enabled && !network_enabled) {

            // Custom dialog built from gps_dailog, given a transparent window background so the
            // layout's own shape shows.
            Dialog dialog=new Dialog(this);
            dialog.setContentView(R.layout.gps_dailog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.findViewById(R.id.no_thanks).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                    // Declining closes the activity, because without a location provider no fix
                    // can be found.
                    finish();
                }
            });

            dialog.findViewById(R.id.btn_seting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The settings screen's result comes back to onActivityResult under
                    // locationSettingsRequestCode, where the providers are checked again.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), locationSettingsRequestCode);
                    if(dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();



        } else {
            // Adds a lifecycle-bound observer that runs startLocationUpdates whenever mapLiveData
            // gets a map, including a map that is already set. Each call to this method adds one
            // more observer.
            mapLiveData.observe(this, (new Observer<GoogleMap>() {
                @Override
                public void onChanged(GoogleMap map) {
                    AltitudeActivitySatteliteDirector.this.startLocationUpdates(map);
                }
            }));
        }
    }

    /**
     * Same provider check as checkLocationSettings, but used after the user returns from the
     * settings screen. Instead of asking again, it shows a toast and finishes if both providers
     * are still off.
     */
    private void requireLocationOrExit() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!gps_enabled && !network_enabled) {
            Toast.makeText(this, "Please on Your Gps location", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            mapLiveData.observe(this, (new Observer<GoogleMap>() {
                @Override
                public void onChanged(GoogleMap map) {
                    AltitudeActivitySatteliteDirector.this.startLocationUpdates(map);
                }
            }));
        }
    }

    /**
     * Both portrait and landscape configurations lock to portrait; only other orientation values
     * lock to landscape.
     */
    public static void lockScreenOrientation(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //lock the window to portrait (up-right) orientation
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            //lock the window to landscape (horizontal) orientation
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * The shared text comes from the label, not from altitude, so it carries the unit, e.g.
     * "Altitude = 912m", followed by an invitation and a store link built from the package name.
     * altitude only decides whether sharing happens: while it is null, a toast is shown instead.
     */
    public void shareAltitude() {
        if (altitude==null){
            Toast.makeText(this, "No Altitude found", Toast.LENGTH_SHORT).show();
        }else {
            ShareUtils.share(AltitudeActivitySatteliteDirector.this, "Altitude", "Altitude = " + addressText.getText().toString()
                    + "\n Please download this app for finding the Exact Altitude of any Location \n" + "https://play.google.com/store/apps/details?id="
                    + getPackageName());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A speech result with at least one entry returns here without further use, and an empty
        // list gets the error toast.
        if (requestCode == speechRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            if (!data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).isEmpty()) {
                return;
            }
            Toast.makeText(this, "Problem Detected. Please try again later", Toast.LENGTH_SHORT).show();
        }
        // This is a separate check, not an else branch. resultCode is not consulted here; the
        // providers themselves are checked again.
        if (locationSettingsRequestCode == requestCode) {
            requireLocationOrExit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zoom_in_alitude: {
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.zoomIn());
                }
                break;
            }
            case R.id.zoom_out_alitude: {
                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.zoomOut());
                }
                break;
            }
            case R.id.default_in_alitude: {
                mapTypeIndex++;
                if (mapTypeIndex == 2) {
                    mapTypeIndex = 0;
                }
                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                }
                break;
            }
            case R.id.satellite_in_alitude: {
                // Unlike the default and terrain buttons, this one never increments mapTypeIndex;
                // it only wraps it.
                if (mapTypeIndex == 2) {
                    mapTypeIndex = 0;
                }
                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                }
                break;
            }
            case R.id.terrain_in_alitude: {
                mapTypeIndex++;
                if (mapTypeIndex == 2) {
                    mapTypeIndex = 0;
                }
                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                }
                break;
            }
            case R.id.back_btn: {
                // Calls the superclass's back handling directly.
                super.onBackPressed();
                break;
            }
            case R.id.pick_loc_btn: {
                // This button shares the altitude; it does not pick a location.
                shareAltitude();
                break;
            }
            case R.id.current_location_alitude: {
                CameraUpdate center;
                // Does nothing until both a fix and the map exist.
                if (currentLatLng != null && googleMap != null) {
                    center = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(currentLatLng).zoom(18.00f).build());
                    googleMap.animateCamera(center);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lock is chosen from the configuration the activity was created in, before the layout
        // is set.
        lockScreenOrientation(this);
        setContentView(getLayoutResId());
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Places a banner in the ad container; onDestroy releases it through
        // BannerAdManager.destroy().
        new BannerAdManager(this, adContainerView);

        // The Geocoder uses the device locale, so address lines come back in that language.
        geocoder = new Geocoder(this, Locale.getDefault());
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        zoomInButton = findViewById(R.id.zoom_in_alitude);
        zoomOutButton = findViewById(R.id.zoom_out_alitude);
        currentLocationButton = findViewById(R.id.current_location_alitude);
        backButton = findViewById(R.id.back_btn);
        pickLocationButton = findViewById(R.id.pick_loc_btn);
        addressText = findViewById(R.id.address_in_alitude);
        defaultMapButton = findViewById(R.id.default_in_alitude);
        satelliteButton = findViewById(R.id.satellite_in_alitude);
        terrainButton = findViewById(R.id.terrain_in_alitude);

        zoomInButton.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        defaultMapButton.setOnClickListener(this);
        satelliteButton.setOnClickListener(this);
        terrainButton.setOnClickListener(this);
        currentLocationButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        pickLocationButton.setOnClickListener(this);

        // Below Android 6.0 permissions are granted at install time, so only newer versions need
        // the runtime check; with permission already held, start-up goes straight to the settings
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasLocationPermission()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the user must press Grant or Exit.
            builder.setCancelable(false);
            View dialogView = View.inflate(this, R.layout.permisions_dailog, null);
            builder.setView(dialogView);
            builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    // Request code 101. The location-settings check starts in
                    // onRequestPermissionsResult once the grant arrives.
                    ActivityCompat.requestPermissions(AltitudeActivitySatteliteDirector.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });

            builder.create().show();

        } else {
            checkLocationSettings();
        }


        // The map is requested whatever the permission state. onMapReady publishes it through
        // mapLiveData, where it waits for the location observer.
        SupportMapFragment supportMapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map_in_alitude);
        supportMapFragment.getMapAsync(this);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "en-US");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BannerAdManager.destroy();
    }

    /**
     * Layout id that can be overridden; onCreate looks up every view by id in whatever layout this
     * returns.
     */
    protected int getLayoutResId() {
        return R.layout.activity_altitude;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // setValue dispatches to any active observer right away, which starts locating with this
        // map.
        mapLiveData.setValue(googleMap);
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Looks up the altitude of the first camera target at once, before any camera movement.
        updateAltitude(new LatLng(this.googleMap.getCameraPosition().target.latitude, this.googleMap.getCameraPosition().target.longitude));

        // Runs after every pan, zoom or animation stops. Each stop starts its own thread and
        // request, and the responses can arrive in any order, so the label shows whichever update
        // lands last.
        this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                updateAltitude(new LatLng(AltitudeActivitySatteliteDirector.this.googleMap.getCameraPosition().target.latitude, AltitudeActivitySatteliteDirector.this.googleMap.getCameraPosition().target.longitude));
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the IronSource SDK about this activity's pause and resume.
        IronSource.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 101 matches the request code of the Grant button.
        if (requestCode == 101 && hasLocationPermission()) {
            // If either permission is denied this call is skipped, so no location lookup starts,
            // but the map still looks up altitudes for camera positions.
            checkLocationSettings();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public boolean hasLocationPermission() {
        // Both coarse and fine are required, so a grant of approximate location alone counts as
        // not granted.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Works on a new thread because Geocoder.getFromLocation blocks while it fetches the address.
     * For LatLng(12.5, 77.25) it queues a request for "12.5,77.25". It writes address and
     * geocodedLatLng from that thread.
     */
    public final void updateAltitude(LatLng latLng) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list starts empty, so a failed lookup leaves nothing to show.
                List<Address> result = Collections.emptyList();
                try {
                    // This only queues the request; its response sets the label. The label set
                    // below shows whatever altitude is stored by then, or "0.0m" if none is.
                    fetchAltitude(latLng.latitude + "," + latLng.longitude);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Asks for at most one address.
                    result = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                } catch (IOException | IllegalArgumentException e) {
                    // An IOException ends the thread early, leaving the label to the elevation
                    // callback. An IllegalArgumentException keeps the empty list, so the label
                    // update below is also skipped.
                    if (e instanceof IOException) {
                        e.printStackTrace();
                        return;
                    }
                    e.printStackTrace();
                }
                if (!result.isEmpty()) {
                    runOnUiThread(new Runnable() {
                        public final void run() {
                            if (altitude == null) {
                                addressText.setText("0.0m");

                            } else {
                                addressText.setText(altitude + "m");
                            }
                        }
                    });
                    // Only the first address line is kept, together with the coordinates it was
                    // found for.
                    Address address = result.get(0);

                    AltitudeActivitySatteliteDirector.this.address = address.getAddressLine(0);
                    geocodedLatLng = new LatLng(latLng.latitude, latLng.longitude);


                }

            }
        }).start();
    }
}
