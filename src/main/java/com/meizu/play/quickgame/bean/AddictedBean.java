package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

/**
 * One anti-addiction rule from the server: timeType 1 is a time window, 2 a play-time limit (anaType
 * 1 per game, 2 all games).
 */
@Keep
public class AddictedBean {
    private int timeType;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private String tip;
    private int duration;
    private int anaType;

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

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

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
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
        return "AddictedBean{timeType=" + timeType + ", startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", tip=" + tip + ", duration=" + duration + ", anaType=" + anaType + "}";
    }
}
