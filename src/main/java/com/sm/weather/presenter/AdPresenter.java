/*
 * Fetches three kinds of ad-task data by URL through OkHttpHelper.get and passes each result to
 * the attached AdTaskView. Two requests take the body as a raw String and one has it delivered as
 * an AdTaskBean. Each logs its URL under the shared TAG before the request goes out. A failure
 * reaches the view as a null argument to the same method that receives a success, and no state is
 * kept beyond the inherited view.
 */
package com.sm.weather.presenter;

import com.google.gson.Gson;
import com.sm.weather.bean.AdTaskBean;
import com.sm.weather.task.view.AdTaskView;
import com.sm.weather.net.OkHttpHelper;
import com.sm.weather.util.LogUtil;

/**
 * 广告管理
 */
public class AdPresenter extends BasePresenter<AdTaskView> implements com.sm.weather.task.view.BasePresenter<AdTaskView> {


    /**
     * Log tag used by all three requests in this class.
     */
    public static final String TAG = "com.sm.weather.f.c.a";

    public void requestScript(String url) {
        LogUtil.logInfo(TAG, "reqScript,url=" + url);

        // The raw response String, or null on failure, is passed to showError either way, so the
        // view must branch on null itself.
        OkHttpHelper.get(url, new OkHttpHelper.ResponseCallback<String>() {
            @Override
            public void onError(Exception error) {
                if (view != null) {
                    view.showError(null);
                }
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.logInfo(TAG, "reqScript,onSuccess,response=" + response);
                if (view != null) {
                    view.showError(response);
                }
            }
        });


    }

    public void requestTask(String url) {
        LogUtil.logInfo(TAG, "reqTask,url=" + url);
        OkHttpHelper.get(url, new OkHttpHelper.ResponseCallback<AdTaskBean>() {
            @Override
            public void onError(Exception error) {
                if (view != null) {
                    view.showAdTask(null);
                }
            }

            @Override
            public void onSuccess(AdTaskBean response) {
                // Gson serializes the bean only for logging; it sits inside the try, so a
                // serialization error or an exception thrown by showAdTask itself ends in
                // showAdTask(null), which means the view may be called twice for one reply.
                try {
                    if (response != null)
                        LogUtil.logInfo(TAG, "reqTask,onSuccess,response=" + new Gson().toJson(response));
                    if (view != null) {
                        view.showAdTask(response);
                    }
                } catch (Exception e) {
                    if (view != null) {
                        view.showAdTask(null);
                    }
                }
            }
        });
    }

    /**
     * Same shape as requestScript, but the body, or null on failure, goes to showMessage.
     */
    public void loadTaskResponse(String url) {
        LogUtil.logInfo(TAG, "rspTask,url=" + url);

        OkHttpHelper.get(url, new OkHttpHelper.ResponseCallback<String>() {
            @Override
            public void onError(Exception error) {
                if (view != null) {
                    view.showMessage(null);
                }
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.logInfo(TAG, "rspTask,onSuccess,response=" + response);
                if (view != null) {
                    view.showMessage(response);
                }
            }
        });
    }
}
