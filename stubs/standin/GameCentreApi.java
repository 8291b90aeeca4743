package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game-centre list API (GET https://api.example/quickcard/&lt;path&gt;) that the card SDK's
 * net/RequestManager2 calls: home, tab, region, block/infinite, games/recent, search and block/games, each
 * answered as {code, message, redirect, value} from the games it is given (and the tabs, regions and block
 * lists it is given or builds from them). Every request must carry the sign the client makes: HMAC-SHA256
 * (lowercase hex) over all its other query fields sorted by key as "k=v&...", unencoded, keyed with the
 * SaasConfig appKey given to {@link #setAppKey}; with an empty key the client sends no sign and none is
 * expected. A bad or missing sign answers code 401.
 */
public final class GameCentreApi {
    public static final String BASE = "/quickcard/";
    /** The card styles whose games are paged through block/infinite, by name and by enum number. */
    private static final List<String> LIMITLESS = Arrays.asList(
            "MULTI_LIMITLESS_BOTTOM", "MULTI_RANK_LIMITLESS_BOTTOM", "MULTI_FIND_LIMITLESS_BOTTOM", "3", "4", "5");
    private static final int LIMITLESS_FIRST_PAGE = 10;
    private static final int BUILT_BLOCK_SIZE = 3;

    private volatile String appKey = "";
    private static final int HOME_ID = 1;
    private static final String HOME_NAME = "Game centre";
    /** How many blocks of each tab home answers (one fewer with isShowUsingTime=true: the play-time header takes the
     * first slot, which is why the client's "more" start adds one): the client's len. */
    private static final int HOME_PAGE_SIZE = 6;
    private volatile Map<String, JsonObject> games = Collections.emptyMap();
    private volatile JsonArray tabs;
    private final Map<String, JsonObject> regions = new ConcurrentHashMap<>();
    private final Map<String, List<String>> lists = new ConcurrentHashMap<>();

    private GameCentreApi() {
    }

    /** Puts the game-centre endpoints on server; returns the API to give its data to. */
    public static GameCentreApi install(StandInServer server) {
        GameCentreApi api = new GameCentreApi();
        server.setHandler(BASE + "home", api::home);
        server.setHandler(BASE + "tab", api::tab);
        server.setHandler(BASE + "region", api::region);
        server.setHandler(BASE + "block/infinite", api::infinite);
        server.setHandler(BASE + "games/recent", api::recent);
        server.setHandler(BASE + "search", api::search);
        server.setHandler(BASE + "block/games", api::blockGames);
        return api;
    }

    /** The signing key (the app's SaasConfig appKey); null or "" expects unsigned requests. */
    public GameCentreApi setAppKey(String appKey) {
        this.appKey = appKey == null ? "" : appKey;
        return this;
    }

    /**
     * The games, in order, as a JSON array of objects keyed by packageName: name, iconUrl, playCount,
     * simpleDesc, simpleDescShort, bannerUrl, imageColour, ggUrl, rpkId, versionCode, versionName,
     * rpkDownloadUrl, avatars (each optional).
     */
    public synchronized GameCentreApi setGames(String gamesJson) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement element : ApiSupport.parseArray(gamesJson)) {
            JsonObject game = element.getAsJsonObject();
            String pkg = ApiSupport.string(game, "packageName");
            if (pkg == null) {
                throw new IllegalArgumentException("game without packageName: " + game);
            }
            map.put(pkg, game);
        }
        this.games = Collections.unmodifiableMap(map);
        return this;
    }

    /** One more game (a JSON object as in {@link #setGames}, e.g. what MiniGameApi.addGame returns); a game
     * with the same packageName is replaced in place. */
    public synchronized GameCentreApi addGame(String gameJson) {
        JsonObject game = ApiSupport.parseObject(gameJson);
        String pkg = ApiSupport.string(game, "packageName");
        if (pkg == null) {
            throw new IllegalArgumentException("game without packageName: " + game);
        }
        Map<String, JsonObject> map = new LinkedHashMap<>(games);
        map.put(pkg, game);
        this.games = Collections.unmodifiableMap(map);
        return this;
    }

    /**
     * The tabs as a JSON array: [{id, tabName, tabIcon, order, blocks:[{id, key, cardStyleUniqueId (CardTypeSaas
     * name or number), showMax, showName, title, source, order, packageNames:[...]}]}]. Null (the default)
     * builds one tab (id 1) whose blocks are the games in runs of three (the well card shows full threes), style MULTI_WELL, ids 1, 2, ...
     */
    public GameCentreApi setTabs(String tabsJson) {
        this.tabs = tabsJson == null ? null : ApiSupport.parseArray(tabsJson);
        return this;
    }

    /** A region: {name, showName (boolean), type (10, 20 or 30), packageNames:[...]}; null removes it. */
    public GameCentreApi setRegion(String regionId, String regionJson) {
        if (regionJson == null) {
            regions.remove(regionId);
        } else {
            regions.put(regionId, ApiSupport.parseObject(regionJson));
        }
        return this;
    }

    /** The games block/games answers for groupId (and blockId, null when the request has none). Without a
     * list, groupId+blockId answers that tab block's games. */
    public GameCentreApi setBlockGames(String groupId, String blockId, List<String> packageNames) {
        lists.put(groupKey(groupId, blockId), new ArrayList<>(packageNames));
        return this;
    }

    /** The games block/games answers for blockId + cornerGroupId (and cornerId, null when the request has none). */
    public GameCentreApi setCornerGames(String blockId, String cornerGroupId, String cornerId, List<String> packageNames) {
        lists.put(cornerKey(blockId, cornerGroupId, cornerId), new ArrayList<>(packageNames));
        return this;
    }

    private static String groupKey(String groupId, String blockId) {
        return "group\n" + groupId + "\n" + blockId;
    }

    private static String cornerKey(String blockId, String cornerGroupId, String cornerId) {
        return "corner\n" + blockId + "\n" + cornerGroupId + "\n" + cornerId;
    }

    /** The answer to a request that may not be served (bad sign), or null. */
    private StandInServer.Response refuse(StandInServer.Request request) throws Exception {
        String key = appKey;
        if (key.isEmpty() ? request.fields.containsKey("sign") : !ApiSupport.signOk(request, key)) {
            return ApiSupport.envelope(401, "sign error", null);
        }
        return null;
    }

    private StandInServer.Response home(StandInServer.Request request) throws Exception {
        StandInServer.Response refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        boolean usingTime = Boolean.parseBoolean(request.fields.get("isShowUsingTime"));
        int size = Math.max(0, HOME_PAGE_SIZE - (usingTime ? 1 : 0));
        JsonArray tabList = new JsonArray();
        for (JsonObject tab : tabs()) {
            tabList.add(tab(tab, 0, size));
        }
        JsonObject home = new JsonObject();
        home.addProperty("id", HOME_ID);
        home.addProperty("name", HOME_NAME);
        home.addProperty("type", tabList.size() == 1 ? 1 : 2);
        home.add("tabList", tabList);
        return ApiSupport.ok(home);
    }

    private StandInServer.Response tab(StandInServer.Request request) throws Exception {
        StandInServer.Response refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        JsonObject tab = findTab(request.fields.get("tabId"));
        if (tab == null) {
            return ApiSupport.envelope(404, "no tab " + request.fields.get("tabId"), null);
        }
        int start = ApiSupport.intField(request, "start", 0);
        int len = ApiSupport.intField(request, "len", Integer.MAX_VALUE);
        if (start < 0 || len < 0) {
            return ApiSupport.envelope(400, "bad start or len", null);
        }
        return ApiSupport.ok(tab(tab, start, len));
    }

    private StandInServer.Response region(StandInServer.Request request) throws Exception {
        StandInServer.Response refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        String regionId = request.fields.get("regionId");
        JsonObject region = regionId == null ? null : regions.get(regionId);
        if (region == null) {
            return ApiSupport.envelope(404, "no region " + regionId, null);
        }
        JsonArray details = new JsonArray();
        List<JsonObject> list = resolve(region.getAsJsonArray("packageNames"));
        for (int i = 0; i < list.size(); i++) {
            JsonObject detail = ApiSupport.pick(list.get(i), "bannerUrl", "ggUrl", "iconUrl", "imageColour", "name",
                    "packageName", "playCount", "rpkId", "simpleDesc", "simpleDescShort", "avatars");
            detail.addProperty("order", i + 1);
            details.add(detail);
        }
        JsonObject value = new JsonObject();
        value.addProperty("name", ApiSupport.string(region, "name"));
        value.addProperty("showName", region.has("showName") && region.get("showName").getAsBoolean());
        value.addProperty("type", ApiSupport.integer(region, "type", 0));
        value.add("gameDetails", details);
        return ApiSupport.ok(value);
    }

    private StandInServer.Response infinite(StandInServer.Request request) throws Exception {
        StandInServer.Response refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        JsonObject block = findBlock(request.fields.get("blockId"));
        if (block == null) {
            return ApiSupport.envelope(404, "no block " + request.fields.get("blockId"), null);
        }
        int start = ApiSupport.intField(request, "start", 0);
        int len = ApiSupport.intField(request, "len", LIMITLESS_FIRST_PAGE);
        if (start < 0 || len < 0) {
            return ApiSupport.envelope(400, "bad start or len", null);
        }
        List<JsonObject> list = resolve(block.getAsJsonArray("packageNames"));
        JsonObject value = new JsonObject();
        value.add("content", contents(page(list, start, len), start));
        return ApiSupport.ok(value);
    }

    private StandInServer.Response recent(StandInServer.Request request) throws Exception {
        StandInServer.Response refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        String names = request.fields.get("packageNames");
        JsonArray value = new JsonArray();
        if (names != null) {
            for (String pkg : names.split(",")) {
                JsonObject game = games.get(pkg.trim());
                if (game != null) {
                    value.add(ApiSupport.pick(game, "packageName", "name", "iconUrl", "versionCode", "versionName",
                            "rpkDownloadUrl"));
                }
            }
        }
        return ApiSupport.ok(value);
    }

    private StandInServer.Response search(StandInServer.Request request) throws Exception {
        StandInServer.Response refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        String keyword = request.fields.get("keyword");
        int size = ApiSupport.intField(request, "size", 20);
        JsonArray value = new JsonArray();
        String word = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (!word.isEmpty()) {
            for (JsonObject game : games.values()) {
                String name = ApiSupport.string(game, "name");
                if (value.size() >= size) {
                    break;
                }
                if (name != null && name.toLowerCase(Locale.ROOT).contains(word)) {
                    JsonObject hit = ApiSupport.pick(game, "name", "packageName", "iconUrl", "simpleDesc", "playCount");
                    hit.addProperty("id", ApiSupport.integer(game, "rpkId", 0));
                    value.add(hit);
                }
            }
        }
        return ApiSupport.ok(value);
    }

    private StandInServer.Response blockGames(StandInServer.Request request) throws Exception {
        StandInServer.Response refused = refuse(request);
        if (refused != null) {
            return refused;
        }
        String groupId = request.fields.get("groupId");
        String blockId = request.fields.get("blockId");
        String cornerGroupId = request.fields.get("cornerGroupId");
        List<String> names;
        if (cornerGroupId != null) {
            names = lists.get(cornerKey(blockId, cornerGroupId, request.fields.get("cornerId")));
        } else if (groupId != null) {
            names = lists.get(groupKey(groupId, blockId));
            JsonObject block = names == null && blockId != null ? findBlock(blockId) : null;
            if (block != null) {
                names = new ArrayList<>();
                for (JsonElement name : block.getAsJsonArray("packageNames")) {
                    names.add(name.getAsString());
                }
            }
        } else {
            return ApiSupport.envelope(400, "groupId or cornerGroupId missing", null);
        }
        if (names == null) {
            return ApiSupport.envelope(404, "no games for this block", null);
        }
        JsonArray value = new JsonArray();
        for (String pkg : names) {
            JsonObject game = games.get(pkg);
            if (game != null) {
                value.add(ApiSupport.pick(game, "packageName", "name", "iconUrl", "simpleDesc"));
            }
        }
        return ApiSupport.ok(value);
    }

    /** The tabs given, or the one built from the games. */
    private List<JsonObject> tabs() {
        List<JsonObject> list = new ArrayList<>();
        JsonArray given = tabs;
        if (given != null) {
            for (JsonElement tab : given) {
                list.add(tab.getAsJsonObject());
            }
            return list;
        }
        JsonArray blocks = new JsonArray();
        List<String> names = new ArrayList<>(games.keySet());
        for (int i = 0; i < names.size(); i += BUILT_BLOCK_SIZE) {
            JsonObject block = new JsonObject();
            int id = i / BUILT_BLOCK_SIZE + 1;
            block.addProperty("id", id);
            block.addProperty("cardStyleUniqueId", "MULTI_WELL");
            block.addProperty("showMax", BUILT_BLOCK_SIZE);
            block.addProperty("showName", 1);
            block.addProperty("title", "Games " + id);
            JsonArray packageNames = new JsonArray();
            for (String name : names.subList(i, Math.min(names.size(), i + BUILT_BLOCK_SIZE))) {
                packageNames.add(name);
            }
            block.add("packageNames", packageNames);
            blocks.add(block);
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("id", 1);
        tab.addProperty("tabName", "Games");
        tab.addProperty("order", 1);
        tab.add("blocks", blocks);
        list.add(tab);
        return list;
    }

    private JsonObject findTab(String tabId) {
        for (JsonObject tab : tabs()) {
            if (tab.has("id") && tab.get("id").getAsString().equals(tabId)) {
                return tab;
            }
        }
        return null;
    }

    private JsonObject findBlock(String blockId) {
        for (JsonObject tab : tabs()) {
            for (JsonElement block : blocks(tab)) {
                if (block.getAsJsonObject().get("id").getAsString().equals(blockId)) {
                    return block.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray blocks(JsonObject tab) {
        return tab.has("blocks") ? tab.getAsJsonArray("blocks") : new JsonArray();
    }

    /** One tab object with its blocks [start, start + len). */
    private JsonObject tab(JsonObject tab, int start, int len) {
        JsonObject out = ApiSupport.pick(tab, "id", "tabName", "tabIcon", "order");
        JsonArray all = blocks(tab);
        JsonArray blockList = new JsonArray();
        for (int i = start; i < all.size() && i - start < len; i++) {
            blockList.add(block(all.get(i).getAsJsonObject(), i));
        }
        out.add("blockList", blockList);
        return out;
    }

    /** A block as the client reads it; a limitless block carries only its first page of games. */
    private JsonObject block(JsonObject block, int index) {
        JsonObject out = ApiSupport.pick(block, "id", "key", "cardStyleUniqueId", "showMax", "showName", "title",
                "source", "regionShowName");
        if (!out.has("key")) {
            out.addProperty("key", "block_" + block.get("id").getAsString());
        }
        out.addProperty("order", ApiSupport.integer(block, "order", index + 1));
        List<JsonObject> list = resolve(block.getAsJsonArray("packageNames"));
        StringBuilder ids = new StringBuilder();
        for (JsonObject game : list) {
            ids.append(ids.length() == 0 ? "" : ",").append(ApiSupport.integer(game, "rpkId", 0));
        }
        out.addProperty("gameIds", ApiSupport.string(block, "gameIds") != null ? ApiSupport.string(block, "gameIds") : ids.toString());
        String style = ApiSupport.string(block, "cardStyleUniqueId");
        if (style != null && LIMITLESS.contains(style)) {
            int showMax = ApiSupport.integer(block, "showMax", 0);
            list = page(list, 0, showMax > 0 ? showMax : LIMITLESS_FIRST_PAGE);
        }
        out.add("content", contents(list, 0));
        return out;
    }

    private static JsonArray contents(List<JsonObject> list, int offset) {
        JsonArray content = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject item = ApiSupport.pick(list.get(i), "name", "packageName", "iconUrl", "playCount", "simpleDesc",
                    "simpleDescShort", "bannerUrl", "imageColour", "ggUrl", "rpkId");
            item.add("order", new JsonPrimitive(offset + i + 1));
            content.add(item);
        }
        return content;
    }

    /** The known games named in packageNames, in that order. */
    private List<JsonObject> resolve(JsonArray packageNames) {
        List<JsonObject> list = new ArrayList<>();
        if (packageNames != null) {
            Map<String, JsonObject> known = games;
            for (JsonElement name : packageNames) {
                JsonObject game = known.get(name.getAsString());
                if (game != null) {
                    list.add(game);
                }
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> list, int start, int len) {
        if (start >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(start, (int) Math.min(list.size(), (long) start + len)));
    }
}
