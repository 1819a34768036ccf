/*
 * Shows a progress dialog with the app's lnsdk_loading string, found by name, as its message. A
 * tap outside the dialog does not close it.
 */
package com.valrovan.sdk.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The dialog LoadingTask shows while a request runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage(context.getString(context.getResources()
                .getIdentifier("lnsdk_loading", "string", context.getPackageName())));
        setCanceledOnTouchOutside(false);
    }
}
