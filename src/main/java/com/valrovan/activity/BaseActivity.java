package com.valrovan.activity;

import android.app.Activity;

import com.valrovan.sdk.util.ResourceFinder;

/**
 * The fusion layer's screens: their resources found by name.
 */
public class BaseActivity extends Activity {

    protected int id(String name) {
        return ResourceFinder.get(this).id(name);
    }

    protected int layout(String name) {
        return ResourceFinder.get(this).layout(name);
    }
}
