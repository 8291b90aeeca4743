/*
 * Builds a signature for a request from a first string, the path of a URL, a parameter map and a
 * header map. Parameters are copied and merged with the app key and any If-None-Match or
 * If-Modified-Since header, then sorted, percent-encoded and joined into canonical text passed to
 * ByteHasher.hash.
 */
package com.meizu.statsapp.stats;

import com.meizu.statsapp.util.http.config.SdkConfig;
import com.meizu.statsapp.v3.utils.log.Logger;
import app.common.util.log.LogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestSigner {
    public static String TAG = "g";
    public static String IF_NONE_MATCH = "If-None-Match";
    public static String IF_MODIFIED_SINCE = "If-Modified-Since";

    // Percent-encodes a value, using %20 for spaces, %2A for '*' and leaving '~' unescaped.
    private static String encode(String str) {
        if (str == null) {
            return null;
        }

        try {
            // URLEncoder writes spaces as '+', while a literal '+' is already %2B, so the
            // replacement touches only spaces: "a b+" becomes "a%20b%2B".
            return URLEncoder.encode(str, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException unused) {
            return null;
        }
    }

    // Hashes "<str>\n<path of str2>\n<sorted, encoded query of map plus key and cache headers>".
    public static String sign(String str, String str2, Map<String, String> map, Map<String, String> map2) {
        String uri;
        // Copying leaves the caller's map unchanged by the puts below; a null map throws here.
        HashMap hashMap = new HashMap(map);
        try {
            uri = new URI(str2).getPath();
        } catch (URISyntaxException e) {
            Logger.w(TAG,
                    LogHelper.newBuilder("Exception: ").append(e.toString()).append(" - Cause: ").append(e.getCause())
                    .toString());
            // An unparseable URL is signed with an empty path.
            uri = "";
        }

        // This overwrites any caller parameter named "key".
        hashMap.put("key", SdkConfig.APP_KEY);
        if (map2 != null && map2.containsKey(IF_NONE_MATCH)) {
            hashMap.put(IF_NONE_MATCH, map2.get(IF_NONE_MATCH));
        }

        if (map2 != null && map2.containsKey(IF_MODIFIED_SINCE)) {
            hashMap.put(IF_MODIFIED_SINCE, map2.get(IF_MODIFIED_SINCE));
        }
        ArrayList arrayList = new ArrayList(hashMap.keySet());
        // Natural String order puts uppercase first, so "If-None-Match" precedes "key".
        Collections.sort(arrayList);
        StringBuilder sb = new StringBuilder();
        for (String str3 : (List<String>) arrayList) {
            sb.append("&");
            sb.append(encode(str3));
            sb.append("=");
            // A null value is appended as the text "null".
            sb.append(encode((String) hashMap.get(str3)));
        }
        // The map always holds "key", so the string is non-empty and substring(1) only drops the
        // leading '&'.
        return ByteHasher.hash(((str + "\n" + uri + "\n" + sb.toString().substring(1)).getBytes()));
    }
}
