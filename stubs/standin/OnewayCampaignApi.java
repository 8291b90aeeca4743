package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Oneway native-ad server (https://ads.oneway.mobi/): POST /getCampaign?publishId&amp;token&amp;timestamp
 * with the OnewayNativeRequestBean JSON body answers {errorCode, message, data} from the campaign given for the
 * body's placementId (errorCode 200; 401 for another publishId/token than the one given, 400 for a missing
 * timestamp or placementId, 404 when it has no campaign), always with HTTP 200. Each answer gets its own sessionId
 * unless the campaign names one. The campaign's tracking URLs (trackingEvents.show, click, ...) are plain GETs that
 * this server answers and records: {@link #trackedEvents()}.
 */
public final class OnewayCampaignApi {
    public static final String CAMPAIGN = "/getCampaign";

    private final StandInServer server;
    private final Map<String, JsonObject> campaigns = new ConcurrentHashMap<>();
    private volatile JsonObject campaign;
    private volatile String publishId;
    private volatile String token;
    /** path -> (event, tracking URL) of every tracking URL of the campaigns given. */
    private final Map<String, List<String[]>> tracking = new ConcurrentHashMap<>();
    private final List<String> trackedEvents = new CopyOnWriteArrayList<>();
    private final AtomicInteger sessions = new AtomicInteger();

    private OnewayCampaignApi(StandInServer server) {
        this.server = server;
    }

    /** Puts getCampaign on server; returns the API to give its data to. */
    public static OnewayCampaignApi install(StandInServer server) {
        OnewayCampaignApi api = new OnewayCampaignApi(server);
        server.setHandler(CAMPAIGN, api::getCampaign);
        return api;
    }

    /** The publisher's publishId and token (the SaasConfig's oneway app key and token); null accepts any. */
    public OnewayCampaignApi setPublisher(String publishId, String token) {
        this.publishId = publishId;
        this.token = token;
        return this;
    }

    /**
     * The campaign (the data object: sessionId (optional), title, appName, interactionType (0 store, 1 deeplink,
     * 2 apk download), appIcon, images:[{url}], clickUrl, appStoreId, deeplink, trackingEvents:{show, click,
     * activeOpen, apkDownloadStart, apkDownloadFinish, apkDownloadError, packageAdded, dp, dpFail: [url, ...]})
     * for placementId, or for every placement when placementId is null; null removes it. Its tracking URLs are
     * answered and recorded from now on.
     */
    public OnewayCampaignApi setCampaign(String placementId, String dataJson) {
        JsonObject data = dataJson == null ? null : ApiSupport.parseObject(dataJson);
        if (placementId == null) {
            campaign = data;
        } else if (data == null) {
            campaigns.remove(placementId);
        } else {
            campaigns.put(placementId, data);
        }
        if (data != null && data.has("trackingEvents") && data.get("trackingEvents").isJsonObject()) {
            for (Map.Entry<String, JsonElement> event : data.getAsJsonObject("trackingEvents").entrySet()) {
                if (!event.getValue().isJsonArray()) {
                    continue;
                }
                for (JsonElement url : event.getValue().getAsJsonArray()) {
                    track(event.getKey(), url.getAsString());
                }
            }
        }
        return this;
    }

    /** The tracking events hit so far (show, click, ...), oldest first, one per URL called. */
    public List<String> trackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    private void track(String event, String url) {
        String path = URI.create(url).getRawPath();
        List<String[]> list = tracking.computeIfAbsent(path, p -> {
            server.setHandler(p, this::trackingHit);
            return new CopyOnWriteArrayList<>();
        });
        for (String[] known : list) {
            if (known[0].equals(event) && known[1].equals(url)) {
                return;
            }
        }
        list.add(new String[]{event, url});
    }

    private StandInServer.Response trackingHit(StandInServer.Request request) throws Exception {
        for (String[] known : tracking.getOrDefault(request.path, Collections.<String[]>emptyList())) {
            URI uri = URI.create(known[1]);
            if (uri.getHost() != null && !uri.getHost().equals(request.host)) {
                continue;
            }
            Map<String, String> query = new LinkedHashMap<>();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(java.net.URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8"),
                            eq >= 0 ? java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "");
                }
            }
            if (request.fields.entrySet().containsAll(query.entrySet())) {
                trackedEvents.add(known[0]);
                return new StandInServer.Response(200, "text/plain; charset=utf-8", new byte[0]);
            }
        }
        return new StandInServer.Response(404, "text/plain; charset=utf-8",
                "no such tracking url".getBytes(StandardCharsets.UTF_8));
    }

    private StandInServer.Response getCampaign(StandInServer.Request request) {
        if (!"POST".equals(request.method)) {
            return answer(405, "POST only", null);
        }
        JsonObject body;
        try {
            body = ApiSupport.parseObject(new String(request.body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return answer(400, "body is no JSON object", null);
        }
        String id = publishId;
        String key = token;
        if (id != null && !id.equals(request.fields.get("publishId")) || key != null && !key.equals(request.fields.get("token"))) {
            return answer(401, "bad publishId or token", null);
        }
        if (request.fields.get("timestamp") == null) {
            return answer(400, "timestamp missing", null);
        }
        String placementId = ApiSupport.string(body, "placementId");
        if (placementId == null || placementId.isEmpty()) {
            return answer(400, "placementId missing", null);
        }
        JsonObject data = campaigns.get(placementId);
        if (data == null) {
            data = campaign;
        }
        if (data == null) {
            return answer(404, "no campaign for placement " + placementId, null);
        }
        data = data.deepCopy();
        if (ApiSupport.string(data, "sessionId") == null) {
            data.addProperty("sessionId", "session-" + sessions.incrementAndGet());
        }
        return answer(200, "", data);
    }

    private static StandInServer.Response answer(int errorCode, String message, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("errorCode", errorCode);
        out.addProperty("message", message);
        out.add("data", data);
        return StandInServer.Response.json(200, ApiSupport.GSON.toJson(out));
    }
}
