/*
 * Guides the user to point the device at a chosen satellite: it rotates a compass with the device
 * heading, shows the satellite's target azimuth and gives left or right turn hints until the two
 * match. The inherited locationHolder takes sensor and location events and calls back
 * onSensorUpdate, which sends each change type to the compass rotation, the azimuth text, the
 * error label or the calibration start. The lifecycle sets the order: onCreate binds the views and
 * requests the map, and onMapReady seeds the last known location, restores the saved satellite and
 * marks the map ready. onResume registers the sensors and checks permissions, and onPause
 * unregisters them and saves the satellite.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.ironsource.mediationsdk.IronSource;
import com.mitanor.satellitefinder.weatherradar.Allviews.CompassView;
import com.mitanor.satellitefinder.weatherradar.Allviews.FinderMapView;
import com.mitanor.satellitefinder.weatherradar.Allviews.SatAzimuthView;
import com.mitanor.satellitefinder.weatherradar.R;
import app.ads.BannerAdManager;
import exceptions.NoPositionException;
import model.AngleMath;
import model.Satellite;
import tracking.PositionListener;
import tracking.SensorUpdateListener;
import tracking.UpdateSource;
import util.DeviceHelper;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Queue;

public class SatteliteDirectorActivity extends BaseActivity implements OnMapReadyCallback, SensorUpdateListener {

    /**
     * Sets the smoothing window for the compass angle, but the check in updateAzimuth removes only
     * when the size is above this value, so the history holds up to 6 entries.
     */
    private static final int MOVING_AVERAGE_SIZE = 5;
    /**
     * This is static, so it is shared by every instance. It is true only while the turn angle is
     * within ±1 degree, and updateTurnInstructions uses it to beep and vibrate once on entering
     * that range rather than on every update.
     */
    public static boolean calibrated;
    FinderMapView mapView;
    DeviceHelper deviceHelper;
    View azimuthContainer;
    SatAzimuthView azimuthDisplay;
    TextView yourPositionText;
    TextView errorText;
    TextView calibrateText;
    ViewGroup calibrateView;
    ViewGroup turnDisplay;
    TextView satSelectButton;
    CompassView compassView;
    TextView debugText;
    ImageView helpImage;
    TextView instructionText;
    TextView calibrateLabel;
    TextView turnText;
    TextView gradText;
    TextView azimuthValue;
    TextView directionText;
    Boolean calibrationStarted;
    boolean debugEnabled;
    /**
     * Holds the raw heading from the previous update, used to detect when the heading crosses
     * 0/360.
     */
    Integer previousAngle;
    Boolean mapReady;
    Vibrator vibrator;
    /**
     * Holds the unwrapped, accumulated compass angle. Null means the next update starts over from
     * the current heading, and onPause sets it that way.
     */
    Integer tempAngle;
    final Comparator<Satellite> satelliteComparator;
    Queue<Integer> angleHistory;
    Queue<Integer> angleBuffer;
    Integer lastAngle;

    public SatteliteDirectorActivity() {
        this.calibrationStarted = Boolean.FALSE;
        this.debugEnabled = false;
        this.previousAngle = 0;
        this.mapReady =  Boolean.FALSE;
        this.vibrator = null;
        this.tempAngle = null;
        this.satelliteComparator = new SatelliteComparator();
        this.angleHistory = new LinkedList<Integer>();
        this.angleBuffer = new LinkedList<Integer>();
        this.lastAngle = 0;
    }



    /**
     * Must run after setContentView. The touch listeners are attached here because the layout
     * alone does not wire those two texts.
     */
    private void initViews() {
        calibrateText = findViewById(R.id.txtCalibrate);
        calibrateView = findViewById(R.id.calibrateView);
        turnDisplay = findViewById(R.id.turnDisplay);
        compassView = findViewById(R.id.comapssView);
        // Draws the compass as a bordered circle 2 units wide.
        compassView.setShapeCircle(true);
        compassView.setShowBorder(true);
        compassView.setBorderWidth(2);

        gradText = findViewById(R.id.txtGrad);
        azimuthValue = findViewById(R.id.azimuth_value);
        turnText = findViewById(R.id.txtdrehen);
        instructionText = findViewById(R.id.txtAnweisung);
        directionText = findViewById(R.id.txtWohin);
        helpImage = findViewById(R.id.imgHelpHyperlink);
        calibrateLabel = findViewById(R.id.txtCalibrate);
        debugText = findViewById(R.id.debug);
        // debugEnabled is false from the constructor, so the debug label is hidden unless that
        // field is changed.
        if (!debugEnabled)
            debugText.setVisibility(View.GONE);
        satSelectButton = findViewById(R.id.btnSatSelect);
        helpImage.setOnTouchListener(new HelpLinkTouchListener());
        calibrateLabel.setOnTouchListener(new CalibrateTextTouchListener());
        // Sub-views that implement PositionListener are subscribed so they redraw on each
        // update.
        View subView = findViewById(R.id.elevationView);
        if (subView instanceof PositionListener)
            locationHolder.addListener((PositionListener) subView);

        azimuthContainer = findViewById(R.id.azimuthView);
        if (azimuthContainer instanceof PositionListener)
            locationHolder.addListener((PositionListener) azimuthContainer);
    }

    /**
     * Reads the satellite string written by saveLastSatellite, with "" when the key is missing,
     * and parses it with Satellite.fromString. The toString and fromString formats must stay
     * matched. Any parse failure is printed and the current satellite is left as it was.
     */
    private void restoreLastSatellite() {
        try {
            SharedPreferences prefs = getPreferences(MODE_PRIVATE);
            String restoredText = prefs.getString(getString(R.string.last_satellite), "");
            locationHolder.setSatellite(Satellite.fromString(restoredText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the custom GPS dialog only when both the GPS and the network provider are off. A
     * provider whose check throws counts as off.
     */
    private void showLocationDialog() {

        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!gpsEnabled && !networkEnabled) {
            final Dialog dialog = new Dialog(SatteliteDirectorActivity.this);
            dialog.setContentView(R.layout.gps_dailog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.findViewById(R.id.no_thanks).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Declining location leaves the screen, because it cannot work without a
                    // position.
                    finish();
                }
            });
            dialog.findViewById(R.id.btn_seting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 300 brings control back to onActivityResult, which calls
                    // warnNoGps to check the providers again once the user returns from settings.
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 300);
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        }
    }
    /**
     * Runs after the location settings screen returns. If both providers are still off, it shows a
     * toast and closes the activity.
     */
    private void warnNoGps() {

        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        try {
            gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!gpsEnabled && !networkEnabled) {
            Toast.makeText(getApplicationContext(),"Please on Your Gps location",Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Turns the latest heading into a smoothed compass rotation. When the AngleMath.max and
     * AngleMath.min results for the old and new heading differ by more than 40, the step is
     * treated as crossing 0/360, and one side is shifted by -360 so the step stays small. For
     * example, from 1 to 359 makes the target -1, so anglediff = 1 - (-1) = 2 and tempAngle drops
     * by 2. From 359 to 1 makes from -1, so anglediff is -2 and tempAngle rises by 2. Without a
     * crossing, 10 to 30 gives -20, so tempAngle rises by 20.
     */
    private void updateAzimuth() {
        try {
            Integer azimuth = locationHolder.getHeading();
            Integer from = previousAngle;
            int diff = AngleMath.max(from, azimuth);
            Integer normAngle = AngleMath.min(previousAngle, azimuth);
            boolean crossed = diff - normAngle > 40;
            Integer target = azimuth;
            if (crossed) {
                Log.d("Nulldurchgang", "wahr");
                if (Math.abs(from) < Math.abs(azimuth)) {
                    // 1 -> 359
                    target = Math.abs(azimuth) - 360;
                } else {
                    // 359 -> 1
                    from = Math.abs(from) - 360;
                }
            }
            Integer anglediff = from.intValue() - target.intValue();
            Log.d("von:", from.toString());
            Log.d("nach:", target.toString());
            Log.d("dif:", anglediff.toString());
            // The first update after creation or onPause has no earlier accumulated angle, so it
            // starts from the current target.
            if (tempAngle == null) {
                lastAngle = target;
                tempAngle = target;
            } else {
                lastAngle = tempAngle;
                // Subtracting the signed step lets tempAngle go past 360 or below 0. This keeps
                // the average below from jumping when the heading wraps.
                tempAngle = tempAngle - anglediff;
            }
            // Removing one entry before the add keeps the history at 6 values once it is full.
            if (angleHistory.size() > MOVING_AVERAGE_SIZE) {
                angleHistory.remove();
            }
            // Durchschnittswinkel aus Buffer erstellen
            angleHistory.add(tempAngle);
            int bufferAverage = 0;
            for (int angle : angleHistory) {
                bufferAverage += angle;
            }
            if (angleBuffer.size() > MOVING_AVERAGE_SIZE) {
                angleBuffer.remove();
            }
            // Integer division truncates toward zero. For example, the values 10, 12 and 15 give
            // 37/3 = 12.
            bufferAverage = bufferAverage / angleHistory.size();
            Log.d("calculatedAngle:", tempAngle.toString());
            // The start and end angles are the same, so this sets the rotation rather than
            // animating it. The sign is negated so the dial turns against the heading, and
            // setFillAfter keeps it at that angle after the 250 ms animation ends.
            RotateAnimation ra = new RotateAnimation(
                    bufferAverage * -1,
                    bufferAverage * -1,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            // Während der Drehung langsamer rotieren
            ra.setDuration(250);
            // Gedrehte Position speichern
            ra.setFillAfter(true);
            ra.setAnimationListener(new CompassAnimationListener());
            compassView.startAnimation(ra);
            // The raw heading, not the smoothed one, is kept for the next crossing check.
            previousAngle = azimuth;
            gradText.setText(azimuth.toString() + "\u00B0");
            updateTurnInstructions();
        } catch (Exception e) {
        }
    }

    /**
     * Shows the target azimuth only when it is above 0. A value of 0 or less leaves the old label
     * and turn hints in place.
     */
    private void updateAzimuthText() {
        if (locationHolder.getTargetAzimuth() > 0) {
            String text = getString(R.string.azimuth) + "\n" + locationHolder.getTargetAzimuth().toString() + "\u00B0";
            azimuthValue.setText(text);
            updateTurnInstructions();
        }
    }

    /**
     * Takes a string resource ID, so setText resolves it to the text from resources.
     */
    private void showError(Integer message) {
        TextView label = findViewById(R.id.idErrorText);
        label.setText(message);
        label.setVisibility(View.VISIBLE);
    }

    /**
     * On Android 6 and above without both location permissions, this shows a dialog whose Grant
     * button requests them with code 101. onRequestPermissionsResult handles that code. Otherwise
     * it checks that a location provider is on. In both branches it then tries to start location
     * updates, and a NoPositionException shows the error label.
     */
    private void checkPermissions() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) &&
                !hasLocationPermission()) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setCancelable(false);
            b.setView(LayoutInflater.from(this).
                    inflate(R.layout.permisions_dailog,
                            null ));
            b.setPositiveButton("Grant",
                    new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                            ActivityCompat.requestPermissions(SatteliteDirectorActivity.this, perms, 101);
                            dialog.dismiss();
                        }
                    });
            b.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SatteliteDirectorActivity.this.finish();
                }
            });

            b.create().show();
        } else {
            showLocationDialog();
        }
        try {
            locationHolder.startLocationUpdates(locationManager);
        } catch (NoPositionException e) {
            showError(R.string.error_msg_no_pos);
        }
    }

    /**
     * Stores the current satellite as its toString text, only when one is selected. commit writes
     * synchronously, so the value is stored before onPause or onDestroy returns.
     */
    private void saveLastSatellite() {

        try {
            if (locationHolder.getSatellite() != null) {
                SharedPreferences prefs = getPreferences(MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(getString(R.string.last_satellite), locationHolder.getSatellite().toString());
                edit.commit();
            }
        } catch (Exception e){

        }

    }

    private void initFormatter() {

        DecimalFormat df = new DecimalFormat("##0.000");

    }

    /**
     * Picks a hint from the signed turn angle. Below -10 it shows nach_rechts in red. From -10 to
     * below -1 it shows lagnsam_nach_rechts in blue. From -1 to 1 it shows perfekt. Above 1 up to
     * 10 it shows langsam_nach_links in blue, and above 10 it shows nach_links in red. For
     * example, -5 takes the blue right branch. Every branch except the ±1 one resets calibrated to
     * false.
     */
    private void updateTurnInstructions() {
        if (locationHolder.getTargetAzimuth() > 0) {
            Integer turnAngle = locationHolder.getTurnAngle();
            Integer betrag = Math.abs(turnAngle);
            instructionText.setText(R.string.Drehen_Sie_die_Antenne);
            turnText.setText(betrag.toString() + "\u00B0");
            if (turnAngle >= -10) {
                if (turnAngle < -1) {
                    calibrated = false;
                    directionText.setText(R.string.lagnsam_nach_rechts);
                    turnText.setTextColor(Color.BLUE);
                } else if (turnAngle <= 10) {
                    if (turnAngle <= 1) {
                        // Vibrates and starts the beep only on the first update inside ±1, and
                        // pauses the beep on later updates while the angle stays there.
                        if (!calibrated) {
                            azimuthDisplay.invalidate();
                            vibrate();
                            BeepPlayer.getInstance(this).play();
                        } else {
                            BeepPlayer.getInstance(this).pause();
                            azimuthDisplay.invalidate();
                        }
                        calibrated = true;
                        directionText.setText(R.string.perfekt);
                        turnText.setTextColor(Color.BLACK);
                        turnText.setText("");
                        instructionText.setText("");
                    } else {
                        calibrated = false;
                        directionText.setText(R.string.langsam_nach_links);
                        turnText.setTextColor(Color.BLUE);
                    }
                } else {
                    calibrated = false;
                    directionText.setText(R.string.nach_links);
                    turnText.setTextColor(Color.RED);
                }
            } else {
                calibrated = false;
                directionText.setText(R.string.nach_rechts);
                turnText.setTextColor(Color.RED);
            }
        }
    }

    /**
     * Vibrates for 100 ms. The null check covers a device where getSystemService returns no
     * vibrator.
     */
    void vibrate() {
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    @Override
    public void onSensorUpdate(UpdateSource sender, UpdateSource.ChangeType changeType) {
        if (changeType == UpdateSource.ChangeType.MageticPosition) {
            updateAzimuth();
        } else if (changeType == UpdateSource.ChangeType.Satellite) {
            updateAzimuthText();
            if (locationHolder != null && locationHolder.getSatellite() != null) {
                satSelectButton.setText(locationHolder.getSatellite().toString());
            }
        } else if (changeType == UpdateSource.ChangeType.Position) {
            errorText.setVisibility(View.GONE);
            initFormatter();
        } else if (changeType == UpdateSource.ChangeType.Accuracy) {
            onAccuracyReady();
        }
    }

    /**
     * Returns true only when both coarse and fine location are granted. Having just one of them
     * still triggers the permission dialog.
     */
    public boolean hasLocationPermission() {
        return
                (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        &&
                        (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    protected int getLayoutId() {
        return R.layout.activity_sat_finder;
    }

    /**
     * Hides the calibration prompt. For accuracy 0, 1 or -1, it schedules calibration after 1000
     * ms, but only once the map is ready. calibrationStarted keeps this to one run until onDestroy
     * clears it.
     */
    protected void onAccuracyReady() {
        calibrateView.setVisibility(View.INVISIBLE);
        try {

            int accuracy = locationHolder.getAccuracy();
            if (accuracy == 0 || accuracy == 1 ||accuracy == -1) {
                if (mapReady && !calibrationStarted) {
                    calibrationStarted = Boolean.TRUE;
                    scheduleCalibrate(false);
                }
            }

        } catch (Exception e) {

        }

    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        if (request == 10001) {
            if (result == Activity.RESULT_OK) {
                if (data != null) {
                    Satellite selectedSatellite = (Satellite) data.getSerializableExtra("MESSAGE_SELECTED_SATELLITE");
                    if (selectedSatellite != null)
                        locationHolder.setSatellite(selectedSatellite);
                } else {
                    appendDebug("Do data returned");
                }
            }
        }
        if (300 == request) {
            warnNoGps();

        }

    }

    /**
     * Opens the satellite picker only when the layout has the compass view.
     */
    public void onClick(View v) {
        CompassView compView = findViewById(R.id.comapssView);
        if (compView != null) {
            openSatelliteSelector();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        new BannerAdManager(this, adContainerView);
        deviceHelper = new DeviceHelper();
        azimuthDisplay = findViewById(R.id.azimuthView);
        initViews();
        mapView = findViewById(R.id.satFinderMapView);
        yourPositionText = findViewById(R.id.txtYourPosition);
        errorText = findViewById(R.id.idErrorText);

        if (DeviceHelper.isHardwareAccelerationSupported()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // This local shadows the mapView field. Both refer to satFinderMapView. onCreate is
        // forwarded through this local, and the other lifecycle calls go through the field.
        MapView mapView = findViewById(R.id.satFinderMapView);
        if (mapView != null) {
            // Initialise the MapView
            mapView.onCreate(savedInstanceState);
            // Set the map ready callback to receive the GoogleMap object
            mapView.getMapAsync(this);

        }
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onDestroy() {
        saveLastSatellite();
        calibrationStarted = Boolean.FALSE;
        BannerAdManager.destroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    public void onManualCalibrate(View v) {
        Intent intent = new Intent(this, CalibrateActivitySatteliteDirector.class);
        startActivity(intent);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        CompassView compView = findViewById(R.id.comapssView);
        if (compView != null) {
            compView.initViews(googleMap, locationHolder);
            Location loc = null;
            // Use the last known GPS location, falling back to the network provider
            try {
                loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (loc == null) {
                    loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
            catch (SecurityException ex) {
            }
            // Pass the last known location on if available.
            if (loc != null) {
                locationHolder.onLocationChanged(loc);
            }
            restoreLastSatellite();
            mapReady = Boolean.TRUE;
        }
    }


    @Override
    protected void onPause() {
        sensorManager.unregisterListener(locationHolder);
        locationManager.removeUpdates(locationHolder);
        saveLastSatellite();
        tempAngle = null;
        if (mapView != null) {
            mapView.onPause();
        }
        IronSource.onPause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            int i = 0;
            for (String p : permissions) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                    if (p.compareToIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
                        // Request GPS location
                        try {
                            locationHolder.startLocationUpdates(locationManager);
                        } catch (NoPositionException e) {
                            showError(R.string.error_msg_no_pos);
                        }
                    }
                i++;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

        sensorManager.registerListener(locationHolder, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(locationHolder, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        checkPermissions();
        locationHolder.addListener(this);
        IronSource.onResume(this);
    }

    /**
     * Appends the text on a new line to the debug label, and only when debug is enabled.
     */
    void appendDebug(String text) {
        if (debugEnabled) {
            debugText.setText(debugText.getText().toString() + "\r\n" + text);
        }
    }

    public void openSatelliteSelector() {

        startSatSelectActivity();
    }

    /**
     * Passes the current latitude and longitude to the picker, and the result comes back under
     * code 10001.
     */
    public void startSatSelectActivity() {
        Intent intent = new Intent(this, SatSelectActivity.class);
        intent.putExtra("MESSAGE_LATITUDE", locationHolder.getPosition().getLatitude());
        intent.putExtra("MESSAGE_LONGITUDE", locationHolder.getPosition().getLongitude());
        startActivityForResult(intent, 10001);
    }

    /**
     * Starts the calibration screen after 1000 ms, or on the next loop pass when immediate is
     * true. The Handler posts to the looper of the calling thread.
     */
    void scheduleCalibrate(boolean immediate) {
        Integer delay = 1000;
        if (immediate) {
            delay = 0;
        }
        new Handler().postDelayed(new CalibrateStartRunnable(), delay);
    }
    class CalibrateStartRunnable implements Runnable {
        @Override
        public void run() {
            Intent intent = new Intent(SatteliteDirectorActivity.this, CalibrateActivitySatteliteDirector.class);
            startActivity(intent);
        }

    }
    /**
     * Orders satellites by comparing their toString text lexicographically.
     */
    class SatelliteComparator implements Comparator<Satellite> {
        @Override
        public int compare(Satellite f, Satellite s) {
            return f.toString().compareTo(s.toString());

        }
    }



    class CalibrateTextTouchListener implements View.OnTouchListener {
        /**
         * Returning true consumes ACTION_DOWN. Without that, the view would not receive the later
         * ACTION_UP.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // One tap is a down, maybe some moves, and an up: only the up starts the calibration.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                scheduleCalibrate(true);
            }
            return true;
        }
    }

    class HelpLinkTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                scheduleCalibrate(true);
            }
            return true;
        }
    }

    class CompassAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            compassView.clearState();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

}
