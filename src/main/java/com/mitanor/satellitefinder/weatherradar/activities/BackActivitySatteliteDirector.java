package com.mitanor.satellitefinder.weatherradar.activities;

import android.os.Bundle;

import com.mitanor.satellitefinder.weatherradar.R;

/**
 * The exit screen that Back on the home screen opens: yes leaves the app, no returns home.
 */
public class BackActivitySatteliteDirector extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.exit_yes).setOnClickListener(v -> finishAffinity());
        findViewById(R.id.exit_no).setOnClickListener(v -> finish());
    }
}
