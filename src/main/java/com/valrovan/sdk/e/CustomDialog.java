/*
 * Collects settings through chained setters. background and cancelable act at once; the rest wait
 * for show(), which sets the layout as content, lets the binder wire its views, shows the dialog
 * and then resizes the window width.
 */
package com.valrovan.sdk.e;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog built in steps: its width as a share of the screen's, its layout, its background,
 * whether it cancels, and what binds its views.
 */
public class CustomDialog extends Dialog {

    public interface ViewBinder {
        void bindViewListener(CustomDialog dialog);
    }

    private float widthShare;
    private int layoutId;
    private ViewBinder binder;

    public CustomDialog(Context context) {
        super(context);
        // The title must be dropped before any content is set, which is why this runs here rather
        // than in show().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CustomDialog widthShare(float share) {
        widthShare = share;
        return this;
    }

    public CustomDialog layout(int layout) {
        layoutId = layout;
        return this;
    }

    public CustomDialog background(int background) {
        getWindow().setBackgroundDrawableResource(background);
        return this;
    }

    public CustomDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public CustomDialog binder(ViewBinder binder) {
        this.binder = binder;
        return this;
    }

    @Override
    public void show() {
        // Content is set on every show(), so the binder runs again each time and sees freshly
        // inflated views.
        setContentView(layoutId);
        if (binder != null) {
            binder.bindViewListener(this);
        }
        super.show();
        // A share of 0 or less keeps the layout's own width. A share of 0.8 on a 1080-pixel screen
        // gives 864, cut to an int.
        if (widthShare > 0) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthShare);
            getWindow().setAttributes(params);
        }
    }
}
