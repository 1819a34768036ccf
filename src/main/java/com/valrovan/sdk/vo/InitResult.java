/*
 * Holds the initialization settings returned by the server and builds them from an InitResponse.
 * parse reads response.data field by field, turning string flags into booleans by comparing them
 * to "1" (or "2" for the extended log and update modes), copying text and numeric fields as they
 * are, and converting the server time from seconds into a Calendar. The rest of the class is plain
 * getters and setters, so a result can also be filled by hand.
 */
package com.valrovan.sdk.vo;

import com.valrovan.sdk.dto.InitResponse;

import java.util.Calendar;

public class InitResult {
    private String accessToken;
    private String notice;
    private boolean isUpdate;
    /**
     * Set by parse when is_update is "2"; since that value is not "1", isUpdate stays false, so
     * parse never sets both update flags to true.
     */
    private boolean isDiffUpdate;
    private boolean isPush;
    private boolean isBarrage;
    private boolean isLog;
    /**
     * Set only by parse when is_log is "2"; in that case isLog is true as well.
     */
    private boolean isAllLog;
    private String barrageContent;
    private String loginNotice;
    private String payNotice;
    private boolean isOpenLogin;
    private boolean isOpenPay;
    /**
     * Copied as is from the response's alive value; no unit conversion happens here.
     */
    private long alive;
    private boolean isOta;
    private boolean isAutoLogin;
    private boolean isPayFailOver;
    private boolean isVertify;
    private String vertifyKey;
    private String h5Url;
    private boolean isAntiAddiction;
    private String protocal_url;
    private String protocal_version;
    /**
     * Server time at init, built from a seconds value; see parse.
     */
    private Calendar currentCalendar;
    private String config;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public boolean isDiffUpdate() {
        return isDiffUpdate;
    }

    public void setDiffUpdate(boolean diffUpdate) {
        isDiffUpdate = diffUpdate;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public boolean isBarrage() {
        return isBarrage;
    }

    public void setBarrage(boolean barrage) {
        isBarrage = barrage;
    }

    public String getLoginNotice() {
        return loginNotice;
    }

    public void setLoginNotice(String loginNotice) {
        this.loginNotice = loginNotice;
    }

    public String getPayNotice() {
        return payNotice;
    }

    public void setPayNotice(String payNotice) {
        this.payNotice = payNotice;
    }

    public boolean isLog() {
        return isLog;
    }

    public void setLog(boolean log) {
        isLog = log;
    }

    public boolean isAllLog() {
        return isAllLog;
    }

    public void setAllLog(boolean allLog) {
        isAllLog = allLog;
    }

    public String getBarrageContent() {
        return barrageContent;
    }

    public void setBarrageContent(String barrageContent) {
        this.barrageContent = barrageContent;
    }

    public boolean isOpenLogin() {
        return isOpenLogin;
    }

    public void setOpenLogin(boolean openLogin) {
        isOpenLogin = openLogin;
    }

    public boolean isOpenPay() {
        return isOpenPay;
    }

    public void setOpenPay(boolean openPay) {
        isOpenPay = openPay;
    }

    public long getAlive() {
        return alive;
    }

    public void setAlive(long alive) {
        this.alive = alive;
    }

    public boolean isOta() {
        return isOta;
    }

    public void setOta(boolean ota) {
        isOta = ota;
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public void setAutoLogin(boolean isAutoLogin) {
        this.isAutoLogin = isAutoLogin;
    }

    public boolean isPayFailOver() {
        return isPayFailOver;
    }

    public void setPayFailOver(boolean payFailOver) {
        isPayFailOver = payFailOver;
    }

    public boolean isVertify() {
        return isVertify;
    }

    public void setVertify(boolean vertify) {
        isVertify = vertify;
    }

    public String getVertifyKey() {
        return vertifyKey;
    }

    public void setVertifyKey(String vertifyKey) {
        this.vertifyKey = vertifyKey;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public boolean isAntiAddiction() {
        return isAntiAddiction;
    }

    public void setAntiAddiction(boolean antiAddiction) {
        isAntiAddiction = antiAddiction;
    }

    public String getProtocal_url() {
        return protocal_url;
    }

    public void setProtocal_url(String protocal_url) {
        this.protocal_url = protocal_url;
    }

    public String getProtocal_version() {
        return protocal_version;
    }

    public void setProtocal_version(String protocal_version) {
        this.protocal_version = protocal_version;
    }

    public Calendar getCurrentCalendar() {
        return currentCalendar;
    }

    public void setCurrentCalendar(Calendar currentCalendar) {
        this.currentCalendar = currentCalendar;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    /**
     * Every field is read through response.data, so a response whose data is null throws a
     * NullPointerException before any result is returned. Flags use "1".equals(...), which yields
     * false for null or any other value instead of throwing.
     */
    public static InitResult parse(InitResponse response) {
        InitResult initResult = new InitResult();
        initResult.setAccessToken(response.data.getAccess_token());
        initResult.setBarrage("1".equals(response.data.getIs_barrage()));
        initResult.setBarrageContent(response.data.getBarrage_content());
        // Worked cases: is_log "1" gives log true and allLog false; "2" first sets log false here,
        // then the block below sets both to true; any other value leaves both false.
        initResult.setLog("1".equals(response.data.getIs_log()));
        if ("2".equals(response.data.getIs_log())) {
            initResult.setLog(true);
            initResult.setAllLog(true);
        }
        initResult.setLoginNotice(response.data.getLogin_notice());
        initResult.setNotice(response.data.getNotice());
        initResult.setOpenLogin("1".equals(response.data.getCheck_login()));
        initResult.setOpenPay("1".equals(response.data.getCheck_pay()));
        initResult.setPayNotice(response.data.getPay_notice());
        initResult.setAlive(response.data.getAlive());
        initResult.setPush("1".equals(response.data.getIs_push()));
        initResult.setUpdate("1".equals(response.data.getIs_update()));
        // is_update "1" means full update only, "2" means diff update only; other values leave
        // both false.
        initResult.setDiffUpdate("2".equals(response.data.getIs_update()));
        initResult.setOta("1".equals(response.data.getIs_ota()));
        initResult.setAutoLogin("1".equals(response.data.getIs_autologin()));
        initResult.setPayFailOver("1".equals(response.data.getIs_pay_failover()));
        initResult.setVertify("1".equals(response.data.getIs_vertify()));
        initResult.setVertifyKey(response.data.getVertify_key());
        initResult.setH5Url(response.data.getH5_url());
        initResult.setAntiAddiction("1".equals(response.data.getIs_anti_addiction()));
        initResult.setProtocal_url(response.data.getProtocal_url());
        initResult.setProtocal_version(response.data.getProtocal_version());

        Calendar calendar = Calendar.getInstance();
        // current_time arrives in seconds and is multiplied by 1000 for milliseconds, e.g. "1000"
        // becomes 1000000 ms. Long.parseLong throws NumberFormatException on null or non-numeric
        // text, and that exception propagates out of parse.
        calendar.setTimeInMillis(Long.parseLong(response.data.getCurrent_time()) * 1000);
        initResult.setCurrentCalendar(calendar);

        // config stays a raw string; nothing here parses it.
        initResult.setConfig(response.data.getConfig());
        return initResult;
    }
}
