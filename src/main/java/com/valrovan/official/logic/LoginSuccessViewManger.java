package com.valrovan.official.logic;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrovan.official.view.LoginSuccessView;
import com.valrovan.official.vo.UserBean;

/**
 * Puts the login banner on top of the game's activity and takes it away.
 */
public class LoginSuccessViewManger {

    private static LoginSuccessViewManger instance;

    private LoginSuccessView view;

    public static synchronized LoginSuccessViewManger getInstance() {
        if (instance == null) {
            instance = new LoginSuccessViewManger();
        }
        return instance;
    }

    /**
     * Shows the welcome banner, or the bind prompt where bindPrompt is set, for showMillis.
     */
    public void showLoginSuccessView(Activity act, UserBean user, boolean bindPrompt, long showMillis, LoginSuccessView.Listener listener) {
        removeLoginSuccessView(act);
        view = new LoginSuccessView(act, user, bindPrompt, showMillis, listener);
        act.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void removeLoginSuccessView(Activity act) {
        if (view != null) {
            view.cancel();
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
        }
    }

    /**
     * Ends the manager; the next banner gets a new one.
     */
    public void destroy() {
        synchronized (LoginSuccessViewManger.class) {
            instance = null;
        }
    }
}
