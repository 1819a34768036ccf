package com.obletia.xkfy.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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
        Object answer = answer(params.get("path"), params);
        byte[] body = new Gson().toJson(answer).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> params) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        switch (path) {
            case "/sdk/app/initialize":
                data.put("access_token", UUID.randomUUID().toString());
                data.put("current_time", String.valueOf(System.currentTimeMillis() / 1000));
                data.putAll(initData);
                return fusion(0, "ok", data);
            case "/sdk/report/bug":
                return fusion(0, "ok", data);
            default:
                return fusion(404, "unknown path " + path, null);
        }
    }

    private static Map<String, Object> fusion(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("code", code);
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
