package com.meizu.flyme.quickcardsdk.net;

import static org.junit.Assert.assertEquals;

import com.sm.weather.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The request signature the game-centre API checks. */
@RunWith(RobolectricTestRunner.class)
public class RequestManager2Test {
    @Test
    public void signIsHmacOfTheOtherFieldsSortedAndUnencodedWithTheAppKey() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", "a b&c=d");
        params.put("size", "20");
        Map<String, String> signed = RequestManager2.getInstance().signedParams(params);

        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(signed).entrySet()) {
            if (!field.getKey().equals("sign")) {
                text.append(text.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            }
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        String key = RuntimeEnvironment.getApplication().getString(R.string.saas_app_key);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), signed.get("sign"));
        assertEquals("a b&c=d", signed.get("keyword"));
        assertEquals("1093", signed.get("platformVersion"));
    }
}
