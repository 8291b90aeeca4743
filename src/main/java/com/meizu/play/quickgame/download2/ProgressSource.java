package com.meizu.play.quickgame.download2;

import f.c_2;
import f.h;
import f.s;

import java.io.IOException;

class ProgressSource extends h {
    long bytesRead = 0L;
    final ProgressResponseBody responseBody;

    ProgressSource(ProgressResponseBody responseBody, s source) {
        super(source);
        this.responseBody = responseBody;
    }

    @Override
    public long read(c_2 sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        this.bytesRead += (bytesRead != -1) ? bytesRead : 0;
        //回调，如果contentLength()不知道长度，会返回-1
        if (responseBody.listener != null && bytesRead != -1) {
            responseBody.listener.onProgress((int) (100 * (this.bytesRead * 1L) / responseBody.body.contentLength()));
        }
        return bytesRead;
    }
}
