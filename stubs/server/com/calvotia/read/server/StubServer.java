// Stand-in for the app's own backend, for tests and the start command: a small in-process HTTP server
// (JDK HttpServer + Gson) that serves only the endpoints the app calls, from an in-memory store seeded by
// stubs/server/seed.json. Orders stay unpaid unless a test calls markOrderPaid.
package com.calvotia.read.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final int OK = 200;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String base;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpServer http) throws IOException {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.store = new Store(Files.readString(Paths.get("stubs/server/seed.json")).replace("{base}", base), base);
        AccountApi.register(this);
        ContentApi.register(this);
        BookApi.register(this);
        LibraryApi.register(this);
        DramaApi.register(this);
        RewardApi.register(this);
        PayApi.register(this);
        FeedbackApi.register(this);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            StubServer server = new StubServer(http);
            http.setExecutor(Executors.newFixedThreadPool(4));
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "http://127.0.0.1:port/", the value for the app's base-URL setting. */
    public String baseUrl() {
        return base;
    }

    /** The only way an order becomes paid; credits the order's owner with what the product gives. */
    public void markOrderPaid(String orderId) {
        store.markPaid(orderId);
    }

    /** Makes every issued token expire, so the next user request answers 401 until the app refreshes. */
    public void expireTokens() {
        store.expireTokens();
    }

    /** Read access to the in-memory store (users, shelves, balances, orders, uploads). */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            while (m.find()) names.add(m.group(1));
            this.pattern = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
        }
    }

    /** Registers a handler; path without the leading slash, with {name} segments. */
    void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** A refused request: HTTP status, the envelope's code and message, and optional data. */
    static final class Fail extends Exception {
        final int status;
        final int code;
        final transient Object data;

        Fail(int status, int code, String message, Object data) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = data;
        }

        static Fail biz(int code, String message) {
            return biz(code, message, null);
        }

        static Fail biz(int code, String message, Object data) {
            return new Fail(OK, code, message, data);
        }

        static Fail notFound(String what) {
            return new Fail(404, 404, what + " not found", null);
        }
    }

    /** A raw answer (files, media, uploads) sent without the JSON envelope. */
    record Raw(int status, String type, byte[] body) {
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Object out = null;
            Fail fail = null;
            Route route = null;
            Matcher m = null;
            for (Route each : routes) {
                // a literal segment wins over a {param} one: "novels/recently" before "novels/{id}"
                Matcher mm = each.pattern.matcher(path);
                if (!each.method.equals(ex.getRequestMethod()) || !mm.matches()) continue;
                if (route == null || each.names.size() < route.names.size()) {
                    route = each;
                    m = mm;
                }
            }
            if (route != null) {
                Map<String, String> params = new HashMap<>();
                for (int i = 0; i < route.names.size(); i++) params.put(route.names.get(i), decode(m.group(i + 1)));
                Req req = new Req(this, ex, params);
                try {
                    synchronized (store) {
                        out = route.handler.handle(req);
                    }
                } catch (Fail f) {
                    fail = f;
                }
            } else {
                fail = Fail.notFound("route " + ex.getRequestMethod() + " /" + path);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(ex, raw.status(), raw.type(), raw.body());
                return;
            }
            JsonObject env = new JsonObject();
            env.addProperty("code", fail == null ? OK : fail.code);
            env.addProperty("message", fail == null ? "success" : fail.getMessage());
            env.add("data", GSON.toJsonTree(fail == null ? out : fail.data));
            env.addProperty("iso_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new Date()));
            send(ex, fail == null ? OK : fail.status, "application/json;charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", GSON.toJson(Store.obj("code", 500, "message", String.valueOf(e), "data", null))
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
