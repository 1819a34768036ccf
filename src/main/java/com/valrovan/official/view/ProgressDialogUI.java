package com.valrovan.official.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wait a screen shows while its request runs.
 */
public class ProgressDialogUI extends ProgressDialog {

    public ProgressDialogUI(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
