package com.valrovan.activity;

import android.app.Activity;

import com.valrovan.sdk.util.x;

/**
 * The fusion layer's screens: their resources found by name.
 */
public class BaseActivity extends Activity {

    protected int id(String name) {
        return x.a(this).a(name);
    }

    protected int layout(String name) {
        return x.a(this).b(name);
    }
}
