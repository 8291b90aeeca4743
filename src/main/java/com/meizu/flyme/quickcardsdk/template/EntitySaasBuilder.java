package com.meizu.flyme.quickcardsdk.template;

import com.meizu.flyme.quickcardsdk.models.QuickSaasBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片实体：按顺序排列的单元格
 */
public class EntitySaasBuilder extends TemplateSaasBuilderImpl {
    private final List<CellBuilder> cells = new ArrayList<>();

    public EntitySaasBuilder addCell(CellBuilder cellBuilder) {
        if (cellBuilder != null) {
            cells.add(cellBuilder);
        }
        return this;
    }

    public List<CellBuilder> getCells() {
        return cells;
    }

    /**
     * 单张图片
     */
    public static class ImageItemBuilder extends CellBuilder {
        private String image;
        private int index;

        public ImageItemBuilder setImage(String image) {
            this.image = image;
            return this;
        }

        public String getImage() {
            return image;
        }

        public ImageItemBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * 使用指定布局的自定义单元格
     */
    public static class CustomItemBuilder extends CellBuilder {
        private int layoutId;
        private QuickSaasBean quickCardModel;

        public CustomItemBuilder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public CustomItemBuilder setQuickCardModel(QuickSaasBean quickCardModel) {
            this.quickCardModel = quickCardModel;
            return this;
        }

        public QuickSaasBean getQuickCardModel() {
            return quickCardModel;
        }
    }

    /**
     * 横排的一行：图标、标题、两行描述和按钮
     */
    public static class RowItemBuilder extends CellBuilder {
        private final String type;
        private String image;
        private String title;
        private String description;
        private String description2;
        private String btnName;
        private String actionUrl;
        private int index;
        private int minPlatformVersion = -1;

        public RowItemBuilder(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public RowItemBuilder setImage(String image) {
            this.image = image;
            return this;
        }

        public String getImage() {
            return image;
        }

        public RowItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public RowItemBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public String getDescription() {
            return description;
        }

        public RowItemBuilder setDescription2(String description2) {
            this.description2 = description2;
            return this;
        }

        public String getDescription2() {
            return description2;
        }

        public RowItemBuilder setBtnName(String btnName) {
            this.btnName = btnName;
            return this;
        }

        public String getBtnName() {
            return btnName;
        }

        public RowItemBuilder setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public RowItemBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public int getIndex() {
            return index;
        }

        /**
         * 打开游戏需要的最低平台版本，-1 表示不限
         */
        public int getMinPlatformVersion() {
            return minPlatformVersion;
        }
    }

    /**
     * 竖排的一组（三个）游戏
     */
    public static class ColumnItemBuilder extends CellBuilder {
        private final String type;
        private List<QuickSaasBean.ContentBean> columnItems;
        private int columnPosition;

        public ColumnItemBuilder(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public ColumnItemBuilder setItemList(List<QuickSaasBean.ContentBean> itemList, int position) {
            this.columnItems = itemList;
            this.columnPosition = position;
            return this;
        }

        public List<QuickSaasBean.ContentBean> getColumnItems() {
            return columnItems;
        }

        public int getColumnPosition() {
            return columnPosition;
        }
    }
}
