package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the backends the app names (https://weather.example, http(s)://api.example,
 * https://tasks.example, the game-centre list API, https://ads.oneway.mobi/): one small HTTP server on
 * 127.0.0.1 at an ephemeral port. HostRedirect sends every request of the app here (with the original host in
 * X-Original-Host) once the system property standin.server holds {@link #baseUrl()}.
 * <p>
 * It answers from the data it is given and with an error for anything it has none for:
 * <ul>
 * <li>the ad and app config the splash screen downloads (GET /ad/&lt;channel&gt;.json): {@link #setAdConfig};</li>
 * <li>the version check (POST /interface/versionv2.php, older /interface/version.php):
 * answered as {"errno":1,"errmsg":"","data":...} with the user's access token (the one the request sends, with its
 * accesstype; for a request without one, a guest token with accesstype 0, made for its device (uuid) and kept for
 * that device's next check) and the user's settings (a new user's switches on, as the app's own defaults, then what
 * its user-config requests set); the data given to {@link #setVersionInfo} (versioninfo...) is added over them;</li>
 * <li>the DSP task list (POST https://tasks.example/n/dspAppTaskData.php): {@link #setDspTasks};</li>
 * <li>the weather (POST /interface/v1/weatherv3.php, form fields cityid, datetime, sign): the data given to
 * {@link #setWeather} for that city id, after checking sign = md5(cityid + datetime + secret + key) as the
 * app's DataManager makes it ({@link #setSignKeys}); a bad sign or a city without data answers errno 0 and no
 * data;</li>
 * <li>any file (an APK, an image) at a path: {@link #setFile}, with HTTP Range for resumed downloads;</li>
 * <li>the user's settings (POST /interface/updateUserConfigv2.php) and feedback (POST /interface/v1/feedback.php):
 * their form fields are kept ({@link #userConfigs}, {@link #feedbacks}; a setting also as its token's user's) and
 * answered errno 1; a feedback without desc or contact is answered errno 0.</li>
 * </ul>
 * Other areas add their endpoints with {@link #setHandler}. Every request is recorded ({@link #requests()}).
 */
public class StandInServer {

    /** A handler of one path: gets the request, returns the answer. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    /** One request as the server got it: path, original host, method, headers, form/query fields and raw body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String host;
        public final Map<String, String> fields;
        public final Map<String, String> headers;
        /** The request body as sent (an empty array for none), e.g. a JSON body. */
        public final byte[] body;

        Request(String method, String path, String host, Map<String, String> fields, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.host = host;
            this.fields = Collections.unmodifiableMap(fields);
            this.headers = Collections.unmodifiableMap(headers);
            this.body = body;
        }
    }

    /** An answer: status, content type and body. */
    public static final class Response {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(int status, String json) {
            return new Response(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final String NOT_FOUND = "{\"errno\":404,\"errmsg\":\"no stand-in data\"}";

    private HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Response> files = new ConcurrentHashMap<>();
    private final Map<Integer, String> weather = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    private final List<Map<String, String>> userConfigs = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final List<Map<String, String>> feedbacks = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private volatile String adConfig;
    private volatile String versionInfo;
    private volatile String dspTasks;
    private final Map<String, String> guestTokens = new ConcurrentHashMap<>();
    private final AtomicInteger guests = new AtomicInteger();
    /** The names of the settings in a user-config request and, as values, in the version answer. */
    private static final String[][] SETTINGS = {{"permanent_notice_column", "permanentnotice"},
            {"early_warning", "earlywarning"}, {"morning_push", "morningpush"}, {"night_push", "nightpush"},
            {"morning_push_time", "morningpushtime"}, {"night_push_time", "nightpushtime"}};
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    private volatile String signSecret = "YOUR_SIGN_SECRET";
    private volatile String signKey = "";

    public StandInServer() {
        handlers.put("/interface/v1/weatherv3.php", this::weather);
        handlers.put("/interface/versionv2.php", this::version);
        handlers.put("/interface/version.php", this::version);
        handlers.put("/n/dspAppTaskData.php", request -> Response.json(200, dspTasks == null ? error("no tasks") : ok(dspTasks)));
        handlers.put("/interface/updateUserConfigv2.php", request -> {
            userConfigs.add(request.fields);
            JsonObject user = settingsOf(request.fields.getOrDefault("accesstoken", ""));
            for (String[] name : SETTINGS) {
                String value = request.fields.get(name[0]);
                if (value != null && name[0].endsWith("_time")) {
                    user.addProperty(name[1], value);
                } else if (value != null) {
                    user.addProperty(name[1], "1".equals(value));
                }
            }
            return Response.json(200, ok("null"));
        });
        handlers.put("/interface/v1/feedback.php", request -> {
            if (isEmpty(request.fields.get("desc")) || isEmpty(request.fields.get("contact"))) {
                return Response.json(200, error("missing desc or contact"));
            }
            feedbacks.add(request.fields);
            return Response.json(200, ok("null"));
        });
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** The form fields of each user-config request (a setting's name and value, accesstoken...), oldest first. */
    public List<Map<String, String>> userConfigs() {
        synchronized (userConfigs) {
            return new ArrayList<>(userConfigs);
        }
    }

    /** The form fields of each feedback accepted (desc, contact, accesstoken...), oldest first. */
    public List<Map<String, String>> feedbacks() {
        synchronized (feedbacks) {
            return new ArrayList<>(feedbacks);
        }
    }

    /** Starts the server on 127.0.0.1 at a free port; returns this. */
    public synchronized StandInServer start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", this::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;", the value for the standin.server property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The ad and app config served at /ad/&lt;channel&gt;.json (for every channel); null serves 404. */
    public StandInServer setAdConfig(String json) {
        this.adConfig = json;
        return this;
    }

    /** The data object of the version answer (versioninfo, the user's settings...); null answers the token and settings alone. */
    public StandInServer setVersionInfo(String dataJson) {
        this.versionInfo = dataJson;
        return this;
    }

    /**
     * The DSP tasks, the "data" object DspTaskReqBean reads: {"tasklive":[...],"taskright":[...],"tasktop":[...]},
     * each task {dspid, title, icon, url, type, packagename}; null answers errno 0.
     */
    public StandInServer setDspTasks(String dataJson) {
        this.dspTasks = dataJson;
        return this;
    }

    /** The weather data (the "data" object WeatherBean reads) of a city id; null removes it. */
    public StandInServer setWeather(int cityid, String dataJson) {
        if (dataJson == null) {
            weather.remove(cityid);
        } else {
            weather.put(cityid, dataJson);
        }
        return this;
    }

    /** The two secrets of the weather signature: the app's sign secret and its R.string.key. */
    public StandInServer setSignKeys(String secret, String key) {
        this.signSecret = secret == null ? "" : secret;
        this.signKey = key == null ? "" : key;
        return this;
    }

    /** A file served at path (any host). */
    public StandInServer setFile(String path, byte[] data, String contentType) {
        files.put(path, new Response(200, contentType, data));
        return this;
    }

    /** A handler for path, for the endpoints of other areas. */
    public StandInServer setHandler(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private static String ok(String dataJson) {
        return "{\"errno\":1,\"errmsg\":\"\",\"data\":" + dataJson + "}";
    }

    private static String error(String message) {
        return "{\"errno\":0,\"errmsg\":\"" + message.replace("\"", "'") + "\"}";
    }

    static String md5(String text) throws Exception {
        byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private Response weather(Request request) throws Exception {
        String cityid = request.fields.get("cityid");
        String datetime = request.fields.get("datetime");
        String sign = request.fields.get("sign");
        if (cityid == null || datetime == null || sign == null) {
            return Response.json(200, error("missing cityid, datetime or sign"));
        }
        if (!md5(cityid + datetime + signSecret + signKey).equals(sign)) {
            return Response.json(200, error("sign error"));
        }
        String data;
        try {
            data = weather.get(Integer.parseInt(cityid.trim()));
        } catch (NumberFormatException e) {
            data = null;
        }
        if (data == null) {
            return Response.json(200, error("no weather for city " + cityid));
        }
        return Response.json(200, ok(data));
    }

    private Response version(Request request) {
        String data = versionInfo;
        String token = request.fields.get("accesstoken");
        JsonObject answer = new JsonObject();
        if (!isEmpty(token)) {
            answer.addProperty("accesstype", ApiSupport.intField(request, "accesstype", 0));
        } else {
            String device = request.fields.get("uuid");
            token = isEmpty(device) ? "guest" + guests.incrementAndGet()
                    : guestTokens.computeIfAbsent(device, d -> "guest" + guests.incrementAndGet());
            answer.addProperty("accesstype", 0);
        }
        answer.addProperty("accesstoken", token);
        for (Map.Entry<String, JsonElement> e : settingsOf(token).entrySet()) {
            answer.add(e.getKey(), e.getValue());
        }
        if (data != null) {
            for (Map.Entry<String, JsonElement> e : ApiSupport.parseObject(data).entrySet()) {
                answer.add(e.getKey(), e.getValue());
            }
        }
        return Response.json(200, ok(answer.toString()));
    }

    /** A user's settings by token; a new user's switches are on. */
    private JsonObject settingsOf(String token) {
        return settings.computeIfAbsent(token, t -> ApiSupport.parseObject(
                "{\"permanentnotice\":true,\"earlywarning\":true,\"morningpush\":true,\"nightpush\":true}"));
    }

    private Response route(Request request) throws Exception {
        Handler handler = handlers.get(request.path);
        if (handler != null) {
            return handler.handle(request);
        }
        Response file = files.get(request.path);
        if (file != null) {
            return file;
        }
        if (request.path.startsWith("/ad/") && request.path.endsWith(".json")) {
            String config = adConfig;
            // The app saves what this path answers as its config file, so "none" is no JSON.
            return config != null ? Response.json(200, config)
                    : new Response(404, "text/plain; charset=utf-8", "no ad config".getBytes(StandardCharsets.UTF_8));
        }
        return Response.json(404, NOT_FOUND);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
                headers.put(e.getKey().toLowerCase(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
            }
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            String host = headers.getOrDefault(HostRedirect.ORIGINAL_HOST.toLowerCase(), headers.getOrDefault("host", ""));
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), host, fields, headers, body);
            requests.add(request);

            Response response = route(request);
            int status = response.status;
            byte[] out = response.body;
            String range = headers.get("range");
            if (status == 200 && range != null && range.toLowerCase().startsWith("bytes=")) {
                long start = parseStart(range.substring(6));
                if (start > 0 && start <= out.length) {
                    byte[] part = new byte[out.length - (int) start];
                    System.arraycopy(out, (int) start, part, 0, part.length);
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (out.length - 1) + "/" + out.length);
                    out = part;
                    status = 206;
                }
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (Exception e) {
            byte[] out = error(String.valueOf(e.getMessage())).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private static long parseStart(String spec) {
        try {
            int dash = spec.indexOf('-');
            return Long.parseLong((dash >= 0 ? spec.substring(0, dash) : spec).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, "UTF-8");
            String value = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), "UTF-8") : "";
            into.put(key, value);
        }
    }
}
