/*
 * Carries a preview's id, name, icon URL and type between Android components as a Parcelable;
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.meizu.minigame.sdk.distribution;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Information for preview.
 */
public class PreviewInfo implements Parcelable{

    private String previewId;
    private String name;
    private String iconUrl;
    private int type;

    /**
     * Reads the fields back in exactly the order writeToParcel writes them: three strings, then
     * the int. Reordering either side corrupts every field after the change.
     */
    public static final Creator<PreviewInfo> CREATOR = new Creator<PreviewInfo>() {
        @Override
        public PreviewInfo createFromParcel(Parcel source) {
            PreviewInfo info = new PreviewInfo();
            info.previewId = source.readString();
            info.name = source.readString();
            info.iconUrl = source.readString();
            info.type = source.readInt();
            return info;
        }

        @Override
        public PreviewInfo[] newArray(int size) {
            return new PreviewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public String toString() {
        return "PreviewInfo(mId=" + previewId
                + ", mName=" + name
                + ", mIconUrl=" + iconUrl
                + ", mType=" + type + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(previewId);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeInt(type);
    }
}
