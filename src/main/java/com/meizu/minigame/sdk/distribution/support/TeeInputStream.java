/*
 * Copies every byte read from the source stream into a buffered file, so consuming the stream also
 * writes a copy to disk; closing flushes and closes both streams.
 */
package com.meizu.minigame.sdk.distribution.support;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 复合流。将输入流读取的原始字节同时写入到文件中
 */
public class TeeInputStream extends InputStream {

    private InputStream source;
    private OutputStream sink;
    private boolean closed = false;

    public TeeInputStream(InputStream source, File sink) throws FileNotFoundException {
        super();
        this.source = source;
        // The file is opened, created or truncated here, and the constructor throws if it cannot
        // be opened.
        this.sink = new BufferedOutputStream(new FileOutputStream(sink));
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
        // Flushing before close pushes buffered bytes into the file; the closed flag turns
        // repeated close calls into no-ops.
        sink.flush();
        sink.close();
        closed = true;
    }

    @Override
    public int read() throws IOException {
        int result = source.read();
        if (result >= 0) {
            sink.write(result);
        }
        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = source.read(b, off, len);
        if (count > 0) {
            // Copies only the count bytes actually read starting at off, not the full requested
            // len.
            sink.write(b, off, count);
        }
        return count;
    }
}
