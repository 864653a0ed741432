package com.mitanor.satellitefinder.weatherradar.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mitanor.satellitefinder.weatherradar.R;
import com.mitanor.satellitefinder.weatherradar.alititudemeter.LocationFinder;

/**
 * A screen that needs the current position once (weather, live traffic): asks for the location
 * permission and for location to be on with the finder's dialogs, then finds the position with
 * LocationFinder and hands it to onPositionFound on the main thread, or null if none was had.
 */
public abstract class LocatingActivity extends BaseActivity {

    private static final int PERMISSION_REQUEST_CODE = 101;
    private static final int LOCATION_SETTINGS_REQUEST_CODE = 300;

    protected abstract void onPositionFound(Location location);

    /** Call once the layout is set. */
    protected void locate() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocating(true);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setView(View.inflate(this, R.layout.permisions_dailog, null));
        builder.setPositiveButton("Grant", (dialog, which) -> {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
            dialog.dismiss();
        });
        builder.setNegativeButton("Exit", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocating(true);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCATION_SETTINGS_REQUEST_CODE) {
            startLocating(false);
        }
    }

    /**
     * With location off, asks to turn it on; back from the settings and still off, the screen
     * closes instead of asking again.
     */
    private void startLocating(boolean askToTurnOn) {
        boolean started = new LocationFinder().startLocating(this, new LocationFinder.LocationCallback() {
            @Override
            public void onLocationFound(Location location) {
                // The 5 s fallback calls back on the Timer's thread.
                runOnUiThread(() -> onPositionFound(location));
            }
        });
        if (started) {
            return;
        }
        if (!askToTurnOn) {
            Toast.makeText(this, R.string.locating_location_off, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.gps_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.no_thanks).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.findViewById(R.id.btn_seting).setOnClickListener(v -> {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_SETTINGS_REQUEST_CODE);
            dialog.dismiss();
        });
        dialog.show();
    }
}
