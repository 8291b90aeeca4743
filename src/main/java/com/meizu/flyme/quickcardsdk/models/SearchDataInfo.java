package com.meizu.flyme.quickcardsdk.models;

/**
 * 搜索列表中的一行：type 0 为无结果提示，type 3 为一个游戏
 */
public class SearchDataInfo {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_GAME = 3;

    private int type;
    private SearchModel model;

    public SearchDataInfo(int type) {
        this.type = type;
    }

    public SearchDataInfo(int type, SearchModel model) {
        this.type = type;
        this.model = model;
    }

    public int getType() {
        return type;
    }

    public SearchModel getModel() {
        return model;
    }
}
