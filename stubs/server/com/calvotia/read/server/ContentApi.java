// Stand-in for the app's own backend (tests and the start command): browsing content. Settings, version
// check, home channels and positions, categories and tags, search, marketing banners and popups, activity banners, and the
// small media files and pages the seed points at.
package com.calvotia.read.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import static com.calvotia.read.server.Store.find;
import static com.calvotia.read.server.Store.i;
import static com.calvotia.read.server.Store.obj;
import static com.calvotia.read.server.Store.page;
import static com.calvotia.read.server.Store.s;

/**
 * Serves browsing content, mostly as parts of Store.seed. items resolves each id through
 * Store.item and then the seed tags, dropping ids neither knows; with no ids it lists all novels,
 * then all dramas. home answers only page 1 and only the requested channel, or the first channel
 * when channel_id is absent, because the query default is each channel's own id. compare splits
 * versions at non-digits and counts missing parts as 0, so "1.10" against "1.9" compares 10 with
 * 9. A request without x-version counts as version "0". marketing drops items only on a given
 * position or channel.
 */
final class ContentApi {
    /** a 1x1 PNG for covers and banners, and the smallest MP4 header for episode media */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final byte[] MP4 = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    static void register(StubServer s) {
        s.on("GET", "api/v1/settings", r -> r.st.seed.get("settings"));
        s.on("GET", "api/v1/check-updates", ContentApi::checkUpdates);
        s.on("GET", "api/v1/home/channel", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.st.seed.getAsJsonArray("channels")) {
                JsonObject c = e.getAsJsonObject();
                out.add(obj("id", s(c, "id"), "title", s(c, "title"), "trace", s(c, "trace"), "type", i(c, "type")));
            }
            return out;
        });
        s.on("GET", "api/v1/home", ContentApi::home);
        s.on("GET", "api/v1/home/positions/{position_id}/novels", r -> {
            JsonObject section = section(r.st, r.p("position_id"));
            if (section == null) throw StubServer.Fail.notFound("position");
            return page(items(r, section.getAsJsonArray("items")), r.qi("page", 1), r.qi("per_page", 20));
        });
        s.on("GET", "api/v2/playlets", r -> {
            JsonObject section = section(r.st, r.q("position_id", ""));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : section == null ? items(r, null) : items(r, section.getAsJsonArray("items"))) {
                if (i(x, "is_playlet") == 1) out.add(x);
            }
            return page(out, r.qi("page", 1), r.qi("per_page", 20));
        });
        s.on("GET", "api/v1/store/hot-tags", r -> {
            List<String> wanted = List.of(r.q("tag_id", "").split(","));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : r.st.novels.values()) {
                boolean match = r.q("tag_id", "").isEmpty();
                for (JsonElement t : n.getAsJsonArray("tags")) match |= wanted.contains(t.getAsString());
                if (match) out.add(r.st.novelJson(n, r.userOrNull()));
            }
            return page(out, r.qi("page", 1), r.qi("per_page", 20));
        });
        s.on("GET", "api/v2/categories", r -> r.st.seed.get("categories"));
        s.on("GET", "api/v1/categories", r -> { // the old genres tab's paged list
            List<JsonElement> all = new ArrayList<>();
            r.st.seed.getAsJsonArray("categories").forEach(all::add);
            return page(all, r.qi("page", 1), r.qi("per_page", 20));
        });
        s.on("GET", "api/v2/categories/{id}/novels", ContentApi::categoryNovels);
        s.on("GET", "api/v1/search/novels", ContentApi::search);
        s.on("GET", "api/v1/search/hot", r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject n : r.st.novels.values()) hot.add(r.st.novelJson(n, r.userOrNull()));
            hot.sort((a, b) -> i(b, "read_num") - i(a, "read_num"));
            for (int k = 0; k < hot.size(); k++) hot.get(k).addProperty("idx", k + 1);
            return obj("novels", hot, "bucket_infos", new Object[0], "component_id", "search_hot");
        });
        s.on("GET", "api/v1/search/recommend", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.st.seed.getAsJsonArray("search_keywords")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.add("novel", r.st.item(s(k, "novel_id"), r.userOrNull()));
                out.add(k);
            }
            return out;
        });
        s.on("GET", "api/v1/marketing/banners", r -> marketing(r, "banners"));
        s.on("GET", "api/v1/marketing/popups", r -> marketing(r, "popups"));
        s.on("GET", "api/v1/marketing/bulbs", r -> marketing(r, "bulbs"));
        s.on("GET", "api/v1/temporary-activity", r -> r.st.seed.get("temporary_activity"));
        s.on("GET", "api/v1/activity/benefits", r -> {
            JsonArray out = new JsonArray();
            out.add(r.st.seed.get("temporary_activity"));
            return out;
        });
        s.on("GET", "api/v1/report/reasons", r -> r.st.seed.get("report_reasons"));
        s.on("GET", "media/{name}", r -> new StubServer.Raw(200, r.p("name").endsWith(".png") ? "image/png" : "video/mp4",
                r.p("name").endsWith(".png") ? PNG : MP4));
        s.on("GET", "pages/{name}", r -> new StubServer.Raw(200, "text/html;charset=utf-8",
                ("<html><body><h1>" + r.p("name").replace(".html", "") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8)));
    }

    private static Object checkUpdates(Req r) {
        JsonObject v = r.st.seed.getAsJsonObject("version");
        String mine = r.header("x-version") == null ? "0" : r.header("x-version");
        boolean latest = compare(mine, s(v, "latest")) >= 0;
        return obj("version_code", s(v, "latest"), "platform", "android", "is_latest", latest, "show_window", !latest,
                "force_upgrade", compare(mine, s(v, "min_supported")) < 0, "status", 1, "update_description", s(v, "description"));
    }

    /** Compares dotted version names number by number ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            long p = k < x.length && !x[k].isEmpty() ? Long.parseLong(x[k]) : 0, q = k < y.length && !y[k].isEmpty() ? Long.parseLong(y[k]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static Object home(Req r) throws StubServer.Fail {
        JsonArray out = new JsonArray();
        if (r.qi("page", 1) > 1) return out;
        for (JsonElement e : r.st.seed.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (!r.q("channel_id", s(c, "id")).equals(s(c, "id"))) continue;
            for (JsonElement x : c.getAsJsonArray("sections")) {
                JsonObject sec = x.getAsJsonObject();
                out.add(obj("id", s(sec, "id"), "title", s(sec, "title"), "style", i(sec, "style"), "trace", s(c, "trace"),
                        "show_all", sec.has("show_all") && sec.get("show_all").getAsBoolean(), "cover", "",
                        "bucket_infos", new Object[0], "items", items(r, sec.getAsJsonArray("items"))));
            }
            break;
        }
        return out;
    }

    static JsonObject section(Store st, String id) {
        for (JsonElement e : st.seed.getAsJsonArray("channels")) {
            JsonObject sec = find(e.getAsJsonObject().getAsJsonArray("sections"), id);
            if (sec != null) return sec;
        }
        return null;
    }

    /** The list items for ids (novels, dramas or, for a tag shelf, tags); all novels then all dramas when ids is null. */
    private static List<JsonObject> items(Req r, JsonArray ids) throws StubServer.Fail {
        List<JsonObject> out = new ArrayList<>();
        List<String> all = new ArrayList<>(r.st.novels.keySet());
        all.addAll(r.st.dramas.keySet());
        if (ids != null) {
            all.clear();
            for (JsonElement e : ids) all.add(e.getAsString());
        }
        for (String id : all) {
            JsonObject item = r.st.item(id, r.userOrNull());
            if (item == null) item = find(r.st.seed.getAsJsonArray("tags"), id);
            if (item != null) out.add(item);
        }
        return out;
    }

    private static Object categoryNovels(Req r) throws StubServer.Fail {
        if (find(r.st.seed.getAsJsonArray("categories"), r.p("id")) == null) throw StubServer.Fail.notFound("category");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : r.st.novels.values()) if (s(n, "category_id").equals(r.p("id"))) out.add(r.st.novelJson(n, r.userOrNull()));
        return page(out, r.qi("page", 1), r.qi("per_page", 20));
    }

    private static Object search(Req r) throws StubServer.Fail {
        String k = r.q("keyword", "").toLowerCase(Locale.ROOT).trim();
        JsonArray out = new JsonArray();
        if (k.isEmpty()) return out;
        for (JsonObject n : r.st.novels.values()) {
            String text = (s(n, "title") + "\n" + s(n, "author") + "\n" + s(n, "summary")).toLowerCase(Locale.ROOT);
            if (text.contains(k)) out.add(r.st.novelJson(n, r.userOrNull()));
        }
        return out;
    }

    private static Object marketing(Req r, String kind) {
        JsonArray out = new JsonArray();
        String channel = r.q("channel_id", "");
        for (JsonElement e : r.st.seed.getAsJsonArray(kind)) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "position") != r.qi("position", i(m, "position"))) continue;
            if (!channel.isEmpty() && m.has("channel_id") && !s(m, "channel_id").equals(channel)) continue;
            out.add(m);
        }
        return out;
    }
}
