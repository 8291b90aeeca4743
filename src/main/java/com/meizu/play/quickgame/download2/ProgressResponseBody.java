/*
 * Wraps a response body so that reading it reports download percentage to a DownloadListener.
 * Length and media type pass straight through from the wrapped body.
 */
package com.meizu.play.quickgame.download2;

import okio.BufferedSource;
import okio.Okio;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    /**
     * Package-private so ProgressSource can read the wrapped body's length and the listener
     * directly.
     */
    ResponseBody body;
    DownloadListener listener;
    private BufferedSource bufferedSource;

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller shares one counting source and each byte is
        // counted a single time.
        if (bufferedSource == null) {
            BufferedSource source = body.source();
            bufferedSource = Okio.buffer(new ProgressSource(this, source));
        }
        return bufferedSource;
    }

    public ProgressResponseBody(ResponseBody body, DownloadListener downloadListener) {
        this.body = body;
        listener = downloadListener;
    }


    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

}
