/*
 * Gives a base for MutilApi implementations in which every callback does nothing except two.
 * initApp stores the isOpen switch, and onCreateActivity keeps the activity as mContext.
 * Subclasses override only the callbacks they need and can read these two fields.
 */
package com.yp.mutilbase;

import android.content.Context;

public abstract class MutilBaseSdk implements MutilApi {

    protected Context mContext;
    protected boolean isOpen;

    @Override
    public void initMutilSdk(Context context) {}

    @Override
    public void initApp(Context context, boolean isOpen) {
        this.isOpen = isOpen;
    }

    @Override
    public void onCreateActivity(Context activity) {
        // mContext stays null until this runs.
        mContext = activity;
    }

    @Override
    public void registerReport(String userId) {}

    @Override
    public void loginReport(String userId) {}

    @Override
    public void payReport(PayReportInfo payReportInfo) {}

    @Override
    public void onResume(Context activity) {}

    @Override
    public void onPause(Context activity) {}

    @Override
    public void onDestroy(Context activity) {}

    @Override
    public void createRole(RoleReportInfo roleReportInfo) {

    }

    @Override
    public void enterServer(RoleReportInfo roleReportInfo) {

    }

    @Override
    public void levelup(int level) {

    }

}
