// Stand-in for the iFlytek speech SDK's result codes, com.iflytek.cloud.ErrorCode (not served by a registry).
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
