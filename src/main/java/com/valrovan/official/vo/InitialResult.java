package com.valrovan.official.vo;

/**
 * The official server's init answer.
 */
public class InitialResult {
    public String access_token;
    public boolean is_all_log;
    public boolean isAntiAddiction;
    /** The style of the SDK's screens. */
    public String skin = "ln4_theme_common";
    public boolean isShowGuestBind;
    public boolean isShowAccountBind;
}
