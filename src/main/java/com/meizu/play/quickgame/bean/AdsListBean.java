/*
 * Holds an ad configuration result: a list of ad detail entries, a list of anti-cheating limit
 * entries and an ip string, each with a plain getter and setter that do no validation. The two
 * nested static classes are the element types of those lists. Being static, they hold no reference
 * to an outer instance and can be created and serialized on their own. All three classes implement
 * Serializable, so an AdsListBean can be serialized together with its list contents, as long as
 * the list objects themselves are serializable.
 */
package com.meizu.play.quickgame.bean;

import androidx.annotation.Keep;

import com.meizu.play.quickgame.net.entity.DataSupportBase;

import java.io.Serializable;
import java.util.List;

@Keep
public class AdsListBean extends DataSupportBase implements Serializable {

    /**
     * Null until setAntiCheatingVos is called. The getter returns this same list object, not a
     * copy, so changes made through it show up in this bean.
     */
    private List<AntiCheatingVosBean> antiCheatingVos;
    private List<GameAdDetailVosBean> gameAdDetailVos;
    private String ip;

    public List<AntiCheatingVosBean> getAntiCheatingVos() {
        return antiCheatingVos;
    }

    public List<GameAdDetailVosBean> getGameAdDetailVos() {
        return gameAdDetailVos;
    }

    public String getIp() {
        return ip;
    }

    public void setAntiCheatingVos(List<AntiCheatingVosBean> antiCheatingVos) {
        this.antiCheatingVos = antiCheatingVos;
    }

    public void setGameAdDetailVos(List<GameAdDetailVosBean> gameAdDetailVos) {
        this.gameAdDetailVos = gameAdDetailVos;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "AdsListBean{, gameAdDetailVos=" + gameAdDetailVos + ", antiCheatingVos=" + antiCheatingVos + ", ip=" + ip + '}';
    }

    /**
     * One ad entry. Its int fields read 0 and its String fields read null when never set.
     */
    public static class GameAdDetailVosBean implements Serializable {

        private int sourceId;
        private int type;
        private String adId;
        private String id;
        private String message;

        public String getAdId() {
            return adId;
        }

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public int getSourceId() {
            return sourceId;
        }

        public int getType() {
            return type;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "GameAdDetailVosBean{" +
                    "sourceId=" + sourceId +
                    ", type=" + type +
                    ", adId='" + adId + '\'' +
                    ", id='" + id + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    /**
     * One anti-cheating entry made only of int fields, so a field that was never set reads as 0
     * rather than null.
     */
    public static class AntiCheatingVosBean implements Serializable {

        private int type;
        private int antiType;
        private int timeLimit;
        private int countLimit;

        public int getAntiType() {
            return antiType;
        }

        public int getCountLimit() {
            return countLimit;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public int getType() {
            return type;
        }

        public void setAntiType(int antiType) {
            this.antiType = antiType;
        }

        public void setCountLimit(int countLimit) {
            this.countLimit = countLimit;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "AntiCheatingVosBean{" + "type=" + type + ", antiType=" + antiType + ", timeLimit=" + timeLimit + ", countLimit=" + countLimit + '}';
        }
    }


}
