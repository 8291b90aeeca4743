package com.meizu.flyme.quickcardsdk.utils;

/**
 * 最近玩过的一个游戏：包名和最后使用时间。按包名判断相同。
 */
public class RecentAppInfo {
    private final String packageName;
    private final long updateTime;

    public RecentAppInfo(String packageName, long updateTime) {
        this.packageName = packageName;
        this.updateTime = updateTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentAppInfo)) {
            return false;
        }
        RecentAppInfo other = (RecentAppInfo) o;
        return packageName == null ? other.packageName == null : packageName.equals(other.packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
