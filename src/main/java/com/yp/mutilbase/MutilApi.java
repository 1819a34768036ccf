package com.yp.mutilbase;

import android.content.Context;

/**
 * A report SDK: what the channel tells it of the app, its users, roles and payments.
 */
public interface MutilApi {

    void initMutilSdk(Context context);

    void initApp(Context context, boolean isOpen);

    void onCreateActivity(Context activity);

    void registerReport(String userId);

    void loginReport(String userId);

    void payReport(PayReportInfo payReportInfo);

    void onResume(Context activity);

    void onPause(Context activity);

    void onDestroy(Context activity);

    void createRole(RoleReportInfo roleReportInfo);

    void enterServer(RoleReportInfo roleReportInfo);

    void levelup(int level);
}
