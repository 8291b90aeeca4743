// Stand-in for the iFlytek speech SDK's error, com.iflytek.cloud.SpeechError (not served by a registry).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description, with the error code appended when asked for. */
    public String getPlainDescription(boolean withCode) {
        String description = getMessage();
        return withCode ? description + "(错误码:" + errorCode + ")" : description;
    }
}
