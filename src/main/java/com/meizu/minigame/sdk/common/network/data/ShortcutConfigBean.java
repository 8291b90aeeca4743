/*
 * Response holder for shortcut configuration. The outer code, message and redirect wrap a Value
 * with per-day open and use-time limits (each with an online switch), a per-day cancel count, two
 * channel string lists, recommended games, exit action settings and a phone-model flag.
 */
package com.meizu.minigame.sdk.common.network.data;

import java.util.List;

public class ShortcutConfigBean {
    public int code;
    public String message;
    public String redirect;
    public Value value;

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ShortcutConfigBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", redirect='" + redirect + '\'' +
                ", value=" + value +
                '}';
    }

    public static class Value {
        /**
         * Null until assigned; toString then prints "null" for it.
         */
        public OpenFrequencyPerDay openFrequencyPerDay;
        public UseTimePerDay useTimePerDay;
        /**
         * Defaults to 3 when the field is never assigned.
         */
        public int cancelFrequencyPerDay = 3;
        public List<String> whiteListChannel1;
        public List<String> whiteListChannel2;
        public List<RecommandGameInfo> gameShowVos;
        public int exitActionType;
        public int exitFrequency;

        public boolean inPhoneModelList;

        @Override
        public String toString() {
            return "Value{" +
                    "openFrequencyPerDay=" + openFrequencyPerDay +
                    ", useTimePerDay=" + useTimePerDay +
                    ", cancelFrequencyPerDay=" + cancelFrequencyPerDay +
                    ", whiteListChannel1=" + whiteListChannel1 +
                    ", whiteListChannel2=" + whiteListChannel2 +
                    ", gameShowVos=" + gameShowVos +
                    ", exitActionType=" + exitActionType +
                    ", exitFrequency=" + exitFrequency +
                    ", inPhoneModelList=" + inPhoneModelList +
                    '}';
        }

        /**
         * online defaults to false, so the limit is off unless it is set.
         */
        public static class OpenFrequencyPerDay {
            public boolean online = false;
            public int value;

            @Override
            public String toString() {
                return "OpenFrequencyPerDay{" +
                        "online=" + online +
                        ", value=" + value +
                        '}';
            }
        }

        public static class UseTimePerDay {
            public boolean online = false;
            /**
             * A long here, while the open-frequency value is an int.
             */
            public long value;

            @Override
            public String toString() {
                return "UseTimePerDay{" +
                        "online=" + online +
                        ", value=" + value +
                        '}';
            }
        }

        /**
         * Has no toString, so Value.toString prints each entry of gameShowVos in Object's default
         * class-and-hash form.
         */
        public static class RecommandGameInfo {
            public String name;
            public String type;
            public long rpkId;
            public int playCount;
            public String simpleDesc;
            public String packageName;
            public String iconUrl;
        }
    }
}
