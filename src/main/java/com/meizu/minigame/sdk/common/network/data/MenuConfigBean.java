/*
 * Response holder for menu configuration. The outer code, message and redirect wrap a Value
 * holding two global support switches, an expire count, one Center entry and a list of Menu items.
 * Each Menu carries display text, type, content, an animation number, an icon URL and flags.
 */
package com.meizu.minigame.sdk.common.network.data;

import java.util.List;

public class MenuConfigBean {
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
        return "MenuConfigBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", redirect='" + redirect + '\'' +
                ", value=" + value +
                '}';
    }

    public static class Value {

        public boolean gloalMenuSupport;
        public boolean gloalRpkCenterSupport; //游戏中心
        /**
         * Stored as a plain int; no unit is set here.
         */
        public int expire;
        public Center centerData;
        public List<Menu> menuList;

        /**
         * Returns the stored list itself, so changes made by the caller affect this bean.
         */
        public List<Menu> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<Menu> menuList) {
            this.menuList = menuList;
        }

        @Override
        public String toString() {
            return "Value{" +
                    "gloalMenuSupport=" + gloalMenuSupport +
                    ", gloalRpkCenterSupport=" + gloalRpkCenterSupport +
                    ", expire=" + expire +
                    ", centerData=" + centerData +
                    ", menuList=" + menuList +
                    '}';
        }

        public static class Menu {
            public String name;
            public String type;
            public String content;
            public int animation;
            public String iconUrl;
            public boolean isNew;
            /**
             * Defaults to true, so a Menu stays enabled unless the field is set to false.
             */
            public boolean isEnable = true;
            public String updateTime;

            @Override
            public String toString() {
                return "Menu{" +
                        "name='" + name + '\'' +
                        ", type='" + type + '\'' +
                        ", content='" + content + '\'' +
                        ", animation=" + animation +
                        ", iconUrl='" + iconUrl + '\'' +
                        ", isNew=" + isNew +
                        ", updateTime='" + updateTime + '\'' +
                        '}';
            }
        }


        /**
         * A pair of strings, type and data, with no further structure here.
         */
        public static class Center {
            public String type;
            public String data;

            @Override
            public String toString() {
                return "Center{" +
                        "type='" + type + '\'' +
                        ", data='" + data + '\'' +
                        '}';
            }
        }
    }
}
