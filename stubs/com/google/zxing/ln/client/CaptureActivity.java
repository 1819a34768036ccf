package com.google.zxing.ln.client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the camera's QR scanner, a device that is not part of this project: it shows
 * that the scanner would run. Under Robolectric the scan's result is handed back to the caller
 * as an activity result.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Scanner");
        setContentView(text);
    }
}
