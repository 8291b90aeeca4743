/*
 * Mutable holder that pairs a load count with a load time, with a getter and a setter for each and
 * a toString that lists both for logging.
 */
package com.meizu.quickgamead.bean;

import app.common.util.log.LogHelper;

public class AdLoadBean {
    private int loadCount;
    private long loadTime;

    /**
     * Neither value is checked; any count or time is stored as given.
     */
    public AdLoadBean(int loadCount, long loadTime) {
        this.loadCount = loadCount;
        this.loadTime = loadTime;
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public long getLoadTime() {
        return this.loadTime;
    }

    public void setLoadCount(int loadCount2) {
        this.loadCount = loadCount2;
    }

    public void setLoadTime(long loadTime2) {
        this.loadTime = loadTime2;
    }

    @Override
    public String toString() {
        final StringBuilder sb = LogHelper.newBuilder("AdLoadBean{");
        sb.append("loadCount=").append(this.loadCount);
        sb.append(", loadTime=").append(this.loadTime);
        sb.append('}');
        return sb.toString();
    }
}
