package standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the weather backend's account and task endpoints: the SMS code (POST /interface/verifycode.php
 * issues a six-digit code per phone number, readable with {@link #codeFor}), the logins (POST
 * /interface/v1/login.php: a phone with its code, or a WeChat/QQ openID; one token per user), bind WeChat
 * (POST /interface/bindWechat.php, for a known token), task finish (POST /interface/v1/task.php: the task's coins
 * added to that user's total, answered as goldcoins), make-apk (POST /interface/makeapk.php) and the task pages
 * (GET /task_v5/, /task_v1) served as plain pages. Answers are {"errno":1,...} or errno 0 with a message.
 */
public final class AccountTaskApi {
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> coins = new ConcurrentHashMap<>();
    private final Map<String, String> wechatBound = new ConcurrentHashMap<>();
    private final Map<String, String> apks = new ConcurrentHashMap<>();
    private final AtomicInteger users = new AtomicInteger();
    private static final int COINS_PER_TASK = 10;
    private static final String TASK_PAGE = "<html><body><h1>task centre</h1></body></html>";

    private AccountTaskApi() {
    }

    public static AccountTaskApi install(StandInServer server) {
        AccountTaskApi api = new AccountTaskApi();
        server.setHandler("/interface/verifycode.php", api::verifyCode);
        server.setHandler("/interface/v1/login.php", api::login);
        server.setHandler("/interface/bindWechat.php", api::bindWechat);
        server.setHandler("/interface/v1/task.php", api::finishTask);
        server.setHandler("/interface/makeapk.php", api::makeApk);
        server.setHandler("/task_v5/", api::page);
        server.setHandler("/task_v1", api::page);
        return api;
    }

    /** The code last issued to a phone number, or null. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    /** A user of this phone number as a code login makes one; returns the user's token. */
    public String userOf(String phone) {
        return tokens.computeIfAbsent("phone:" + phone, u -> "token" + users.incrementAndGet());
    }

    /** The coins a user holds, by token. */
    public int coinsOf(String token) {
        Integer n = coins.get(token);
        return n == null ? 0 : n;
    }

    /** The openID bound to a user's token, or null. */
    public String wechatOf(String token) {
        return wechatBound.get(token);
    }

    /** The "from" recorded for an invite code by make-apk, or null. */
    public String apkFrom(String invitecode) {
        return apks.get(invitecode);
    }

    private static StandInServer.Response ok(String data) {
        return StandInServer.Response.json(200, "{\"errno\":1,\"errmsg\":\"ok\",\"data\":" + data + "}");
    }

    private static StandInServer.Response error(String message) {
        return StandInServer.Response.json(200, "{\"errno\":0,\"errmsg\":\"" + message + "\"}");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private StandInServer.Response verifyCode(StandInServer.Request request) {
        String phone = request.fields.get("phoneNumber");
        if (isEmpty(phone) || isEmpty(request.fields.get("encryptCode"))) {
            return error("missing phoneNumber or encryptCode");
        }
        codes.put(phone, String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
        return ok("null");
    }

    /** Type 1 is a phone with its code; any other type an openID (WeChat 2, QQ 3). The user's token is kept. */
    private StandInServer.Response login(StandInServer.Request request) {
        String type = request.fields.get("accesstype");
        String user;
        if ("1".equals(type)) {
            String phone = request.fields.get("phone");
            String code = request.fields.get("validcode");
            if (isEmpty(phone) || isEmpty(code) || !code.equals(codes.get(phone))) {
                return error("wrong code");
            }
            codes.remove(phone);
            user = "phone:" + phone;
        } else {
            String openId = request.fields.get("openID");
            if (isEmpty(openId) || isEmpty(type)) {
                return error("missing openID");
            }
            user = "type" + type + ":" + openId;
        }
        String token = tokens.computeIfAbsent(user, u -> "token" + users.incrementAndGet());
        String nickname = isEmpty(request.fields.get("username")) ? user : request.fields.get("username");
        String sex = isEmpty(request.fields.get("sex")) ? "0" : request.fields.get("sex");
        return ok("{\"accesstoken\":\"" + token + "\",\"accesstype\":" + type + ",\"nickname\":\""
                + nickname.replace("\"", "'") + "\",\"usericon\":\"\",\"sex\":" + sex + "}");
    }

    private StandInServer.Response bindWechat(StandInServer.Request request) {
        String token = request.fields.get("accesstoken");
        String openId = request.fields.get("openID");
        if (isEmpty(token) || !tokens.containsValue(token) || isEmpty(openId)) {
            return error("not logged in");
        }
        wechatBound.put(token, openId);
        return ok("null");
    }

    private StandInServer.Response finishTask(StandInServer.Request request) {
        String token = request.fields.get("accesstoken");
        if (isEmpty(token) || !tokens.containsValue(token) || isEmpty(request.fields.get("taskid"))
                || isEmpty(request.fields.get("sign"))) {
            return error("not logged in");
        }
        int total = coins.merge(token, COINS_PER_TASK, Integer::sum);
        return ok("{\"goldcoins\":" + total + "}");
    }

    private StandInServer.Response makeApk(StandInServer.Request request) {
        String code = request.fields.get("invitecode");
        if (isEmpty(code)) {
            return error("missing invitecode");
        }
        apks.put(code, String.valueOf(request.fields.get("from")));
        return ok("null");
    }

    private StandInServer.Response page(StandInServer.Request request) {
        return new StandInServer.Response(200, "text/html; charset=utf-8", TASK_PAGE.getBytes(StandardCharsets.UTF_8));
    }
}
