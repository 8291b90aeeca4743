/*
 * Models the home data as a tab list, in which each tab carries its own list of QuickSaasBean
 * blocks. Both classes are Serializable and Parcelable. Fields are parceled in a fixed order: id,
 * name, type and tab list for the outer bean, and id, tabName, tabIcon, order and block list for
 * each tab. The Parcel constructor and readFromParcel read fields in exactly the order
 * writeToParcel writes them, so adding or moving a field means changing all three together.
 */
package com.meizu.flyme.quickcardsdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * quickcard依赖用的bean
 */

public class HomeTabBean implements Serializable,Parcelable {

    private int id;
    private String name;
    private int type;
    //tab页
    private List<TabListBean> tabList;

    /**
     * Used by CREATOR; reads fields in the same sequence writeToParcel writes them.
     */
    protected HomeTabBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readInt();
        // A null list, which writeTypedList records as a length of -1, comes back as null, not as
        // an empty list.
        tabList = in.createTypedArrayList(TabListBean.CREATOR);
    }

    public HomeTabBean() {

    }

    public static final Creator<HomeTabBean> CREATOR = new Creator<HomeTabBean>() {
        @Override
        public HomeTabBean createFromParcel(Parcel in) {
            return new HomeTabBean(in);
        }

        @Override
        public HomeTabBean[] newArray(int size) {
            return new HomeTabBean[size];
        }
    };

    public List<TabListBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HomeTabBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", tabList=" + tabList +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeTypedList(tabList);
    }

    /**
     * Overwrites every field of an existing instance in place, in the same order as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readInt();
        this.name = source.readString();
        this.type = source.readInt();
        this.tabList = source.createTypedArrayList(TabListBean.CREATOR);
    }


    /**
     * One tab: its id, display name, icon string, sort position and the blocks shown in it,
     * parceled with the same ordering rule as the outer bean.
     */
    public static class TabListBean implements Serializable,Parcelable {

        private int id;//tab的Id
        private String tabName;//tab名称
        private String tabIcon;//tab图标
        private int order;//排列顺序
        private List<QuickSaasBean> blockList;//板块列表

        protected TabListBean(Parcel in) {
            id = in.readInt();
            tabName = in.readString();
            tabIcon = in.readString();
            order = in.readInt();
            // Relies on QuickSaasBean.CREATOR reading exactly what QuickSaasBean.writeToParcel
            // writes for each block.
            blockList = in.createTypedArrayList(QuickSaasBean.CREATOR);
        }

        public TabListBean() {

        }

        public static final Creator<TabListBean> CREATOR = new Creator<TabListBean>() {
            @Override
            public TabListBean createFromParcel(Parcel in) {
                return new TabListBean(in);
            }

            @Override
            public TabListBean[] newArray(int size) {
                return new TabListBean[size];
            }
        };

        public List<QuickSaasBean> getBlockList() {
            return blockList;
        }

        public void setBlockList(List<QuickSaasBean> blockList) {
            this.blockList = blockList;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }


        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public String getTabIcon() {
            return tabIcon;
        }

        public void setTabIcon(String tabIcon) {
            this.tabIcon = tabIcon;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(tabName);
            dest.writeString(tabIcon);
            dest.writeInt(order);
            // Must stay last, matching the Parcel constructor and readFromParcel, which read the
            // block list after order.
            dest.writeTypedList(blockList);
        }
        /**
         * Replaces all fields, including the block list, in place.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.tabName = source.readString();
            this.tabIcon = source.readString();
            this.order = source.readInt();
            this.blockList = source.createTypedArrayList(QuickSaasBean.CREATOR);
        }

        @Override
        public String toString() {
            return "TabListBean{" +
                    "id=" + id +
                    ", tabName='" + tabName + '\'' +
                    ", tabIcon='" + tabIcon + '\'' +
                    ", order=" + order +
                    ", blockList=" + blockList +
                    '}';
        }

    }
}
