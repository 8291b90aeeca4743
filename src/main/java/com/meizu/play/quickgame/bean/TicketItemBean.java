/*
 * Describes one coupon item as plain mutable data: a code, two int amounts, a name, a long overdue
 * timestamp, an int type and a checked flag. Every field has a getter and a setter, and toString
 * prints all seven.
 */
package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

import com.meizu.play.quickgame.net.entity.DataSupportBase;

import java.io.Serializable;

@Keep
public class TicketItemBean extends DataSupportBase implements Serializable {
    private String code;
    private int value;
    private int payValue;
    private String couponName;
    /**
     * This is a long while the other numbers are ints, and this class fixes no unit for it.
     */
    private long overdueTime;
    private int type;
    /**
     * The checked flag is not part of the coupon data; it has its own setter so a caller can mark
     * an item, and toString reports it with the other fields.
     */
    private boolean checked;

    public TicketItemBean() {
    }

    public String getCode() {
        return code;
    }

    public int getValue() {
        return value;
    }

    public int getPayValue() {
        return payValue;
    }

    public String getCouponName() {
        return couponName;
    }

    public long getOverdueTime() {
        return overdueTime;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setPayValue(int payValue) {
        this.payValue = payValue;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setOverdueTime(long overdueTime) {
        this.overdueTime = overdueTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TicketItemBean{" +
                "code='" + code + '\'' +
                ", value=" + value +
                ", payValue=" + payValue +
                ", couponName='" + couponName + '\'' +
                ", overdueTime=" + overdueTime +
                ", type=" + type +
                ", checked=" + checked +
                '}';
    }
}
