/*
 * Serves as the home screen. onClick maps each tool button to an activity and starts it through
 * the interstitial manager, while the AR button first checks the OpenGL ES version and then the
 * location and camera permissions. On creation it reads the device's GL version and loads a native
 * ad into the template view unless ads are disabled. It also registers a Play in-app update
 * listener before asking for update info. Flexible update results come back through
 * onActivityResult, and a finished download appears as an indefinite snackbar whose action
 * completes the install. Separately, a remote version code can raise a blocking update dialog each
 * time the activity starts, resumes or pauses.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ads.AdUnitIds;
import app.ads.BannerAdManager;
import app.ads.FacebookInterstitialHolder;
import app.ads.InterstitialAdManager;
import app.ads.RemoteAdsConfig;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.ActivityResult;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.mitanor.satellitefinder.weatherradar.R;
import com.mitanor.satellitefinder.weatherradar.alititudemeter.AltitudeActivitySatteliteDirector;
import com.mitanor.satellitefinder.weatherradar.frequency.MainActivityFrequency;
import com.mitanor.satellitefinder.weatherradar.mainAr.MainComp;
import com.mitanor.satellitefinder.weatherradar.weatherApi.activities.WeatherActivitySatteliteDirector;

import events.ActivityEvents;
import monetization.AdManager;
import utils.ConsentUtils;

/**
 * Receives clicks from the home buttons and drawer items, and selections from the navigation menu.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

 DrawerLayout drawerLayout;
 ImageView drawerButton;
 /**
  * Raw OpenGL ES version string reported by the device configuration, such as "3.2". It is parsed
  * as a double only when the AR button is pressed on devices below Android N.
  */
 String glVersion;
 private FirebaseAnalytics firebaseAnalytics;
 AdManager adManager;

    private AppUpdateManager appUpdateManager;
    /**
     * Set to FLEXIBLE in onCreate and passed to every update-flow start. The download therefore
     * runs in the background, and the install needs completeUpdate.
     */
    private int updateType;
    /**
     * Obtained once in onCreate, and checkForUpdate attaches its listener to this task; onResume
     * requests fresh info tasks of its own.
     */
    private Task<AppUpdateInfo> appUpdateInfoTask;
    /**
     * Kept as a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private InstallStateUpdatedListener installStateListener;
    final String prefsFileName = "MyPrefsFile";
    int prefsMode = 1;
    String firstTimeKey = "my_first_time";
    int launchCount = 0;
    /**
     * Matched in onRequestPermissionsResult to pick out the AR permission request.
     */
    private int permissionRequestCode = 25;
    /**
     * Remembered so showUpdateDialog can tell whether a dialog is already showing, and so
     * onDestroy can dismiss it.
     */
    private AlertDialog updateDialog;
    /**
     * The loaded native ad, kept so onDestroy can destroy it. It stays null when ads are disabled
     * or no ad has loaded yet.
     */
    private NativeAd nativeAd;
    /**
     * Identifies the in-app update flow's result in onActivityResult.
     */
    private int updateRequestCode = 999;
    /**
     * Lowest GL ES version that allows AR on devices below Android N.
     */
    double minGlVersion = 3.0;

    /**
     * When either permission is missing, asks for both in one request and leaves the launch to
     * onRequestPermissionsResult. Only when both are already granted does it open MainComp and
     * record the AR event here.
     */
    private void checkPermissionsAndLaunchAr() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};
        if (!hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        } else {
            openActivity(MainComp.class);
            ActivityEvents.onArOpened(this);
        }
    }

    /**
     * Returns false at the first permission that is not granted. Example: location granted but
     * camera denied returns false on the second element. Below API 23, or with a null context or
     * array, it returns true without checking, since runtime grants only exist from M onward.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutResId());

        // The GL version is read once here and parsed later by onClick's AR branch, so it is set
        // before any button can be pressed.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        glVersion = info.getGlEsVersion();
        Log.e("MainActivity", "openGlVersionString: " + glVersion);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerButton = findViewById(R.id.drawer_btn);

        // The native ad loads only when ads are enabled, so nativeAd can stay null for the whole
        // life of the activity.
        if (!ConsentUtils.isAdsDisabled()) {
            loadNativeAd();
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        adManager = AdManager.getInstance(this);


        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Starts the update-info request now; checkForUpdate attaches the handler for its result.
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Each install-state change is routed to handleInstallState. The listener is registered
        // before any flexible flow starts so a DOWNLOADED status is not missed, and onDestroy
        // removes it.
        installStateListener = state -> handleInstallState(state);

        appUpdateManager.registerListener(installStateListener);

        // Must be set before checkForUpdate, whose success callback reads it.
        updateType = AppUpdateType.FLEXIBLE;

        checkForUpdate();

        // All of these buttons go to the single onClick below, which switches on the view id.
        findViewById(R.id.satellite_finder).setOnClickListener(this);
        findViewById(R.id.compass_btn).setOnClickListener(this);
        findViewById(R.id.altitude_btn).setOnClickListener(this);
        findViewById(R.id.frequency_btn).setOnClickListener(this);
        findViewById(R.id.accelero_btn).setOnClickListener(this);
        findViewById(R.id.level_btn).setOnClickListener(this);
        findViewById(R.id.ar_btn).setOnClickListener(this);
        findViewById(R.id.weather_btn).setOnClickListener(this);
        findViewById(R.id.live_btn).setOnClickListener(this);
        findViewById(R.id.nav_more).setOnClickListener(this);
        findViewById(R.id.rate_nav).setOnClickListener(this);
        findViewById(R.id.nav_share).setOnClickListener(this);
        findViewById(R.id.nav_privacy).setOnClickListener(this);

        // Toggles the start drawer, opening it when closed and closing it otherwise.
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawerLayout.isDrawerOpen(GravityCompat.START))
                    drawerLayout.openDrawer(GravityCompat.START);
                else
                    drawerLayout.closeDrawer(GravityCompat.START);
            }
        });
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    /**
     * Only the DOWNLOADED status prompts the user to restart; every other install state is
     * ignored.
     */
    private void handleInstallState(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    /**
     * When Play reports an available update that allows the flexible type, starts the flow with
     * updateRequestCode, so the user's answer arrives in onActivityResult. If the intent cannot be
     * sent, the error is swallowed and no flow starts.
     */
    private void checkForUpdate() {
        try {
            appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo appUpdateInfo) {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                        try {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, MainActivity.this, updateRequestCode);

                        } catch (IntentSender.SendIntentException e) {

                        }
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Restarts the flow only when Play reports an update that is already in progress; other
     * availability states do nothing.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateType, this, updateRequestCode);

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Catches a download that finished while the install listener was not being heard, so onResume
     * can still offer the install.
     */
    private void checkDownloadedUpdate(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    /**
     * Tells Play to install the downloaded flexible update, which restarts the app. The null check
     * covers a call made before onCreate has created the manager.
     */
    private void completeUpdate(View view) {
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
        }
    }

    /**
     * The snackbar is indefinite, so it stays until the user acts on it, and its INSTALL action
     * calls completeUpdate. If the color resource is missing, the exception is caught before show,
     * so no snackbar appears.
     */
    private void showUpdateSnackbar() {

        try {
            Snackbar snackbar =
                    Snackbar.make(

                            findViewById(android.R.id.content),
                            "An update has just been downloaded.\nRestart to update",
                            Snackbar.LENGTH_INDEFINITE

                    );



            snackbar.setAction("INSTALL", view -> MainActivity.this.completeUpdate(view));
            snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimaryDark));
            snackbar.show();

        }catch (Resources.NotFoundException e)

        {
            e.printStackTrace();
        }

    }

    /**
     * Compares the remote version code with the built-in 11. For example, a remote 12 shows the
     * dialog and a remote 11 does not. The dialog cannot be cancelled; Update opens the Play store
     * listing. This runs from onStart, onResume and onPause; while one dialog shows, no other is made.
     */
    void showUpdateDialog() {
        int versionCode = 11;
        int remoteVersionCode = RemoteAdsConfig.getInstance().getVersionCode();
        if (remoteVersionCode > versionCode && (updateDialog == null || !updateDialog.isShowing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Update Alert !!");
            builder.setMessage("New version of application is available. Please Update to enjoy the new features");
            builder.setCancelable(false);
            builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the app's store listing through a market: URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mitanor.satellitefinder.weatherradar")));
                }
            });
            updateDialog = builder.create();
            updateDialog.show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == updateRequestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Toast.makeText(this, "App download starts...", Toast.LENGTH_LONG).show();
                    break;
                case Activity.RESULT_CANCELED:
                    Toast.makeText(this, "App download canceled.", Toast.LENGTH_LONG).show();

                    break;
                case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
                    Toast.makeText(this, "App download failed.", Toast.LENGTH_LONG).show();
                    break;
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Starts the back-screen activity instead of calling super, so this activity is not
        // finished here. The event logged is the same one used for the altitude tool.
        Intent backIntent = new Intent(this, BackActivitySatteliteDirector.class);
        ActivityEvents.onAltitudeOrBack(this);
        startActivity(backIntent);
    }

    @Override
    public void onClick(View v) {
        // Stays null for AR and the drawer actions, which handle themselves; only a set intent is
        // passed to the interstitial manager.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.satellite_finder:
                intent = new Intent(this, SatteliteDirectorActivity.class);
                ActivityEvents.onFinderOpened(this);
                break;
            case R.id.compass_btn:
                intent = new Intent(this, CompassActivitySatteliteDirector.class);
                ActivityEvents.onToolOpened(this);
                break;
            case R.id.altitude_btn:
                intent = new Intent(this, AltitudeActivitySatteliteDirector.class);
                ActivityEvents.onAltitudeOrBack(this);
                break;
            case R.id.frequency_btn:
                intent = new Intent(this, MainActivityFrequency.class);
                ActivityEvents.onToolOpened(this);
                break;
            case R.id.accelero_btn:
                intent = new Intent(this, AcceleroMeterSatteliteDirector.class);
                ActivityEvents.onToolOpened(this);
                break;
            case R.id.level_btn:
                intent = new Intent(this, BubbleActivitySatteliteDirector.class);
                ActivityEvents.onToolOpened(this);
                break;
            case R.id.ar_btn:
                // On Android N or later, AR is offered without a GL check. Below N, the version
                // string must parse to at least 3.0. For example, "2.0" on API 23 shows the toast,
                // while "3.1" goes on to the permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || (Double.parseDouble(glVersion) >= minGlVersion)) {
                    checkPermissionsAndLaunchAr();
                } else {
                    Toast.makeText(this, "sorry your device does not support Ar", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.weather_btn:
                intent = new Intent(this, WeatherActivitySatteliteDirector.class);
                ActivityEvents.onToolOpened(this);
                break;
            case R.id.live_btn:
                intent = new Intent(this, LiveTrafficActivitySatteliteDirector.class);
                ActivityEvents.onToolOpened(this);
                break;
            case R.id.nav_more:
                showMoreApps();
                break;
            case R.id.rate_nav:
                rateApp();
                break;
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.nav_privacy:
                showPrivacyPolicy();
                break;
        }
        // Hands the chosen activity to the interstitial manager instead of starting it here.
        if(intent != null)
            InterstitialAdManager.getInstance().showInterstitialOrStart(this, intent);
    }

    /**
     * Supplies the layout that onCreate passes to setContentView; subclasses can override it to
     * change the layout.
     */
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    /**
     * Initializes the Mobile Ads SDK and requests one native ad asynchronously. When it loads, the
     * ad is shown in the my_template view on a white background and stored for onDestroy. Until
     * then the template stays empty, and with no failure listener set, a failed load leaves it
     * empty.
     */
    void loadNativeAd() {
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, AdUnitIds.nativeAdUnitId);

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                        int templateColor = ContextCompat.getColor(MainActivity.this, R.color.white);

                        ColorDrawable colorDrawable = new ColorDrawable(templateColor);

                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                .withMainBackgroundColor(colorDrawable).build();

                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                        // Stored so onDestroy can release it.
                        MainActivity.this.nativeAd = nativeAd;
                    }
                });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Unregisters the listener added in onCreate and releases the update dialog, the native ad and
     * the shared ad holders.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        appUpdateManager.unregisterListener(installStateListener);
        FacebookInterstitialHolder.destroy();
        BannerAdManager.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        showUpdateDialog();
        // Forwards the pause to IronSource so it follows the activity lifecycle, matching the
        // onResume call.
        IronSource.onPause(this);

    }

    /**
     * Both results are read, ACCESS_FINE_LOCATION and CAMERA, in the order of the request. An
     * empty result, as when the request is interrupted, counts as denial. On grant of both, MainComp
     * starts directly, with no interstitial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // The length check guards both index reads, so a result with only one entry falls to
            // the denial toast.
            if (grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(MainActivity.this, MainComp.class));
            } else {
                Toast.makeText(this, "You Denied Permission..", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        showUpdateDialog();
        try {
            // Makes two separate info requests. One resumes an update flow already in progress;
            // the other shows the install snackbar if a download finished while the activity was
            // away.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> startUpdateFlow(appUpdateInfo));
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> checkDownloadedUpdate(appUpdateInfo));
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        // IronSource is told of the resume before super.onResume runs.
        IronSource.onResume(this);
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        showUpdateDialog();
    }

    /**
     * Shows the privacy layout in a title-less dialog, stretched to full width with content
     * height. Its back button dismisses it only while it is showing.
     */
    public final void showPrivacyPolicy()
    {

        Dialog dialog = new Dialog(MainActivity.this);
        // The window feature must be requested before setContentView, otherwise Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.privacy_policy);

        // Sets the window to full width and content height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



            ImageButton backButton;

            backButton = dialog.findViewById(R.id.back_privacy);

            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
    }

    /** The privacy dialog's button opens the full policy. */
    public void openPrivacyPolicy(View v) {
        startActivity(new Intent(this, PrivacyActivitySatteliteDirector.class));
    }

}
