/*
 * Declares what a channel platform implements. It has calls for the game (login, logout, pay, role
 * create, upgrade and enter, quit), getters for the platform's id, name, version and pay type, and
 * one hook for each activity lifecycle callback plus the activity-result and permission-result
 * callbacks. onCreate is the one method that takes the YPSdkListener.
 */
package com.yp.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.milero.sdk.cp.Payinfo;
import com.milero.sdk.cp.RoleInfo;
import com.milero.sdk.cp.listener.YPSdkListener;

/**
 * A channel platform: what the game's calls and its activity's lifecycle reach.
 */
public interface PlatformApi {

    void initApp(Context context);

    void onCreate(Activity activity, YPSdkListener listener);

    void login();

    void logout();

    void pay(Payinfo payinfo);

    void roleCreate(RoleInfo roleInfo);

    void roleUpgrade(int roleLevel);

    void enterGame(RoleInfo roleInfo);

    void quit();

    boolean hadQuitUI();

    String getPlatformId();

    String getPlatformName();

    String getPlatformVersion();

    String getPlatformPayType();

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Unlike the lifecycle hooks, this takes no Activity, matching the signature of the activity's
     * own permission callback.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
