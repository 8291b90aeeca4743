package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the game backends' shared plumbing (the game centre, the quick-game server, the
 * engine/ad config server): the answer envelope, the request signature the clients compute
 * (HMAC-SHA256, lowercase hex, over the sorted "k=v&..." of every other field, values not encoded)
 * and small JSON helpers for the Api classes beside it.
 */
final class ApiSupport {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private ApiSupport() {
    }

    /** {code, message, redirect, value} answered with HTTP 200; value may be null. */
    static StandInServer.Response envelope(int code, String message, JsonElement value) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("redirect", "");
        body.add("value", value);
        return StandInServer.Response.json(200, GSON.toJson(body));
    }

    static StandInServer.Response ok(JsonElement value) {
        return envelope(200, "", value);
    }

    /** The text both clients sign: keys in String order, "k=v" joined by "&", sign itself left out. */
    static String signContent(Map<String, String> fields) {
        List<String> keys = new ArrayList<>(fields.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = fields.get(key);
            if ("sign".equals(key) || value == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(value);
        }
        return sb.toString();
    }

    static String hmacSha256Hex(String content, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] bytes = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Whether the request's sign field is the one made with key over its other fields. */
    static boolean signOk(StandInServer.Request request, String key) throws Exception {
        String sign = request.fields.get("sign");
        return sign != null && sign.equals(hmacSha256Hex(signContent(request.fields), key));
    }

    static JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }

    static JsonObject parseObject(String json) {
        JsonElement element = parse(json);
        if (!element.isJsonObject()) {
            throw new IllegalArgumentException("not a JSON object: " + json);
        }
        return element.getAsJsonObject();
    }

    static JsonArray parseArray(String json) {
        JsonElement element = parse(json);
        if (!element.isJsonArray()) {
            throw new IllegalArgumentException("not a JSON array: " + json);
        }
        return element.getAsJsonArray();
    }

    /** A string member, or null when absent or JSON null. */
    static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static int integer(JsonObject object, String name, int fallback) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? fallback : element.getAsInt();
    }

    /** Copies the named members that object has into a new object. */
    static JsonObject pick(JsonObject object, String... names) {
        JsonObject out = new JsonObject();
        for (String name : names) {
            if (object.has(name)) {
                out.add(name, object.get(name).deepCopy());
            }
        }
        return out;
    }

    /** A field read as an int, or fallback when absent or not a number. */
    static int intField(StandInServer.Request request, String name, int fallback) {
        String value = request.fields.get(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
