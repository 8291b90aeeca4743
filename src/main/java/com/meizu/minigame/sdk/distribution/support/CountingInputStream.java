/*
 * Wraps an input stream and forwards every call, adding the number of bytes each read actually
 * returns to a running long total; repeated close calls do nothing.
 */
package com.meizu.minigame.sdk.distribution.support;

import java.io.IOException;
import java.io.InputStream;

/**
 * 计数输入流。提供read方法来统计流长度
 */
public class CountingInputStream extends InputStream {

    private InputStream source;
    private long count;
    private boolean closed = false;

    public CountingInputStream(InputStream source) {
        super();
        this.source = source;
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        source.close();
        closed = true;
    }

    @Override
    public int read() throws IOException {
        int result = source.read();
        // End of stream returns -1, which is not added, so the total grows by exactly one per byte
        // read.
        int count = (result >= 0) ? 1 : -1;
        if (count > 0) {
            this.count += count;
        }
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = source.read(b, off, len);
        // Zero and -1 results leave the total unchanged; reading 512 bytes then reaching the end
        // adds 512.
        if (count > 0) {
            this.count += count;
        }
        return count;
    }
}
