/*
 * Decodes Base64 text with Android's default flags and reads the bytes as UTF-8.
 */
package com.valrovan.official.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Coder {

    public static String decodeString(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
