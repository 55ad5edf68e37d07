// Stand-in for the app's own backend (tests and the start command): one request as the handlers see it,
// with path and query parameters, the body (JSON, form or multipart) and the caller's user from the token.
package com.calvotia.read.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final StubServer server;
    final Store st;
    final HttpExchange ex;
    final Map<String, String> path;
    final Map<String, String> query = new HashMap<>();
    final byte[] raw;
    final JsonObject body;

    Req(StubServer server, HttpExchange ex, Map<String, String> path) throws IOException {
        this.server = server;
        this.st = server.store;
        this.ex = ex;
        this.path = path;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) parseForm(q, query);
        raw = ex.getRequestBody().readAllBytes();
        body = parseBody(new String(raw, StandardCharsets.UTF_8), header("Content-Type"));
    }

    private static JsonObject parseBody(String text, String type) {
        String t = text.trim();
        JsonObject o = new JsonObject();
        try {
            if (t.startsWith("{")) return JsonParser.parseString(t).getAsJsonObject();
            if (t.startsWith("[")) {
                o.add("list", JsonParser.parseString(t));
            } else if (type != null && type.contains("x-www-form-urlencoded")) {
                Map<String, String> form = new HashMap<>();
                parseForm(t, form);
                form.forEach(o::addProperty);
            }
        } catch (RuntimeException e) {
            // not JSON or a form (an upload): handlers read the raw bytes
        }
        return o;
    }

    private static void parseForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            into.put(StubServer.decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : StubServer.decode(pair.substring(i + 1)));
        }
    }

    /** The bytes of the first file part of a multipart body (the whole body if it is not multipart). */
    byte[] file() {
        String type = header("Content-Type"), text = new String(raw, StandardCharsets.ISO_8859_1);
        int b = type == null ? -1 : type.indexOf("boundary="), f = text.indexOf("filename=");
        if (b < 0 || f < 0) return raw;
        int start = text.indexOf("\r\n\r\n", f) + 4, end = text.indexOf("\r\n--" + type.substring(b + 9).replace("\"", ""), start);
        return text.substring(start, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String p(String name) {
        return path.get(name);
    }

    String q(String name, String def) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    int qi(String name, int def) {
        try {
            return Integer.parseInt(q(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String b(String name) {
        JsonElement e = body.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int bi(String name, int def) {
        String v = b(name);
        if (v == null) return def;
        if (v.equals("true")) return 1;
        if (v.equals("false")) return 0;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A body list given as a JSON array or as one comma-separated value. */
    List<String> bl(String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
        } else {
            for (String x : e.getAsString().replaceAll("[\\[\\] ]", "").split(",")) if (!x.isEmpty()) out.add(x);
        }
        return out;
    }

    /** The bearer token sent in the Authorization header, or null. */
    String token() {
        String a = header("Authorization");
        if (a == null) return null;
        String[] parts = a.trim().split("\\s+");
        return parts.length == 2 && parts[0].equalsIgnoreCase("bearer") ? parts[1] : null;
    }

    /** The caller; a missing, unknown or expired token answers 401 as the app's interceptors expect. */
    Store.User user() throws StubServer.Fail {
        Store.User u = st.userByToken(token(), false);
        if (u == null) throw new StubServer.Fail(401, 401, "Unauthenticated.", null);
        return u;
    }

    /** The caller if a token is sent (a bad one still answers 401), else null for public content. */
    Store.User userOrNull() throws StubServer.Fail {
        return token() == null ? null : user();
    }
}
