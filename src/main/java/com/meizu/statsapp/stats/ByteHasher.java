package com.meizu.statsapp.stats;

import java.security.MessageDigest;

/**
 * 签名摘要，以及扩展设备标识（OAID）是否可用
 */
public class ByteHasher {
    /**
     * SHA-256 摘要的小写十六进制串，失败时返回空串
     */
    public static String hash(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] result = digest.digest(bytes);
            StringBuilder sb = new StringBuilder(result.length * 2);
            for (byte b : result) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 移动安全联盟的设备标识 SDK 在类路径上时可以取 OAID 等扩展标识
     */
    public static boolean isExtIdentifierSupported() {
        try {
            Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
