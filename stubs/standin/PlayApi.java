package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the quick-game config server the play area calls through its RetrofitClient (base
 * https://api.example): GET /api/publish/config/getFile (abi, platformVersion, sdkVersion, appId, sign) answers
 * {code, message, value:{versionCode, downloadUrl}} for the engine library given for that abi, which is served at
 * downloadUrl; GET /api/publish/game/ad/get (packageName, platformVersion, sdkVersion, appId, sign) answers
 * {code, message, value:{gameAdDetailVos, antiCheatingVos, ip}} from the ad list given for the package;
 * GET /api/public/game/jump/validateGameJump (refPackageName, packageName, type) answers {code, message,
 * value:boolean}, true for the jumps allowed. The two config calls are signed like the card API's (HMAC-SHA256 hex
 * of the sorted "k=v&..."); with a key given ({@link #setSignKey}) a bad sign answers code 401.
 */
public final class PlayApi {
    public static final String ENGINE_CONFIG = "/api/publish/config/getFile";
    public static final String AD_LIST = "/api/publish/game/ad/get";
    public static final String JUMP = "/api/public/game/jump/validateGameJump";
    public static final String ENGINE_FILES = "/engine/";
    public static final String HOST = "https://api.example";
    /** The engine library's file name in its download URL. */
    public static final String ENGINE_NAME = "libcocos2djs.so";

    private final StandInServer server;
    private final Map<String, JsonObject> engines = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> adLists = new ConcurrentHashMap<>();
    private final Set<String> jumps = ConcurrentHashMap.newKeySet();
    private volatile JsonObject adList;
    private volatile String signKey;
    /** The caller's address; the server listens on 127.0.0.1 only, so every caller is there. */
    private static final String IP = "127.0.0.1";

    private PlayApi(StandInServer server) {
        this.server = server;
    }

    /** Puts the engine, ad-list and jump endpoints on server; returns the API to give its data to. */
    public static PlayApi install(StandInServer server) {
        PlayApi api = new PlayApi(server);
        server.setHandler(ENGINE_CONFIG, api::engine);
        server.setHandler(AD_LIST, api::ads);
        server.setHandler(JUMP, api::jump);
        return api;
    }

    /** The key the two config calls are signed with (the play area's param-sign key); null checks no sign. */
    public PlayApi setSignKey(String key) {
        this.signKey = key;
        return this;
    }

    /**
     * The engine library for abi ("32" or "64"; null for both) at versionCode: served at
     * ENGINE_FILES + abi/versionCode/libcocos2djs.so and offered by getFile. Null library removes it.
     */
    public PlayApi setEngine(String abi, int versionCode, byte[] library) {
        if (abi == null) {
            setEngine("32", versionCode, library);
            return setEngine("64", versionCode, library);
        }
        if (library == null) {
            engines.remove(abi);
            return this;
        }
        String path = ENGINE_FILES + abi + "/" + versionCode + "/" + ENGINE_NAME;
        server.setFile(path, library, "application/octet-stream");
        JsonObject value = new JsonObject();
        value.addProperty("versionCode", versionCode);
        value.addProperty("downloadUrl", HOST + path);
        engines.put(abi, value);
        return this;
    }

    /**
     * The ad list for packageName (null: for every package without its own): {gameAdDetailVos:[{sourceId (1 gdt,
     * 2 tt, 3 baidu, 4 oneway), type (1 banner, 2 video, 3 interaction), adId, id, message}], antiCheatingVos:
     * [{type, antiType (1 short time, 2 day), timeLimit, countLimit}]}; ip is filled in when absent. Null removes it.
     */
    public PlayApi setAdList(String packageName, String adListJson) {
        JsonObject value = adListJson == null ? null : ApiSupport.parseObject(adListJson);
        if (packageName == null) {
            adList = value;
        } else if (value == null) {
            adLists.remove(packageName);
        } else {
            adLists.put(packageName, value);
        }
        return this;
    }

    /** Allows (or, allowed false, refuses) the jump from the game refPackageName to packageName. */
    public PlayApi setJump(String refPackageName, String packageName, boolean allowed) {
        if (allowed) {
            jumps.add(refPackageName + "\n" + packageName);
        } else {
            jumps.remove(refPackageName + "\n" + packageName);
        }
        return this;
    }

    private StandInServer.Response refuse(StandInServer.Request request) throws Exception {
        String key = signKey;
        return key != null && !ApiSupport.signOk(request, key) ? ApiSupport.envelope(401, "sign error", null) : null;
    }

    private StandInServer.Response engine(StandInServer.Request request) throws Exception {
        StandInServer.Response refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        String abi = request.fields.get("abi");
        JsonObject value = abi == null ? null : engines.get(abi);
        if (value == null) {
            return ApiSupport.envelope(404, "no engine for abi " + abi, null);
        }
        return ApiSupport.ok(value.deepCopy());
    }

    private StandInServer.Response ads(StandInServer.Request request) throws Exception {
        StandInServer.Response refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        String pkg = request.fields.get("packageName");
        JsonObject value = pkg == null ? null : adLists.get(pkg);
        if (value == null) {
            value = adList;
        }
        if (value == null) {
            return ApiSupport.envelope(404, "no ads for " + pkg, null);
        }
        value = value.deepCopy();
        for (String list : new String[]{"gameAdDetailVos", "antiCheatingVos"}) {
            JsonElement element = value.get(list);
            if (element == null || element.isJsonNull()) {
                value.add(list, new JsonArray());
            }
        }
        if (ApiSupport.string(value, "ip") == null) {
            value.addProperty("ip", IP);
        }
        return ApiSupport.ok(value);
    }

    private StandInServer.Response jump(StandInServer.Request request) {
        String ref = request.fields.get("refPackageName");
        String pkg = request.fields.get("packageName");
        if (pkg == null) {
            return ApiSupport.envelope(400, "packageName missing", null);
        }
        return ApiSupport.ok(new JsonPrimitive(jumps.contains(ref + "\n" + pkg)));
    }
}
