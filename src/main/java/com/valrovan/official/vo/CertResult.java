package com.valrovan.official.vo;

/**
 * The user's real-name state from the login answer, and the callback that hears how the
 * certification screen closed.
 */
public class CertResult {

    private static CertCallback certCallback;

    private int is_force_cert;
    private int force_cert_status;

    public interface CertCallback {
        /**
         * need: the user had to certify before playing; success: the certification went through.
         */
        void onClose(boolean need, boolean isVisitor, boolean success, String msg);
    }

    /**
     * Reads the login answer's flags; a missing or unreadable flag counts as 0.
     */
    public static CertResult parseResult(String isForceCert, String forceCertStatus) {
        CertResult result = new CertResult();
        result.is_force_cert = toInt(isForceCert);
        result.force_cert_status = toInt(forceCertStatus);
        return result;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getIs_force_cert() {
        return is_force_cert;
    }

    /**
     * Non-zero once the user is certified.
     */
    public int getForce_cert_status() {
        return force_cert_status;
    }

    public static void setCertCallback(CertCallback callback) {
        certCallback = callback;
    }

    public static CertCallback getCertCallback() {
        return certCallback;
    }
}
