package com.meizu.play.quickgame.view;

import com.meizu.play.quickgame.bean.QuickGameBean;

/**
 * What the presenter drives on the game screen.
 */
public interface GameAppView {
    void startGame(QuickGameBean gameItemBean);

    void updateProgress(int progress);

    void startUnZip();

    void unZipSuccess();

    void unZipFail(String errorMsg);

    void onStartDownloadSo();

    void onFinishDownloadSo();

    void showAddictedDialog(String content);
}
