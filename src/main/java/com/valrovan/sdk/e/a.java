package com.valrovan.sdk.e;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog built in steps: a(float) its width as a share of the screen's, a(int) its layout,
 * b(int) its background, a(boolean) whether it cancels, a(a_2) what binds its views.
 */
public class a extends Dialog {

    public interface a_2 {
        void bindViewListener(a dialog);
    }

    private float widthShare;
    private int layoutId;
    private a_2 binder;

    public a(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public a a(float share) {
        widthShare = share;
        return this;
    }

    public a a(int layout) {
        layoutId = layout;
        return this;
    }

    public a b(int background) {
        getWindow().setBackgroundDrawableResource(background);
        return this;
    }

    public a a(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public a a(a_2 binder) {
        this.binder = binder;
        return this;
    }

    @Override
    public void show() {
        setContentView(layoutId);
        if (binder != null) {
            binder.bindViewListener(this);
        }
        super.show();
        if (widthShare > 0) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthShare);
            getWindow().setAttributes(params);
        }
    }
}
