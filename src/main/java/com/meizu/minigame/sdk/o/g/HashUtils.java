package com.meizu.minigame.sdk.o.g;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hashes names into file names.
 */
public class HashUtils {
    /** The MD5 of the text as 32 hex digits. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return Integer.toHexString(String.valueOf(text).hashCode());
        }
    }
}
