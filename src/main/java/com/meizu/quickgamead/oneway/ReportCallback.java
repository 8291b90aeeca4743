/*
 * Logs the outcome of an HTTP report sent through OkHttp, tagging each log line with the report
 * action so failures and successes of different reports can be told apart.
 */
package com.meizu.quickgamead.oneway;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.common.util.log.LogHelper;

class ReportCallback implements Callback {
    final String action;

    ReportCallback(OnewayNativeAdImpl OnewayNativeAdImpl, String action) {
        this.action = action;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogHelper.log(new StringBuilder().append("reportByOkHttp onFailure  e=").append(e).append(" action ="), action,
                "QuickGameOneWayNativeAdImpl");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reading the whole body with string() also closes it, which releases the connection back
        // to OkHttp.
        response.body().string();
        LogHelper.log(new StringBuilder().append("reportByOkHttp success  action="), action, "QuickGameOneWayNativeAdImpl");
    }
}
