package com.valrovan.official.util;

import android.view.Window;
import android.view.WindowManager;

public class ViewUtils {

    /**
     * Shows the window full screen, over the status bar.
     */
    public static void HideSystemUi(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
