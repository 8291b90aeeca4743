package com.meizu.play.quickgame.download2;

import f.e_2;
import f.l;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    ResponseBody body;
    DownloadListener listener;
    private e_2 bufferedSource;

    @Override
    public e_2 source() {
        if (bufferedSource == null) {
            e_2 source = body.source();
            bufferedSource = l.d(new ProgressSource(this, source));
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
