/*
 * Keeps one shared list of open screens, which register and unregister themselves, so close can
 * finish every screen still listed in one call.
 */
package com.valrovan.official.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The official SDK's open screens, so that a finished login closes them all.
 */
public class ActivitysHelper {

    private static final ActivitysHelper instance = new ActivitysHelper();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivitysHelper getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void close() {
        // The loop walks a copy, so a removeActivity reached while finishing cannot change the
        // list under the iteration.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
