/*
 * Model for one region of games, holding a name, a show-name flag, an int type and a list of
 * nested game entries, that can move through Java serialization or an Android Parcel.
 * writeToParcel writes the three scalar fields and then hands the list to Parcel.writeList, which
 * writes each GameDetailsBean through that bean's own writeToParcel. Reading runs the other way
 * through CREATOR, the protected Parcel constructor or readFromParcel. Each read path must take
 * values in exactly the order writeToParcel produced them, so adding a field means changing all
 * three together.
 */
package com.meizu.flyme.quickcardsdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RegionSaasBean implements Serializable, Parcelable {

    private String name;
    /**
     * Goes through a Parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean showName;
    private int type;
    private List<GameDetailsBean> gameDetails;

    public RegionSaasBean() {
    }


    /**
     * Reads in the order writeToParcel writes: string, byte, int, list; any nonzero byte becomes
     * true for showName.
     */
    protected RegionSaasBean(Parcel in) {
        name = in.readString();
        showName = in.readByte() != 0;
        type = in.readInt();
        // A fresh ArrayList is always created before readList fills it, so after unparceling
        // gameDetails is non-null even when the sender's list was null; it then arrives empty.
        gameDetails = new ArrayList<>();
        // The GameDetailsBean class loader lets readList find the nested Parcelable class recorded
        // in the stream and rebuild each entry through its CREATOR.
        in.readList(gameDetails, GameDetailsBean.class.getClassLoader());
    }

    /**
     * Entry point Android uses to unparcel; createFromParcel delegates to the protected
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RegionSaasBean> CREATOR = new Creator<RegionSaasBean>() {
        @Override
        public RegionSaasBean createFromParcel(Parcel in) {
            return new RegionSaasBean(in);
        }

        @Override
        public RegionSaasBean[] newArray(int size) {
            return new RegionSaasBean[size];
        }
    };

    public List<GameDetailsBean> getGameDetails() {
        return gameDetails;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isShowName() {
        return showName;
    }

    public void setGameDetails(List<GameDetailsBean> gameDetails) {
        this.gameDetails = gameDetails;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeByte((byte) (showName ? 1 : 0));
        parcel.writeInt(type);
        // writeList writes the element count and then each element with a type tag, so
        // GameDetailsBean entries are written by their own writeToParcel.
        parcel.writeList(gameDetails);

    }

    /**
     * Refills an existing instance using the same read order as the Parcel constructor; every
     * field is overwritten, and gameDetails is replaced by a new list rather than merged.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        showName = in.readByte() != 0;
        type = in.readInt();
        gameDetails = new ArrayList<>();
        in.readList(gameDetails, GameDetailsBean.class.getClassLoader());
    }

    /**
     * One game entry in a region, holding text, image address strings, int counts and an avatar
     * list, parceled field by field in a fixed order.
     */
    public static class GameDetailsBean implements Serializable, Parcelable {

        private String bannerUrl;
        private String ggUrl;
        private String iconUrl;
        private String imageColour;
        private String name;
        private int order;
        private String packageName;
        private int playCount;
        private int rpkId;
        private String simpleDesc;
        private String simpleDescShort;
        private List<String> avatars;

        public GameDetailsBean() {
        }


        /**
         * Reads eleven scalar fields and then the avatar list, in writeToParcel's order;
         * createStringArrayList returns null when a null list was written, so a null avatars value
         * stays null.
         */
        protected GameDetailsBean(Parcel in) {
            bannerUrl = in.readString();
            ggUrl = in.readString();
            iconUrl = in.readString();
            imageColour = in.readString();
            name = in.readString();
            order = in.readInt();
            packageName = in.readString();
            playCount = in.readInt();
            rpkId = in.readInt();
            simpleDesc = in.readString();
            simpleDescShort = in.readString();
            avatars = in.createStringArrayList();
        }

        public static final Creator<GameDetailsBean> CREATOR = new Creator<GameDetailsBean>() {
            @Override
            public GameDetailsBean createFromParcel(Parcel in) {
                return new GameDetailsBean(in);
            }

            @Override
            public GameDetailsBean[] newArray(int size) {
                return new GameDetailsBean[size];
            }
        };

        public List<String> getAvatars() {
            return avatars;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getGgUrl() {
            return ggUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImageColour() {
            return imageColour;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getPlayCount() {
            return playCount;
        }

        public int getRpkId() {
            return rpkId;
        }

        public String getSimpleDesc() {
            return simpleDesc;
        }

        public String getSimpleDescShort() {
            return simpleDescShort;
        }

        public void setAvatars(List<String> avatars) {
            this.avatars = avatars;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setGgUrl(String ggUrl) {
            this.ggUrl = ggUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setImageColour(String imageColour) {
            this.imageColour = imageColour;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public void setRpkId(int rpkId) {
            this.rpkId = rpkId;
        }

        public void setSimpleDesc(String simpleDesc) {
            this.simpleDesc = simpleDesc;
        }

        public void setSimpleDescShort(String simpleDescShort) {
            this.simpleDescShort = simpleDescShort;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(bannerUrl);
            parcel.writeString(ggUrl);
            parcel.writeString(iconUrl);
            parcel.writeString(imageColour);
            parcel.writeString(name);
            parcel.writeInt(order);
            parcel.writeString(packageName);
            parcel.writeInt(playCount);
            parcel.writeInt(rpkId);
            parcel.writeString(simpleDesc);
            parcel.writeString(simpleDescShort);
            parcel.writeStringList(avatars);
        }

        /**
         * Same read sequence as the Parcel constructor, applied to an object that already exists.
         */
        public void readFromParcel(Parcel in) {
            bannerUrl = (in.readString());
            ggUrl = in.readString();
            iconUrl = in.readString();
            imageColour = in.readString();
            name = in.readString();
            order = in.readInt();
            packageName = in.readString();
            playCount = in.readInt();
            rpkId = in.readInt();
            simpleDesc = in.readString();
            simpleDescShort = in.readString();
            avatars = in.createStringArrayList();

        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("GameDetailsBean{");
            sb.append("bannerUrl='").append(bannerUrl).append('\'');
            sb.append(", ggUrl='").append(ggUrl).append('\'');
            sb.append(", iconUrl='").append(iconUrl).append('\'');
            sb.append(", imageColour='").append(imageColour).append('\'');
            sb.append(", name='").append(name).append('\'');
            sb.append(", order=").append(order);
            sb.append(", packageName='").append(packageName).append('\'');
            sb.append(", playCount=").append(playCount);
            sb.append(", rpkId=").append(rpkId);
            sb.append(", simpleDesc='").append(simpleDesc).append('\'');
            sb.append(", simpleDescShort='").append(simpleDescShort).append('\'');
            // The list is appended through List.toString, giving bracketed comma-separated
            // entries, or null.
            sb.append(", avatars=").append(avatars);
            sb.append('}');
            return sb.toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null || GameDetailsBean.class != obj.getClass())
                return false;
            GameDetailsBean gameDetailsBean = (GameDetailsBean) obj;

            return Objects.equals(this.name, gameDetailsBean.name);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name);
        }
    }
}
