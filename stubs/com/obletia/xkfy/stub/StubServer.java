package com.obletia.xkfy.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the sign-in and billing servers this app talks to (the fusion server, the
 * official server and the YP server), which are not rebuilt. It listens on 127.0.0.1 only and
 * answers each path from the request: sessions it issued are known to later calls, every order
 * gets its own id, and every order is unpaid unless a test adds its id to {@link #paidOrders}.
 *
 * Standalone: {@code java ... com.obletia.xkfy.stub.StubServer [port]}.
 */
public class StubServer {

    /** Every request received, in order: the path under "path", then its form parameters. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Orders marked paid; only tests add to it. */
    public final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
    /** Values of the fusion init's data beyond those computed; tests set flags such as is_log. */
    public final Map<String, Object> initData = new ConcurrentHashMap<String, Object>();

    /** The YP app key, with which the YP path checks each request's sign. */
    public volatile String ypAppKey = "yp-app-key";
    /** Sessions issued at login: session id to the account's user id. */
    public final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

    /** Codes sent by SMS: mobile to code (a test reads them as a player reads the message). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
    /** Values of the official init's data beyond the token; tests set flags such as isAntiAddiction. */
    public final Map<String, Object> officialInitData = new ConcurrentHashMap<String, Object>();
    /** Seconds an uncertified official user may still play; at 0 or below the time has run out. */
    public volatile long certGraceSeconds = 3600;

    private final Map<String, String> boundMobiles = new ConcurrentHashMap<String, String>();
    private final Set<String> certified = ConcurrentHashMap.newKeySet();
    /** Each issued order id to the order id it was issued for. */
    private final Map<String, String> origins = new ConcurrentHashMap<String, String>();
    private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
    private final Map<String, String> userIds = new ConcurrentHashMap<String, String>();
    private final AtomicInteger sequence = new AtomicInteger();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last request received on this path, or null. */
    public Map<String, String> last(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (path.equals(requests.get(i).get("path"))) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("path", exchange.getRequestURI().getPath());
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(read(exchange.getRequestBody()), params);
        requests.add(params);
        byte[] body;
        if (params.get("path").startsWith("/download/")) {
            body = download(params.get("path"));
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            body = new Gson().toJson(answer(params.get("path"), params)).getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> params) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        if (path.equals("/yp/api")) {
            return yp(params, data);
        }
        switch (path) {
            case "/sdk/app/initialize":
                data.put("access_token", UUID.randomUUID().toString());
                data.put("current_time", String.valueOf(System.currentTimeMillis() / 1000));
                data.putAll(initData);
                return fusion(0, "ok", data);
            case "/sdk/user/login":
                String known = sessions.get(String.valueOf(params.containsKey("session_id") ? params.get("session_id") : params.get("login_token")));
                if (known == null) {
                    return fusion(1, "登录已失效", null);
                }
                String fusionToken = UUID.randomUUID().toString();
                sessions.put(fusionToken, known);
                data.put("account", accountOf(known));
                data.put("union_uid", known);
                data.put("token", fusionToken);
                return fusion(0, "ok", data);
            case "/sdk/pay/request":
                data.put("order_id", orderId(params.get("cp_order_id")));
                return fusion(0, "ok", data);
            case "/sdk/pay/check":
            case "/sdk/report/bug":
            case "/V5/report/bug":
            case "/V5/role/collect":
                return fusion(0, "ok", data);
            case "/pc/user/checkQrcode":
                if (params.get("user_id") == null || params.get("user_id").isEmpty()) {
                    return fusion(1, "请先登录", null);
                }
                data.put("qrcode", params.get("qrcode"));
                return fusion(0, "已确认扫码登录", data);
            case "/v5/app/initialize":
                if (params.get("app_id") == null || params.get("app_id").isEmpty()) {
                    return fusion(1, "unknown app", null);
                }
                data.put("access_token", UUID.randomUUID().toString());
                data.putAll(officialInitData);
                return fusion(0, "ok", data);
            case "/v5/user/login":
                String uid = login(params.get("account"), params.get("password"));
                if (uid == null) {
                    return fusion(1, "wrong password", null);
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, uid);
                long now = System.currentTimeMillis() / 1000;
                data.put("account", params.get("account"));
                data.put("token", token);
                data.put("uid", uid);
                data.put("passwd", Base64.getEncoder().encodeToString(params.get("password").getBytes(StandardCharsets.UTF_8)));
                data.put("is_bind", boundMobiles.containsKey(uid) ? "1" : "0");
                data.put("is_guest", "0");
                data.put("account_type", "0");
                data.put("is_force_cert", "1");
                data.put("force_cert_status", certified.contains(uid) ? "1" : "0");
                data.put("cert_msg", "根据规定，游戏账号需完成实名认证");
                data.put("current_time", now);
                data.put("expire_time", now + certGraceSeconds);
                return fusion(0, "ok", data);
            case "/V5/sms/send":
                smsCodes.put(params.get("mobile"), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
                return fusion(0, "ok", data);
            case "/v5/user/bind/mobile":
                if (!params.get("code").equals(smsCodes.get(params.get("mobile")))) {
                    return fusion(1, "验证码错误", null);
                }
                boundMobiles.put(params.get("union_uid"), params.get("mobile"));
                return fusion(0, "ok", data);
            case "/V5/user/isbind":
                String mobile = boundMobiles.get(String.valueOf(params.get("union_uid")));
                data.put("is_bind", mobile == null ? "0" : "1");
                data.put("mobile", mobile);
                return fusion(0, "ok", data);
            case "/V5/user/certification":
                if (params.get("name").isEmpty() || !params.get("id_card").matches("\\d{17}[\\dXx]")) {
                    return fusion(1, "身份信息不正确", null);
                }
                certified.add(params.get("union_uid"));
                return fusion(0, "ok", data);
            case "/v5/order/getNewPayLink":
                data.put("order_id", orderId(params.get("order_id")));
                data.put("status", isPaid(params.get("order_id")) ? "paid" : "unpaid");
                return fusion(0, "ok", data);
            default:
                return fusion(404, "unknown path " + path, null);
        }
    }

    /** The YP server: one path, the request's "apitype" says what is asked; answers carry "ret". */
    private Map<String, Object> yp(Map<String, String> params, Map<String, Object> data) {
        if (!md5Sign(params).equals(params.get("sign"))) {
            return yp(1, "bad sign", null);
        }
        String apitype = String.valueOf(params.get("apitype"));
        switch (apitype) {
            case "login":
                String account = params.get("account");
                if (login(account, params.get("password")) == null) {
                    return yp(1, "wrong password", null);
                }
                String session = UUID.randomUUID().toString();
                sessions.put(session, userId(account));
                data.put("user_id", userId(account));
                data.put("account", account);
                data.put("session_id", session);
                return yp(0, "ok", data);
            case "yp_login":
                if (!sessions.containsKey(String.valueOf(params.get("session_id")))) {
                    return yp(1, "unknown session", null);
                }
                data.put("user_id", sessions.get(params.get("session_id")));
                return yp(0, "ok", data);
            case "set_role":
            case "update_level":
                return yp(0, "ok", data);
            case "create_order":
            case "yp_create_order":
                data.put("order_id", orderId(params.get("app_order_id")));
                Map<String, Object> answer = yp(0, "ok", data);
                if (params.containsKey("request_id")) {
                    answer.put("request_id", params.get("request_id"));
                }
                return answer;
            case "check_order":
                data.put("order_id", params.get("order_id"));
                data.put("status", isPaid(params.get("order_id")) ? "paid" : "unpaid");
                return yp(0, "ok", data);
            default:
                return yp(1, "unknown apitype " + apitype, null);
        }
    }

    private String userId(String account) {
        userIds.putIfAbsent(account, String.valueOf(10000 + userIds.size()));
        return userIds.get(account);
    }

    private String accountOf(String userId) {
        for (Map.Entry<String, String> entry : userIds.entrySet()) {
            if (entry.getValue().equals(userId)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Registers the account at its first login; the user id, or null for a wrong password. */
    private String login(String account, String password) {
        String known = passwords.putIfAbsent(account, password);
        return known == null || known.equals(password) ? userId(account) : null;
    }

    /** A new order id, issued for the given order id (the game's or another server's). */
    private String orderId(String origin) {
        String id = "O" + System.currentTimeMillis() + "-" + sequence.incrementAndGet();
        if (origin != null) {
            origins.put(id, origin);
        }
        return id;
    }

    /** An order is paid when it, or the order it was issued for, is among the paid ones. */
    private boolean isPaid(String orderId) {
        for (String id = orderId; id != null; id = origins.get(id)) {
            if (paidOrders.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** md5 of the parameters other than "sign" as key=value in key order joined by '&', then the app key. */
    private String md5Sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (!entry.getKey().equals("sign") && !entry.getKey().equals("path")) {
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.append(ypAppKey).toString().getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> yp(int ret, String msg, Object data) {
        return reply("ret", ret, msg, data);
    }

    /** A file to download: DOWNLOAD_SIZE bytes that follow from its path. */
    public static byte[] download(String path) {
        byte[] body = new byte[DOWNLOAD_SIZE];
        new java.util.Random(path.hashCode()).nextBytes(body);
        return body;
    }

    public static final int DOWNLOAD_SIZE = 200000;

    private static Map<String, Object> fusion(int code, String msg, Object data) {
        return reply("code", code, msg, data);
    }

    /** The fusion and official servers answer with a "code", the YP server with a "ret". */
    private static Map<String, Object> reply(String codeKey, int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put(codeKey, code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port());
    }
}
