package com.meizu.flyme.quickcardsdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 一个板块（卡片）的数据：样式、标题、展示个数和游戏列表。
 * 同时以 Parcelable 和 Java 序列化（磁盘缓存）的形式传递。
 */
public class QuickSaasBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String key;
    private CardTypeSaas cardStyleUniqueId;
    private String gameIds;
    private int showMax;
    private int order;
    private int showName;
    private String title;
    private String source;
    private boolean regionShowName;
    private List<ContentBean> content;

    public QuickSaasBean() {
    }

    protected QuickSaasBean(Parcel in) {
        id = in.readInt();
        key = in.readString();
        int style = in.readInt();
        cardStyleUniqueId = style < 0 ? null : CardTypeSaas.values()[style];
        gameIds = in.readString();
        showMax = in.readInt();
        order = in.readInt();
        showName = in.readInt();
        title = in.readString();
        source = in.readString();
        regionShowName = in.readByte() != 0;
        content = in.createTypedArrayList(ContentBean.CREATOR);
    }

    public static final Creator<QuickSaasBean> CREATOR = new Creator<QuickSaasBean>() {
        @Override
        public QuickSaasBean createFromParcel(Parcel in) {
            return new QuickSaasBean(in);
        }

        @Override
        public QuickSaasBean[] newArray(int size) {
            return new QuickSaasBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(key);
        dest.writeInt(cardStyleUniqueId == null ? -1 : cardStyleUniqueId.ordinal());
        dest.writeString(gameIds);
        dest.writeInt(showMax);
        dest.writeInt(order);
        dest.writeInt(showName);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeByte((byte) (regionShowName ? 1 : 0));
        dest.writeTypedList(content);
    }

    /**
     * 卡片缓存（内存、曝光记录）使用的键：板块 id
     */
    public String getCardCacheKey() {
        return String.valueOf(id);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public CardTypeSaas getCardStyleUniqueId() {
        return cardStyleUniqueId;
    }

    public void setCardStyleUniqueId(CardTypeSaas cardStyleUniqueId) {
        this.cardStyleUniqueId = cardStyleUniqueId;
    }

    public String getGameIds() {
        return gameIds;
    }

    public void setGameIds(String gameIds) {
        this.gameIds = gameIds;
    }

    public int getShowMax() {
        return showMax;
    }

    public void setShowMax(int showMax) {
        this.showMax = showMax;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getShowName() {
        return showName;
    }

    public void setShowName(int showName) {
        this.showName = showName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isRegionShowName() {
        return regionShowName;
    }

    public void setRegionShowName(boolean regionShowName) {
        this.regionShowName = regionShowName;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "QuickSaasBean{id=" + id + ", key='" + key + "', cardStyleUniqueId=" + cardStyleUniqueId
                + ", showMax=" + showMax + ", order=" + order + ", showName=" + showName
                + ", title='" + title + "', source='" + source + "', content="
                + (content == null ? "null" : String.valueOf(content.size())) + "}";
    }

    /**
     * 板块中的一个游戏。两个条目按包名判断相同。
     */
    public static class ContentBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String packageName;
        private String iconUrl;
        private int playCount;
        private String simpleDesc;
        private String simpleDescShort;
        private String bannerUrl;
        private String imageColour;
        private String ggUrl;
        private int rpkId;
        private int order;
        private long recentUpdateTime;
        private boolean exposed;
        private int exposedCount;
        private long latestExposedTime;

        public ContentBean() {
        }

        protected ContentBean(Parcel in) {
            name = in.readString();
            packageName = in.readString();
            iconUrl = in.readString();
            playCount = in.readInt();
            simpleDesc = in.readString();
            simpleDescShort = in.readString();
            bannerUrl = in.readString();
            imageColour = in.readString();
            ggUrl = in.readString();
            rpkId = in.readInt();
            order = in.readInt();
            recentUpdateTime = in.readLong();
            exposed = in.readByte() != 0;
            exposedCount = in.readInt();
            latestExposedTime = in.readLong();
        }

        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(packageName);
            dest.writeString(iconUrl);
            dest.writeInt(playCount);
            dest.writeString(simpleDesc);
            dest.writeString(simpleDescShort);
            dest.writeString(bannerUrl);
            dest.writeString(imageColour);
            dest.writeString(ggUrl);
            dest.writeInt(rpkId);
            dest.writeInt(order);
            dest.writeLong(recentUpdateTime);
            dest.writeByte((byte) (exposed ? 1 : 0));
            dest.writeInt(exposedCount);
            dest.writeLong(latestExposedTime);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getSimpleDesc() {
            return simpleDesc;
        }

        public void setSimpleDesc(String simpleDesc) {
            this.simpleDesc = simpleDesc;
        }

        public String getSimpleDescShort() {
            return simpleDescShort;
        }

        public void setSimpleDescShort(String simpleDescShort) {
            this.simpleDescShort = simpleDescShort;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getImageColour() {
            return imageColour;
        }

        public void setImageColour(String imageColour) {
            this.imageColour = imageColour;
        }

        public String getGgUrl() {
            return ggUrl;
        }

        public void setGgUrl(String ggUrl) {
            this.ggUrl = ggUrl;
        }

        public int getRpkId() {
            return rpkId;
        }

        public void setRpkId(int rpkId) {
            this.rpkId = rpkId;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public long getRecentUpdateTime() {
            return recentUpdateTime;
        }

        public void setRecentUpdateTime(long recentUpdateTime) {
            this.recentUpdateTime = recentUpdateTime;
        }

        public boolean isExposed() {
            return exposed;
        }

        public void setExposed(boolean exposed) {
            this.exposed = exposed;
        }

        public int getExposedCount() {
            return exposedCount;
        }

        public void setExposedCount(int exposedCount) {
            this.exposedCount = exposedCount;
        }

        public long getLatestExposedTime() {
            return latestExposedTime;
        }

        public void setLatestExposedTime(long latestExposedTime) {
            this.latestExposedTime = latestExposedTime;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ContentBean that = (ContentBean) o;
            return packageName == null ? that.packageName == null : packageName.equals(that.packageName);
        }

        @Override
        public int hashCode() {
            return packageName == null ? 0 : packageName.hashCode();
        }

        @Override
        public String toString() {
            return "ContentBean{name='" + name + "', packageName='" + packageName + "', playCount=" + playCount
                    + ", exposed=" + exposed + ", exposedCount=" + exposedCount + "}";
        }
    }
}
