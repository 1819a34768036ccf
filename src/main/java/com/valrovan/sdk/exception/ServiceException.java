/*
 * FusionException subtype for service-level errors that behaves exactly like ApiException. Every
 * constructor forwards unchanged, so the parent's logging and upload side effects apply, and
 * toString prints the code and message on two lines.
 */
package com.valrovan.sdk.exception;

public class ServiceException extends FusionException {

    private static final long serialVersionUID = -400296763676399103L;

    public ServiceException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public ServiceException(int errorCode, String errorMessage, Throwable throwable) {
        super(errorCode, errorMessage, throwable);
    }

    public ServiceException(int errorCode, String errorMessage, String url, Throwable throwable) {
        super(errorCode, errorMessage, url, throwable);
    }

    @Override
    public String toString() {
        return "errorCode:" + this.mErrorCode + "\nerrorMessage:" + this.getMessage();
    }

}
