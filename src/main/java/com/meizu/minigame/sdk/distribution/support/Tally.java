package com.meizu.minigame.sdk.distribution.support;

/**
 * tally接口
 */
public interface Tally {

    /**
     * 是否已有条件为true的计数
     *
     * @return true - 至少有一次条件为true的计数；false - 没有
     */
    boolean hasCounted();

    /**
     * 计数
     *
     * @param condition 本次计数的条件
     * @return true - 计数结束；false - 计数未结束
     */
    boolean count(boolean condition);

    /**
     * tally是否已经结束计数
     *
     * @return true - 已经结束计数；false - 尚未结束计数
     */
    boolean isDone();

}
