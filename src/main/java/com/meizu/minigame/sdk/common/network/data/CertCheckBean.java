/*
 * Response holder for a certification check. The outer code, message and redirect wrap a Value
 * that carries the user id, the submitted identity details with a result string for each field,
 * and a game result. Fields are public and read directly; the nested toString methods build a full
 * dump of the tree.
 */
package com.meizu.minigame.sdk.common.network.data;

public class CertCheckBean {
    public int code;
    public String message;
    public String redirect;
    /**
     * May be null; toString then prints "value=null".
     */
    public Value value;

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "CertCheckBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", redirect='" + redirect + '\'' +
                ", value=" + value +
                '}';
    }

    public static class Value {

        public long userId;
        public Detail detail;
        public GameResult gameResult;

        @Override
        public String toString() {
            return "Value{" +
                    "detail=" + detail +
                    ", gameResult=" + gameResult +
                    ", userId=" + userId +
                    '}';
        }

        /**
         * Each submitted field (idName, idNumber, phone) has a matching *Result string.
         */
        public static class Detail {
            public String idName;
            public String idNumber;
            public String phone;
            public String idNameResult;
            public String idNumberResult;
            public String phoneResult;
            public String certTime;

            @Override
            public String toString() {
                return "Detail{" +
                        "idName='" + idName + '\'' +
                        ", idNumber='" + idNumber + '\'' +
                        ", phone='" + phone + '\'' +
                        ", idNameResult='" + idNameResult + '\'' +
                        ", idNumberResult='" + idNumberResult + '\'' +
                        ", phoneResult='" + phoneResult + '\'' +
                        ", certTime='" + certTime + '\'' +
                        '}';
            }
        }

        /**
         * Its fields are package-private and have no accessors, so only code in this package can
         * read them directly.
         */
        public static class GameResult {
            String errorMsg;
            int result;

            @Override
            public String toString() {
                return "GameResult{" +
                        "errorMsg='" + errorMsg + '\'' +
                        ", result=" + result +
                        '}';
            }
        }
    }


}
