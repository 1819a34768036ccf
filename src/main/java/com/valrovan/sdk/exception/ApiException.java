/*
 * FusionException subtype for API-level errors. Each constructor passes straight to the matching
 * parent one, so logging and error uploading happen exactly as in FusionException, and toString
 * keeps the parent's two-line format.
 */
package com.valrovan.sdk.exception;

public class ApiException extends FusionException {

    private static final long serialVersionUID = -4677002177777447479L;

    public ApiException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }

    public ApiException(int errorCode, String errorMessage, Throwable throwable) {
        super(errorCode, errorMessage, throwable);
    }

    public ApiException(int errorCode, String errorMessage, String url, Throwable throwable) {
        super(errorCode, errorMessage, url, throwable);
    }

    @Override
    public String toString() {
        return "errorCode:" + this.mErrorCode + "\nerrorMessage:" + this.getMessage();
    }

}
