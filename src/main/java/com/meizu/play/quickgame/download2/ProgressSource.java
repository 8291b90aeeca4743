/*
 * Counts bytes as they pass through to the wrapped source and turns the running total into a whole
 * percentage for the listener.
 */
package com.meizu.play.quickgame.download2;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import java.io.IOException;

class ProgressSource extends ForwardingSource {
    /**
     * Running total across all reads. The local bytesRead in read shadows it and holds only the
     * current chunk.
     */
    long bytesRead = 0L;
    final ProgressResponseBody responseBody;

    ProgressSource(ProgressResponseBody responseBody, Source source) {
        super(source);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        this.bytesRead += (bytesRead != -1) ? bytesRead : 0;
        //回调，contentLength()不知道长度时返回-1，此时不回调进度
        if (responseBody.listener != null && bytesRead != -1 && responseBody.body.contentLength() > 0) {
            // Example: 512 of 2048 bytes gives 100*512/2048 = 25. Multiplying before dividing
            // keeps the long division from truncating to 0.
            responseBody.listener.onProgress((int) (100 * (this.bytesRead * 1L) / responseBody.body.contentLength()));
        }
        return bytesRead;
    }
}
