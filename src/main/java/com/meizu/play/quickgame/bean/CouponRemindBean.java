/*
 * Holds three int settings for a coupon reminder: a coupon count, a toast frequency count and a
 * toast frequency day value. Each has a plain getter and setter with no range checks.
 */
package com.meizu.play.quickgame.bean;

import com.meizu.play.quickgame.net.entity.DataSupportBase;

public class CouponRemindBean extends DataSupportBase {
    /**
     * All three fields read 0 when never set, and no setter rejects a negative value.
     */
    private int couponCount;
    private int toastFrequencyCount;
    private int toastFrequencyDay;

    public int getCouponCount() {
        return this.couponCount;
    }

    public int getToastFrequencyCount() {
        return this.toastFrequencyCount;
    }

    public int getToastFrequencyDay() {
        return this.toastFrequencyDay;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setToastFrequencyCount(int toastFrequencyCount) {
        this.toastFrequencyCount = toastFrequencyCount;
    }

    public void setToastFrequencyDay(int toastFrequencyDay) {
        this.toastFrequencyDay = toastFrequencyDay;
    }

    @Override
    public String toString() {
        return "CouponRemindBean{toastFrequencyCount=" + this.toastFrequencyCount + ", couponCount=" + this.couponCount + ", toastFrequencyDay=" + this.toastFrequencyDay + '}';
    }
}
