/*
 * Base SDK exception carrying an integer error code and, when a cause is given, that cause's stack
 * trace as text. The constructors that take a Throwable log a summary line. Once SdkState holds an
 * initResult whose isAllLog is true, they also upload that line through ErrorLogReporter with the
 * current time in milliseconds and the device time zone. Constructing one of these therefore has
 * side effects; the two-argument constructor only stores the code and message.
 */
package com.valrovan.sdk.exception;

import com.valrovan.sdk.common.SdkConstants;
import com.valrovan.sdk.common.SdkState;
import com.valrovan.sdk.report.ErrorLogReporter;
import com.valrovan.sdk.util.DeviceUtil;
import com.valrovan.sdk.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FusionException extends Exception {

    private static final long serialVersionUID = 7464984620424861154L;

    private static final String TAG = "ValroVanFusionException";

    /**
     * Stays empty unless a constructor with a cause fills it.
     */
    protected String mStackTraceMsg = "";

    protected int mErrorCode;

    public FusionException(int errorCode, String errorMessage) {
        super(errorMessage);
        mErrorCode = errorCode;
    }

    public FusionException(int errorCode, String errorMessage, String url, Throwable throwable) {
        super(errorMessage);
        mErrorCode = errorCode;
        // throwable must be non-null, since getStackTraceMsg calls printStackTrace on it directly.
        mStackTraceMsg = getStackTraceMsg(throwable);
        String loged_userid = "";
        try {
            loged_userid = SdkState.userId;
        } catch (Exception e) {
            e.printStackTrace();

        }
        // For example, code -103, message "timeout" and a null userId give "errorCode:-103,
        // timeout, " followed by the url, then ", null, " and the trace text.
        String first_msg = "errorCode:" + errorCode + ", " + errorMessage + ", " + url + ", " + loged_userid + ", " + mStackTraceMsg;
        LogUtil.logger.log(TAG, first_msg);
        // Errors -103 are only uploaded for the core endpoints
        if (SdkState.isInitialized()
                && SdkState.initResult.isAllLog()) {

            // A -103 error is uploaded only when url contains one of four core paths, and url must
            // be non-null for that check. Any other code is uploaded for any url. Both branches
            // run only after the initialization and isAllLog check passes.
            if (errorCode == -103) {
                if (url.contains(SdkConstants.ApiPaths.INITIALIZE) || url.contains(SdkConstants.ApiPaths.LOGIN) ||
                        url.contains(SdkConstants.ApiPaths.PAY_REQUEST) || url.contains(SdkConstants.ApiPaths.YSDK_NOTIFY)) {
                    ErrorLogReporter.getInstance().upload(SdkState.currentActivity, first_msg, System.currentTimeMillis() + "", String.valueOf(DeviceUtil.getTimeZone(SdkState.currentActivity)));
                }
            } else {
                ErrorLogReporter.getInstance().upload(SdkState.currentActivity, first_msg, System.currentTimeMillis() + "", String.valueOf(DeviceUtil.getTimeZone(SdkState.currentActivity)));
            }
        }
    }

    /**
     * Like the four-argument form but without a url or user id in the message and without the -103
     * filter; it writes through print rather than log.
     */
    public FusionException(int errorCode, String errorMessage, Throwable throwable) {
        super(errorMessage);
        mErrorCode = errorCode;
        mStackTraceMsg = getStackTraceMsg(throwable);
        String first_msg = "errorCode:" + errorCode + ", " + errorMessage + ", " + mStackTraceMsg;
        LogUtil.logger.print(TAG, first_msg);
        if (SdkState.isInitialized()
                && SdkState.initResult.isAllLog()) {
            ErrorLogReporter.getInstance().upload(SdkState.currentActivity, first_msg, System.currentTimeMillis() + "", String.valueOf(DeviceUtil.getTimeZone(SdkState.currentActivity)));
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getStackTraceMsg() {
        return mStackTraceMsg;
    }

    @Override
    public String toString() {
        return "errorCode:" + mErrorCode + "\nerrorMessage:" + this.getMessage();
    }

    /**
     * Renders the full stack trace of t, including its cause chain, into a String.
     */
    public String getStackTraceMsg(Throwable t) {
        StringWriter mStringWriter = new StringWriter();
        PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
        t.printStackTrace(mPrintWriter);
        return mStringWriter.toString();
    }
}
