/*
 * Holds the state of a card that lists recently used apps: the latest recent-app snapshot, the
 * content beans built from it, and the bean they are published into. loadRecentData hands a
 * SaasRefreshTask to ThreadUtils.execute. That task calls the package-private helpers here to diff
 * snapshots and to merge, dedupe and sort the contents, and it does all of this under lock.
 * fetchData and postTask are separate paths that go to the request manager and to a cache handler.
 */
package com.meizu.flyme.quickcardsdk.request;

import android.util.Log;

import com.meizu.flyme.quickcardsdk.cache.GameCacheHandler;
import com.meizu.flyme.quickcardsdk.models.QuickGameItemBean;
import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;
import com.meizu.flyme.quickcardsdk.net.RequestManager2;
import com.meizu.flyme.quickcardsdk.utils.RecentAppInfo;
import com.meizu.flyme.quickcardsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SaasCardModel {

    private SaasCallback<QuickSaasBean> callback;
    QuickSaasBean saasData;
    /**
     * Guards recentApps, contents and saasData, which the refresh task and its request callbacks
     * read and replace.
     */
    final Object lock = new Object();
    /**
     * Recent-app snapshot from the last refresh; the next refresh compares against it to find
     * added and removed apps.
     */
    List<RecentAppInfo> recentApps;
    List<QuickSaasBean.ContentBean> contents;

    public SaasCardModel(QuickSaasBean saasData, SaasCallback<QuickSaasBean> callback) {
        this.callback = callback;
        this.saasData = saasData;
    }

    public void loadRecentData() {
        Log.d("Saas#CardModel", "getRecentDSData");
        final SaasCallback<QuickSaasBean> cb = this.callback;
        ThreadUtils.execute(new SaasRefreshTask(this, cb));
    }

    final List<String> toPackageNames(List<RecentAppInfo> recentAppInfos) {
        List<String> packageNames = new ArrayList<>();
        for (RecentAppInfo r : recentAppInfos) {
            packageNames.add(r.getPackageName());
        }
        return packageNames;
    }

    /**
     * Pairs game i with recent app i by position, so both lists must be in the same order. It
     * stops at the shorter list; for example, 3 games and 2 apps give 2 beans. A null result gives
     * null, and null apps give an empty list.
     */
    final List<QuickSaasBean.ContentBean> buildContents(List<QuickGameItemBean> result, List<RecentAppInfo> recentAppInfos) {
        if (result == null) {
            return null;
        }
        List<QuickSaasBean.ContentBean> list = new ArrayList<>();

        if (recentAppInfos != null) {
            for (int i = 0; i < result.size() && i < recentAppInfos.size(); i++) {
                QuickSaasBean.ContentBean contentBean = new QuickSaasBean.ContentBean();
                contentBean.setName(result.get(i).getName());
                contentBean.setPackageName(result.get(i).getPackageName());
                contentBean.setIconUrl(result.get(i).getIconUrl());
                contentBean.setRecentUpdateTime(recentAppInfos.get(i).getUpdateTime());
                list.add(contentBean);
            }
        }
        return list;
    }

    /**
     * Duplicates are beans that are equal under ContentBean's equals and hashCode. The HashSet
     * loses the order, so the sort restores it with the newest first.
     */
    final List<QuickSaasBean.ContentBean> dedupeAndSort(List<QuickSaasBean.ContentBean> list) {
        Set<QuickSaasBean.ContentBean> set = new HashSet<>(list);
        List<QuickSaasBean.ContentBean> unique = new ArrayList<>(set);
        Collections.sort(unique, new UpdateTimeComparator());
        return unique;
    }

    /**
     * For example, if removes holds A and the list holds beans for A, B and B by package, the set
     * starts as {A}. The A bean and the second B bean fail to add and are collected, and removeAll
     * then drops them.
     */
    final void removeDuplicates(List<QuickSaasBean.ContentBean> list, List<RecentAppInfo> removes) {
        if (list == null) {
            return;
        }
        // drop entries whose package is in removes, as well as repeated package names
        Set<String> set = new HashSet<>(toPackageNames(removes));
        List<QuickSaasBean.ContentBean> list2 = new ArrayList<>();
        for (QuickSaasBean.ContentBean contentBean : list) {
            if (!set.add(contentBean.getPackageName())) {
                list2.add(contentBean);
            }
        }
        list.removeAll(list2);
    }

    /**
     * Raises a bean's time to its matching recent app's time only when the app's time is newer,
     * and reports whether any bean changed; for example, 9 replaces 5, but 3 leaves 5 as it is.
     */
    final boolean updateRecentTimes(List<QuickSaasBean.ContentBean> list1, List<RecentAppInfo> list2) {
        boolean changed = false;
        if (list1 != null) {
            for (RecentAppInfo first : list2) {
                for (QuickSaasBean.ContentBean second : list1) {
                    if (first.getPackageName().equals(second.getPackageName()) && first.getUpdateTime() > second.getRecentUpdateTime()) {
                        second.setRecentUpdateTime(first.getUpdateTime());
                        changed = true;
                    }
                }
            }
        }
        return changed;
    }

    public void postTask(final GameCacheHandler handler) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                handler.load();
            }
        });
    }

    public void fetchData(Map<String, String> queryParams) {
        RequestManager2.getInstance().getInfiniteContent(queryParams, callback);
    }

    /**
     * The operands are swapped, so this orders by recentUpdateTime descending; for example, times
     * 5 and 9 put 9 first.
     */
    private class UpdateTimeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {

            QuickSaasBean.ContentBean l, r;
            l = (QuickSaasBean.ContentBean) lhs;
            r = (QuickSaasBean.ContentBean) rhs;
            return Long.compare(r.getRecentUpdateTime(), l.getRecentUpdateTime());
        }
    }
}
