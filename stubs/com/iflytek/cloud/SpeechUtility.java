// Stand-in for the iFlytek speech SDK's set-up entry, com.iflytek.cloud.SpeechUtility (not served by a registry).
// Speech is handed on to android.speech.tts, which needs no account: the "appid=..." parameters are only kept.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public String getParams() {
        return params;
    }
}
