/*
 * Shows the privacy policy page in a WebView and closes when the back button is pressed, logging
 * that event first.
 */
package com.mitanor.satellitefinder.weatherradar.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.mitanor.satellitefinder.weatherradar.R;

public class PrivacyActivitySatteliteDirector extends BaseActivity {


protected int getLayoutId() {
    return R.layout.activity_privacy;
}

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());

    WebView webView = findViewById(R.id.webview);

    // If loading throws, the activity logs the failure and finishes instead of staying open.
    try {
        webView.loadUrl("https://apps-privacy.example/2020/01/normal-0-false-false-false-en-au-x-none.html");
    }catch(Exception e)
    {
        Log.i("TAG", "onCreate: failed");
        finish();
    }

    findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            logEvent("privacy_back");
            finish();
        }
    });

}
}
