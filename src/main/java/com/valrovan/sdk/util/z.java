package com.valrovan.sdk.util;

import android.text.TextUtils;

/**
 * Text checks.
 */
public class z {

    /**
     * Whether the text is null or empty.
     */
    public static boolean a(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
