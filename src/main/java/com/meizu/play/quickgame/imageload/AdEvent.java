package com.meizu.play.quickgame.imageload;

/**
 * Base of the game's ad calls. The id the game gives is both the code position id and the ad id
 * until a caller sets the ad id apart.
 */
public class AdEvent extends EventHolder {
    private String codePosId;
    private String adId;

    public AdEvent(String adId) {
        this.codePosId = adId;
        this.adId = adId;
    }

    public String getCodePosId() {
        return codePosId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + getAction() + ", codePosId=" + codePosId + ", adId=" + adId + "}";
    }
}
