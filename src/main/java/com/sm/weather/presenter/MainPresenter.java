/*
 * Drives two startup requests for a DspTaskView: fetching DSP task lists and checking the app
 * version. loadDspTasks stores the live, right and top task lists in TaskUtils before telling the
 * view, so other code can read them even when no view is attached. checkVersion applies the
 * version data to BaseApplication. When the host name cannot be resolved while the network is up,
 * it points DataManager at a fallback base URL and repeats itself once, guarded by retryCount.
 */
package com.sm.weather.presenter;

import com.sm.weather.app.BaseApplication;
import com.sm.weather.bean.DspTaskReqBean;
import com.sm.weather.bean.VersionBean;
import com.sm.weather.data.DataManager;
import com.sm.weather.task.view.DspTaskView;
import com.sm.weather.util.AppUtils;
import com.sm.weather.util.LogUtil;
import com.sm.weather.util.TaskUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;

public class MainPresenter extends BasePresenter<DspTaskView> implements com.sm.weather.task.view.BasePresenter<DspTaskView> {

    /**
     * A null response and a thrown exception, including one from the view, both reach the view as
     * showDspTask(null).
     */
    public void loadDspTasks(String uniqueId, int platformId, String version) {
        DataManager.getInstance().requestDspTask(uniqueId, platformId,
                version,
                new Observer<DspTaskReqBean.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(DspTaskReqBean.DataBean response) {
                        try {
                            if (response != null) {
                                LogUtil.logInfo("MainPresenter", "tasklive=" + response.gettasklive());
                                LogUtil.logInfo("MainPresenter", "taskright=" + response.gettaskright());
                                LogUtil.logInfo("MainPresenter", "tasktop=" + response.gettasktop());

                                // TaskUtils is updated before the view is notified, so the stored
                                // lists reflect this reply even if the view is gone.
                                TaskUtils.setLiveTasks(response.gettasklive());
                                TaskUtils.setRightTasks(response.gettaskright());
                                TaskUtils.setTopTasks(response.gettasktop());

                                if (view != null) {
                                    view.showDspTask(response);
                                }
                            } else {
                                if (view != null) {
                                    view.showDspTask(null);
                                }
                            }
                        } catch (Exception e) {
                            if (view != null) {
                                view.showDspTask(null);
                            }
                        }

                    }

                    // Errors are only logged; the view gets no showDspTask call, so it must not
                    // wait for one after a failed request.
                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.logInfo("MainPresenter", "dspTaskReq,onError:" + throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Only ever incremented, so each presenter instance retries at most once over its whole life,
     * not once per checkVersion call.
     */
    private int retryCount = 0;

    public void checkVersion(String package_name, int package_id) {
        DataManager.getInstance().checkVersion(package_name, package_id, 0,
                new Observer<VersionBean.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(VersionBean.DataBean response) {
                        try {
                            // BaseApplication is updated before the view, so the version data is
                            // applied even with no view attached; if either call throws, the
                            // message is logged and the view receives null.
                            BaseApplication.applyVersionBean(response);
                            if (view != null) {
                                view.showVersion(response);
                            }
                        } catch (Exception e) {

                            LogUtil.logInfo("MainPresenter", "versionControl,e.getMessage()" + e.getMessage());
                            if (view != null) {
                                view.showVersion(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        try {
                            LogUtil.logInfo("MainPresenter", "versionControl,nError:" + throwable.toString());

                            // 域名解析失败且网络可用时，切换到备用地址重试一次
                            if (throwable instanceof UnknownHostException) {
                                // Example: the first call fails with UnknownHostException while
                                // retryCount is 0, so it becomes 1, DataManager is re-initialized
                                // with the fallback base URL and checkVersion runs again; if that
                                // call fails the same way, retryCount is already 1 and the view
                                // gets showVersion(null).
                                if (AppUtils.isNetworkAvailable(view.getContext()) && retryCount < 1) {
                                    retryCount++;
                                    // The change is made on the shared DataManager instance, not
                                    // just for this request.
                                    DataManager.getInstance().initRetrofit("https://api.example");
                                    checkVersion(package_name, package_id);
                                } else {
                                    view.showVersion(null);
                                }
                            } else {
                                view.showVersion(null);
                            }
                        } catch (Exception e) {
                            if (view != null) {
                                view.showVersion(null);
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
