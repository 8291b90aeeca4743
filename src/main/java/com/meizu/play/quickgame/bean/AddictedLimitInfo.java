package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

/**
 * The anti-addiction limits built from the server's rules: msg1 is shown for the time window, msg2 for
 * the play-time limit.
 */
@Keep
public class AddictedLimitInfo {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int timeType;
    private String msg1;
    private String msg2;
    private int duration;
    private int anaType;

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getMsg1() {
        return msg1;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAnaType() {
        return anaType;
    }

    public void setAnaType(int anaType) {
        this.anaType = anaType;
    }

    @Override
    public String toString() {
        return "AddictedLimitInfo{startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", timeType=" + timeType + ", msg1=" + msg1 + ", msg2=" + msg2 + ", duration=" + duration + ", anaType=" + anaType + "}";
    }
}
