package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Stand-in for the quick-game server the mini-game SDK calls (o/d/RequestUtils, base https://api.example/):
 * GET quickgame/rpk/detail?packageName= answers {code, message, redirect, value:[{packageName, rpkDownloadUrl,
 * versionCode, versionName, iconUrl, name}]} for the highest version of the game packages it is given (an empty
 * value for a package it has none of); each package (a zip with manifest.json at its root) is served at its
 * rpkDownloadUrl, and its manifest icon at its iconUrl and at iconUrl/auto (where the game's loading screen asks for
 * it). GET quickgame/shortcut/config?type=&amp;packageName= and GET quickgame/menu/config?packageName=&amp;versionCode=
 * answer {code, value} with the config given for that package (or for every package), code 404 without one.
 */
public final class MiniGameApi {
    public static final String DETAIL = "/quickgame/rpk/detail";
    public static final String SHORTCUT = "/quickgame/shortcut/config";
    public static final String MENU = "/quickgame/menu/config";
    public static final String FILES = "/quickgame/rpk/file/";
    public static final String HOST = "https://api.example";
    /** The icons' host: the image loader fetches them on its own connection, which reaches this server (through
     * the run's default proxy) only over plain http. */
    private static final String ICON_HOST = "http://api.example";

    private final StandInServer server;
    /** packageName -> versionCode -> detail value. */
    private final Map<String, TreeMap<Integer, JsonObject>> games = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> shortcutConfigs = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> menuConfigs = new ConcurrentHashMap<>();
    private volatile JsonObject shortcutConfig;
    private volatile JsonObject menuConfig;

    private MiniGameApi(StandInServer server) {
        this.server = server;
    }

    /** Puts the quick-game endpoints on server; returns the API to give its data to. */
    public static MiniGameApi install(StandInServer server) {
        MiniGameApi api = new MiniGameApi(server);
        server.setHandler(DETAIL, api::detail);
        server.setHandler(SHORTCUT, api::shortcut);
        server.setHandler(MENU, api::menu);
        return api;
    }

    /**
     * A game package: the zip's manifest.json gives package (or packageName), name, versionCode, versionName and
     * icon. Serves the zip at FILES + package/versionCode/package-versionCode.rpk and the icon file beside it;
     * returns the detail value (JSON) the server now answers for it (also usable as a game of GameCentreApi).
     */
    public String addGame(byte[] rpk) throws IOException {
        byte[] manifestBytes = entry(rpk, "manifest.json");
        if (manifestBytes == null) {
            throw new IllegalArgumentException("no manifest.json at the package root");
        }
        JsonObject manifest = ApiSupport.parseObject(new String(manifestBytes, StandardCharsets.UTF_8));
        String pkg = ApiSupport.string(manifest, "package");
        if (pkg == null) {
            pkg = ApiSupport.string(manifest, "packageName");
        }
        if (pkg == null) {
            throw new IllegalArgumentException("manifest.json names no package");
        }
        int versionCode = ApiSupport.integer(manifest, "versionCode", 0);
        // The client names its cached copy after the URL's last segment, so that segment names package and version.
        String base = FILES + pkg + "/" + versionCode;
        String file = base + "/" + pkg + "-" + versionCode + ".rpk";
        server.setFile(file, rpk, "application/zip");
        JsonObject value = new JsonObject();
        value.addProperty("packageName", pkg);
        value.addProperty("rpkDownloadUrl", HOST + file);
        value.addProperty("versionCode", versionCode);
        value.addProperty("versionName", ApiSupport.string(manifest, "versionName"));
        String icon = ApiSupport.string(manifest, "icon");
        byte[] iconBytes = icon == null ? null : entry(rpk, icon.startsWith("/") ? icon.substring(1) : icon);
        if (iconBytes != null) {
            String name = icon.substring(icon.lastIndexOf('/') + 1);
            String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
            server.setFile(base + "/" + name, iconBytes, type);
            server.setFile(base + "/" + name + "/auto", iconBytes, type);
            value.addProperty("iconUrl", ICON_HOST + base + "/" + name);
        } else {
            value.add("iconUrl", null);
        }
        String name = ApiSupport.string(manifest, "name");
        value.addProperty("name", name != null ? name : pkg);
        games.computeIfAbsent(pkg, k -> new TreeMap<>());
        synchronized (games.get(pkg)) {
            games.get(pkg).put(versionCode, value);
        }
        return ApiSupport.GSON.toJson(value);
    }

    /**
     * The shortcut config (the value object: openFrequencyPerDay:{online,value}, useTimePerDay:{online,value},
     * cancelFrequencyPerDay, whiteListChannel1/2:[...], gameShowVos:[...], exitActionType, exitFrequency,
     * inPhoneModelList) for packageName, or for every package when packageName is null; a null value removes it.
     */
    public MiniGameApi setShortcutConfig(String packageName, String valueJson) {
        if (packageName == null) {
            shortcutConfig = valueJson == null ? null : ApiSupport.parseObject(valueJson);
        } else if (valueJson == null) {
            shortcutConfigs.remove(packageName);
        } else {
            shortcutConfigs.put(packageName, ApiSupport.parseObject(valueJson));
        }
        return this;
    }

    /**
     * The menu config (the value object: gloalMenuSupport, gloalRpkCenterSupport, expire (seconds),
     * centerData:{type,data}, menuList:[{name,type,content,animation,iconUrl,isNew,isEnable,updateTime}]) for
     * packageName, or for every package when packageName is null; a null value removes it.
     */
    public MiniGameApi setMenuConfig(String packageName, String valueJson) {
        if (packageName == null) {
            menuConfig = valueJson == null ? null : ApiSupport.parseObject(valueJson);
        } else if (valueJson == null) {
            menuConfigs.remove(packageName);
        } else {
            menuConfigs.put(packageName, ApiSupport.parseObject(valueJson));
        }
        return this;
    }

    private StandInServer.Response detail(StandInServer.Request request) {
        String pkg = request.fields.get("packageName");
        if (pkg == null || pkg.isEmpty()) {
            return ApiSupport.envelope(400, "packageName missing", null);
        }
        JsonArray value = new JsonArray();
        TreeMap<Integer, JsonObject> versions = games.get(pkg);
        if (versions != null) {
            synchronized (versions) {
                if (!versions.isEmpty()) {
                    value.add(versions.lastEntry().getValue().deepCopy());
                }
            }
        }
        return ApiSupport.ok(value);
    }

    private StandInServer.Response shortcut(StandInServer.Request request) {
        return config(request, shortcutConfigs, shortcutConfig, "shortcut");
    }

    private StandInServer.Response menu(StandInServer.Request request) {
        return config(request, menuConfigs, menuConfig, "menu");
    }

    private static StandInServer.Response config(StandInServer.Request request, Map<String, JsonObject> configs,
                                                 JsonObject fallback, String what) {
        String pkg = request.fields.get("packageName");
        if (pkg == null || pkg.isEmpty()) {
            return ApiSupport.envelope(400, "packageName missing", null);
        }
        JsonObject config = configs.get(pkg);
        if (config == null) {
            config = fallback;
        }
        if (config == null) {
            return ApiSupport.envelope(404, "no " + what + " config for " + pkg, null);
        }
        return ApiSupport.ok(config.deepCopy());
    }

    /** The bytes of the named entry of a zip, or null. */
    static byte[] entry(byte[] zip, String name) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (!entry.isDirectory() && entry.getName().equals(name)) {
                    return in.readAllBytes();
                }
            }
        }
        return null;
    }
}
