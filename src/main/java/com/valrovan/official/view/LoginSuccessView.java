/*
 * Inflates its layout into itself and shows one of two sections, chosen by bindPrompt, with the
 * user's account filled in. The same flag decides which button, bind or switch, gets a click
 * handler. A click clears the pending close before calling btnClickListener, so the timer does not
 * also call closeListener. Otherwise closeListener runs on the main thread after showMillis.
 * Nothing here removes the view; that is left to the listener.
 */
package com.valrovan.official.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrovan.official.util.ResourcesUtil;
import com.valrovan.official.vo.UserBean;

/**
 * The banner shown on the game's activity after a login: the welcome with its switch-account
 * button, or the bind prompt with its bind button. It closes itself after the given time.
 */
public class LoginSuccessView extends FrameLayout {

    public interface Listener {
        void closeListener();

        void btnClickListener();
    }

    /**
     * Owned by this view. removeCallbacksAndMessages(null) clears only what was queued on this
     * handler, which is the timed close.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoginSuccessView(Activity activity, UserBean user, boolean bindPrompt, long showMillis, final Listener listener) {
        super(activity);
        ResourcesUtil res = ResourcesUtil.get();
        LayoutInflater.from(activity).inflate(res.getLayout("ln5_login_success_dialog"), this, true);
        // For example, with bindPrompt true the welcome section is hidden and the bind section is
        // shown.
        findViewById(res.getId("ln5_ly_login_success")).setVisibility(bindPrompt ? GONE : VISIBLE);
        findViewById(res.getId("ln5_ly_login_success_bind")).setVisibility(bindPrompt ? VISIBLE : GONE);
        ((TextView) findViewById(res.getId("ln5_tv_login_success_account"))).setText(user.getAccount());
        findViewById(res.getId(bindPrompt ? "ln5_btn_login_success_binding" : "ln5_btn_login_success_switch"))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.removeCallbacksAndMessages(null);
                        listener.btnClickListener();
                    }
                });
        // Unless a click or cancel() removes it first, this still fires after the view leaves the
        // window.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.closeListener();
            }
        }, showMillis);
    }

    /**
     * Stops the timed close.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
