/*
 * Refreshes the card contents from the device's recent-app list and fetches data only for apps
 * that were not in the previous snapshot. Under the model's lock it diffs the new snapshot against
 * model.recentApps, refreshes the times of apps that stayed, prunes apps that left, and stores the
 * snapshot. It then either answers through the callback straight away or requests games for the
 * new packages and merges the reply. The failure types it passes on are 1 for no recent apps, 0
 * for nothing new or changed, and 2 for a failed request.
 */
package com.meizu.flyme.quickcardsdk.request;

import com.meizu.flyme.quickcardsdk.models.QuickGameItemBean;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.net.RequestManager2;
import com.meizu.flyme.quickcardsdk.net.ResponseCallback;
import com.meizu.flyme.quickcardsdk.utils.DensityUtils;
import com.meizu.flyme.quickcardsdk.utils.LogUtility;
import com.meizu.flyme.quickcardsdk.utils.RecentAppInfo;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

class SaasRefreshTask implements Runnable {
    final SaasCardModel model;
    final SaasCallback callback;

    SaasRefreshTask(SaasCardModel model, SaasCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (model.lock) {
            final List<RecentAppInfo> recentAppInfos = DensityUtils.getRecentApps();
            // With no recent apps, the contents are left untouched and failure type 1 is posted.
            if (recentAppInfos.size() == 0) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtility.ee("Saas#CardModel", "no history data.");
                        callback.onFailure("no history data", 1);
                    }
                });
            } else {
                List<RecentAppInfo> updateList = recentAppInfos;
                boolean changed = false;
                // The diff runs only when a previous snapshot and contents both exist; on the
                // first refresh every recent app is fetched. For example, previous A, B and
                // current B, C give kept B, removed A and added C: B's time is refreshed, A's bean
                // is dropped, and only C is requested. Membership is decided by RecentAppInfo's
                // equals.
                if (model.recentApps != null && model.recentApps.size() != 0 && model.contents != null) {
                    List<RecentAppInfo> existList1 = new ArrayList<>(recentAppInfos);
                    existList1.retainAll(model.recentApps);
                    changed = model.updateRecentTimes(model.contents, existList1);
                    List<RecentAppInfo> removes = new ArrayList<>(model.recentApps);
                    removes.removeAll(existList1);
                    model.removeDuplicates(model.contents, removes);
                    List<RecentAppInfo> addList = new ArrayList<>(recentAppInfos);
                    addList.removeAll(existList1); // 相对于当前列表，新增的列表
                    updateList = addList;
                }
                // The snapshot is stored before the fetch completes; a failed fetch takes the
                // fetched apps out of it again so the next refresh asks for them once more.
                model.recentApps = recentAppInfos;

                // When there is nothing new to fetch, success is reported only if a kept app's
                // time rose, and the contents are re-sorted first because the order may have
                // changed.
                if (updateList.size() == 0) {
                    final boolean hasChanged = changed;
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            if(hasChanged) {
                                // The lock is taken again because the posted runnable may run
                                // after run has already released it.
                                synchronized (model.lock) {
                                    List<QuickSaasBean.ContentBean> unique = model.dedupeAndSort(model.contents);
                                    model.contents = unique;
                                    model.saasData.setContent(unique);
                                }
                                callback.onSuccess(model.saasData);
                            } else {
                                LogUtility.ee("Saas#CardModel", "no update data.");
                                callback.onFailure("no update data", 0);
                            }
                        }
                    });
                } else {
                    final List<RecentAppInfo> updateList2 = updateList;
                    // These callbacks may run after run returns, so each one takes the lock again
                    // before it touches the model.
                    RequestManager2.getInstance().getRecentGames(model.toPackageNames(updateList), new ResponseCallback<List<QuickGameItemBean>>() {
                        @Override
                        public void onPrepare() {
                            callback.onPrepare();
                        }

                        @Override
                        public void onSuccess(List<QuickGameItemBean> result) {
                            synchronized (model.lock) {
                                // The fresh beans are placed ahead of the existing ones and then
                                // deduped and sorted. The result replaces contents and is set on
                                // saasData before success is reported.
                                List<QuickSaasBean.ContentBean> list = model.buildContents(result, updateList2);
                                if (model.contents != null) {
                                    list.addAll(model.contents);
                                }
                                List<QuickSaasBean.ContentBean> unique = model.dedupeAndSort(list);

                                model.contents = unique;
                                model.saasData.setContent(unique);
                            }
                            callback.onSuccess(model.saasData);
                        }

                        @Override
                        public void onFailure(String error) {
                            synchronized (model.lock) {
                                if (model.recentApps != null) {
                                    List<RecentAppInfo> known = new ArrayList<>(model.recentApps);
                                    known.removeAll(updateList2);
                                    model.recentApps = known;
                                }
                            }
                            // The caller receives the request's error message with type 2.
                            callback.onFailure(error, 2);
                        }

                    });
                }
            }
        }
    }
}
