package com.meizu.statsapp.stats;

/**
 * App type
 */
public enum AppType {
    /**
     * Each constant carries an explicit int code, read through getValue.
     */
    APP(0),
    GAME(1),
    FLYME_TV(2),
    PAD(3);
    private int value;

    /**
     * @param value int
     */
    private AppType(int value) {
        this.value = value;
    }

    /**
     * @return int
     */
    public int getValue() {
        return value;
    }
}
