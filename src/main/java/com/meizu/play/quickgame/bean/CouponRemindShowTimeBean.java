/*
 * Pairs a load count with a load time as a mutable value. The constructor sets both, and the
 * setters let a caller update them in place.
 */
package com.meizu.play.quickgame.bean;

/**
 * Unlike the beans that extend DataSupportBase, this class is not Serializable and has no
 * no-argument constructor.
 */
public class CouponRemindShowTimeBean {
    private int loadCount;
    private long loadTime;

    public CouponRemindShowTimeBean(int loadCount, long loadTime) {
        this.loadCount = loadCount;
        this.loadTime = loadTime;
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public long getLoadTime() {
        return this.loadTime;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    @Override
    public String toString() {
        return "CouponRemindShowTimeBean{loadCount=" + this.loadCount + ", loadTime=" + this.loadTime + '}';
    }
}
