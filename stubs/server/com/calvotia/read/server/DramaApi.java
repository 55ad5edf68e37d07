// Stand-in for the app's own backend (tests and the start command): short dramas. Detail, episodes, play
// URLs (served by this server under media/), unlock options, single and pack unlock, like and watch.
package com.calvotia.read.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static com.calvotia.read.server.Store.i;
import static com.calvotia.read.server.Store.obj;
import static com.calvotia.read.server.Store.s;

final class DramaApi {
    static void register(StubServer s) {
        s.on("GET", "api/v2/playlets/{playletId}", r -> r.st.dramaJson(drama(r, r.p("playletId")), r.user()));
        s.on("GET", "api/v2/playlets/{playletId}/episodes", r -> {
            Store.User u = r.user();
            JsonArray out = new JsonArray();
            JsonObject d = drama(r, r.p("playletId"));
            for (JsonObject e : r.st.parts(s(d, "id"))) {
                out.add(obj("id", s(e, "id"), "idx", i(e, "idx"), "is_free", i(e, "price") == 0, "is_unlocked", r.st.readable(u, e),
                        "unit_price", i(e, "price"), "duration_ms", i(d, "duration_ms"), "vertical_poster_url", s(d, "cover")));
            }
            return out;
        });
        s.on("GET", "api/v2/playlets/{playletId}/unlock-options", DramaApi::options);
        s.on("GET", "api/v2/playlet-episodes/{episodeId}/play-urls", r -> {
            JsonObject e = episode(r, r.p("episodeId"));
            if (!r.st.readable(r.user(), e)) throw new StubServer.Fail(403, 403, "Episode is locked", null);
            return new Object[]{obj("episode_id", s(e, "id"), "url", r.st.base + "media/episode-" + s(e, "id") + ".mp4")};
        });
        s.on("POST", "api/v2/playlets/{playletId}/watch", r -> {
            JsonObject d = drama(r, r.p("playletId"));
            JsonObject e = episode(r, r.b("episode_id") == null ? "" : r.b("episode_id"));
            if (!s(e, "parent").equals(s(d, "id"))) throw StubServer.Fail.notFound("episode");
            r.st.log(r.user(), e);
            return null;
        });
        s.on("POST", "api/v2/playlets/{playletId}/like", r -> {
            Store.User u = r.user();
            String id = s(drama(r, r.p("playletId")), "id");
            if (!u.liked.remove(id)) u.liked.add(id);
            JsonObject d = r.st.dramaJson(r.st.dramas.get(id), u);
            return obj("is_liked", d.get("is_liked"), "like_num", d.get("like_num"));
        });
        s.on("POST", "api/v2/playlets/{playletId}/unlock", r -> {
            JsonObject d = drama(r, r.p("playletId"));
            List<JsonObject> l = locked(r, s(d, "id"), r.bi("start_idx", 1));
            return unlock(r, d, l.subList(0, Math.max(0, Math.min(r.bi("amount", l.size()), l.size()))), i(d, "batch_unlock_discount"));
        });
        s.on("POST", "api/v2/playlet-episodes/{episodeId}", r -> {
            JsonObject e = episode(r, r.p("episodeId"));
            JsonObject d = r.st.dramas.get(s(e, "parent"));
            return unlock(r, d, r.st.readable(r.user(), e) ? List.of() : List.of(e), 100);
        });
    }

    private static JsonObject drama(Req r, String id) throws StubServer.Fail {
        JsonObject d = r.st.dramas.get(id);
        if (d == null) throw StubServer.Fail.notFound("playlet " + id);
        return d;
    }

    private static JsonObject episode(Req r, String id) throws StubServer.Fail {
        JsonObject e = r.st.parts.get(id);
        if (e == null || !r.st.dramas.containsKey(s(e, "parent"))) throw StubServer.Fail.notFound("episode " + id);
        return e;
    }

    private static List<JsonObject> locked(Req r, String dramaId, int from) throws StubServer.Fail {
        Store.User u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : r.st.parts(dramaId)) if (i(e, "idx") >= from && !r.st.readable(u, e)) out.add(e);
        return out;
    }

    private static Object options(Req r) throws StubServer.Fail {
        JsonObject d = drama(r, r.p("playletId"));
        List<JsonObject> l = locked(r, s(d, "id"), 1);
        JsonArray opts = new JsonArray();
        for (int n : new TreeSet<>(List.of(Math.min(3, l.size()), l.size()))) {
            if (n < 1) continue;
            int total = 0;
            for (JsonObject e : l.subList(0, n)) total += i(e, "price");
            opts.add(obj("episode_count", n, "original_total", total, "discount", 100 - i(d, "batch_unlock_discount"),
                    "total", total * i(d, "batch_unlock_discount") / 100));
        }
        return obj("start_idx", l.isEmpty() ? null : i(l.get(0), "idx"), "options", opts);
    }

    /** Charges percent% of the episodes' prices; refused with the app's insufficient-balance code. */
    private static Object unlock(Req r, JsonObject d, List<JsonObject> episodes, int percent) throws StubServer.Fail {
        Store.User u = r.user();
        int total = 0;
        JsonArray detail = new JsonArray();
        for (JsonObject e : episodes) {
            total += i(e, "price");
            detail.add(obj("episode_id", s(e, "id"), "idx", i(e, "idx"), "unit_price", i(e, "price")));
        }
        int[] paid = r.st.charge(u, total * percent / 100);
        if (paid == null) throw StubServer.Fail.biz(BookApi.INSUFFICIENT, "Insufficient balance");
        if (!episodes.isEmpty()) {
            for (JsonObject e : episodes) u.unlocked.add(s(e, "id"));
            long now = System.currentTimeMillis();
            u.unlockRecords.add(0, obj("id", r.st.nextId(), "amount", String.valueOf(paid[0] + paid[1]), "content_type", Store.DRAMA,
                    "novel", obj("id", s(d, "id"), "title", s(d, "title"), "cover", s(d, "cover")), "novel_id", s(d, "id"),
                    "chapter", obj("id", s(episodes.get(0), "id"), "idx", i(episodes.get(0), "idx")), "chapter_id", s(episodes.get(0), "id"),
                    "episode_count", episodes.size(), "unlock_chapter_count", episodes.size(), "price_detail", detail,
                    "sub_title", s(d, "title"), "unlock_type_text", "Coins", "currency", 1,
                    "created_at", Store.date(now), "created_at_iso", Store.iso(now)));
        }
        return obj("unlocked", true, "coin", paid[0], "bonus", paid[1]);
    }
}
