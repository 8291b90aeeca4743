/*
 * Callbacks a download uses to report start, percentage progress, completion and failure.
 */
package com.meizu.play.quickgame.download2;

public interface DownloadListener {
    void onStart();
    void onProgress(int progress);
    void onComplete();
    void onFail(String errorInfo);
}
