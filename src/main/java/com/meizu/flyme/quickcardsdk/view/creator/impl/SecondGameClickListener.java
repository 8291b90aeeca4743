/*
 * Click handler for the second game slot on a multi-game card. It deep-links to contents.get(1) by
 * package name and logs the click to ExposeReporter with the template's source id, name and tag at
 * position 2. It then calls the template's listener with (0, 2) when one exists.
 */
package com.meizu.flyme.quickcardsdk.view.creator.impl;

import android.view.View;

import app.common.util.log.LogHelper;

import com.meizu.flyme.quickcardsdk.models.QuickAppRequest;
import com.meizu.flyme.quickcardsdk.utils.launcher.AppLauncher;
import com.meizu.flyme.quickcardsdk.utils.report.ExposeReporter;

class SecondGameClickListener implements View.OnClickListener {
    final MultiGameCardView this$0;

    @Override
    public void onClick(View v) {
        QuickAppRequest request = new QuickAppRequest.Builder()
                .deepLink(LogHelper.newBuilder("uphap://upgame/").append(this$0.contents.get(1).getPackageName()).toString())
                .build();
        AppLauncher.launch(this$0.context, request);
        // Position 2 matches itemLayout2.setPosition(2), keeping this click record on the same
        // slot as its exposure data.
        ExposeReporter.getInstance().reportClick(
                this$0.bean, this$0.contents.get(1), this$0.templateView.getSourceId(),
                this$0.templateView.getSourceName(), this$0.templateView.getSourceTag(), 2
        );
        if (this$0.templateView != null && this$0.templateView.getListener() != null) {
            this$0.templateView.getListener().onClickCallback(0, 2);
        }
    }

    SecondGameClickListener(MultiGameCardView this$0) {
        this.this$0 = this$0;
    }
}
