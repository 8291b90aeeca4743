/*
 * Plain mutable holder for a limit setting: a type, plus a count and a time for a day window and
 * for a short window. Each field has a getter and a setter, and toString lists them all for
 * logging. Instances are passed to the ad classes' constructors as strategyBean.
 */
package com.meizu.quickgamead.bean;

import app.common.util.log.LogHelper;

public class LimitBean {
    /**
     * The class has no constructor, so every field starts at 0 until its setter is called.
     */
    int dayCount;
    long dayTime;
    int shortCount;
    long shortTime;
    int type;

    public int getDayCount() {
        return this.dayCount;
    }

    public long getDayTime() {
        return this.dayTime;
    }

    public int getShortCount() {
        return this.shortCount;
    }

    public long getShortTime() {
        return this.shortTime;
    }

    public int getType() {
        return this.type;
    }

    public void setDayCount(int dayCount2) {
        this.dayCount = dayCount2;
    }

    public void setDayTime(long dayTime2) {
        this.dayTime = dayTime2;
    }

    public void setShortCount(int shortCount2) {
        this.shortCount = shortCount2;
    }

    public void setShortTime(long shortTime2) {
        this.shortTime = shortTime2;
    }

    public void setType(int type2) {
        this.type = type2;
    }

    @Override
    public String toString() {
        final StringBuilder sb = LogHelper.newBuilder("LimitBean{");
        sb.append("type=").append(this.type);
        sb.append(", dayCount=").append(this.dayCount);
        sb.append(", dayTime=").append(this.dayTime);
        sb.append(", shortCount=").append(this.shortCount);
        sb.append(", shortTime=").append(this.shortTime);
        sb.append('}');
        return sb.toString();
    }
}
