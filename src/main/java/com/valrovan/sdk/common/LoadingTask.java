/*
 * AsyncTask base that shows a LoadingDialog before the background work and dismisses it
 * afterwards. The dialog is shown only when cancelable, when the context is an Activity, and when
 * that Activity is not finishing and is the root of its task. Subclasses override doInBackground;
 * calling setCancelAble(false) before execute suppresses the dialog entirely.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;

import com.valrovan.sdk.widget.LoadingDialog;

/**
 * 加载动画异步服务
 */
public class LoadingTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final String TAG = LoadingTask.class.getSimpleName();

    protected LoadingDialog mProgressDialog;

    public Context mContext;

    private boolean mCancelAble = true;

    public LoadingTask(Context mContext) {
        super();
        this.mContext = mContext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // The dialog is built only while mCancelAble is true, so setCancelAble must be called
            // before execute to have any effect.
            if (mCancelAble && mContext != null) {
                mProgressDialog = new LoadingDialog(mContext);
                // The owner is set only for Activity contexts; for any other Context
                // getOwnerActivity stays null and the show check below never passes.
                if (mContext instanceof Activity) {
                    mProgressDialog.setOwnerActivity((Activity) mContext);
                }
                // Cancelling the dialog calls this task's onCancelled hook directly rather than
                // cancel on the AsyncTask.
                mProgressDialog.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onCancelled();
                    }
                });
                if (mProgressDialog.getOwnerActivity() != null
                        && !mProgressDialog.getOwnerActivity().isFinishing() && mProgressDialog.getOwnerActivity().isTaskRoot()) {
                    mProgressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Repeats the show-time checks and adds isShowing, so dismiss is called only on a visible
        // dialog attached to a live root activity.
        if (mCancelAble && mContext != null && mProgressDialog != null && mProgressDialog.isShowing()
                && mProgressDialog.getOwnerActivity() != null && !mProgressDialog.getOwnerActivity().isFinishing()
                && mProgressDialog.getOwnerActivity().isTaskRoot()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected Result doInBackground(Params... params) {
        return null;
    }

    public void setCancelAble(boolean mCancelAble) {
        this.mCancelAble = mCancelAble;
    }
}
