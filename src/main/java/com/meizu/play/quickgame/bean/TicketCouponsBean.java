/*
 * Holds a coupon list response split into two lists of the same item shape, one under invalid and
 * one under apply. The two nested subclasses add no members.
 */
package com.meizu.play.quickgame.bean;

import com.meizu.play.quickgame.net.entity.DataSupportBase;

import java.util.List;

public class TicketCouponsBean extends DataSupportBase {
    private List<InvalidBean> invalid;
    private List<ApplyBean> apply;

    public TicketCouponsBean() {
    }

    public List<InvalidBean> getInvalid() {
        return invalid;
    }

    public List<ApplyBean> getApply() {
        return apply;
    }

    public void setInvalid(List<InvalidBean> invalid) {
        this.invalid = invalid;
    }

    public void setApply(List<ApplyBean> apply) {
        this.apply = apply;
    }

    @Override
    public String toString() {
        return "TicketCouponsBean{" +
                "invalid=" + invalid +
                ", apply=" + apply +
                '}';
    }

    /**
     * Empty subclass of TicketItemBean, so an item's class alone shows which of the two lists it
     * belongs to.
     */
    public static class ApplyBean extends TicketItemBean {

    }

    public static class InvalidBean extends TicketItemBean {

    }
}
