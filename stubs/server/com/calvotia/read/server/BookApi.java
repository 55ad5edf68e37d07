// Stand-in for the app's own backend (tests and the start command): novels. Details, chapter lists and
// unlock status, chapter bodies (encoded as the app decodes them) with single and batch unlock paid from
// bonus and coins, recommendations and book reports.
package com.calvotia.read.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.calvotia.read.server.Store.i;
import static com.calvotia.read.server.Store.obj;
import static com.calvotia.read.server.Store.s;

/**
 * Serves novel details, chapter lists and chapters from Store, where a chapter's prev and next ids
 * come from its idx position in the novel's parts list ("0" past either end). A locked chapter is
 * refused with code 4001 and still carries the encoded preview. An ad unlock (at most 3 a day,
 * counted under "adunlock@" plus today's date) is tried before a paid unlock, and Store.charge
 * returning null gives 4002. A preload never unlocks or logs a read. Batch options offer 2
 * chapters and all locked chapters from the start chapter at 10% off with integer division, so
 * prices 30, 30 and 45 give 54 and 94.
 */
final class BookApi {
    /** the app lays out these refusals as a chapter preview: 4001 locked, 4002 balance too low */
    static final int LOCKED = 4001, INSUFFICIENT = 4002;
    static final int BATCH_DISCOUNT = 10, AD_UNLOCKS_PER_DAY = 3;

    static void register(StubServer s) {
        s.on("GET", "api/v1/novels/{id}", BookApi::details);
        s.on("GET", "api/v1/novels/{novel_id}/chapters", r -> {
            Store.User u = r.userOrNull();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.st.parts(novel(r, r.p("novel_id")).get("id").getAsString())) {
                out.add(obj("id", s(c, "id"), "title", s(c, "title"), "price", String.valueOf(i(c, "price")), "idx", i(c, "idx"),
                        "prev_id", neighbour(r.st, c, -1), "next_id", neighbour(r.st, c, 1), "novel_id", s(c, "parent"),
                        "word_count", s(c, "text").split("\\s+").length, "first_idx", 1, "is_unlocked", r.st.readable(u, c)));
            }
            return Store.page(out, r.qi("page", 1), r.qi("per_page", 50));
        });
        s.on("GET", "api/v1/novels/{novel}/unlock-status", r -> {
            JsonObject n = novel(r, r.p("novel"));
            return obj("price", String.valueOf(firstLockedPrice(r.st, r.userOrNull(), s(n, "id"))),
                    "unlock_status", r.st.unlockStatus(r.userOrNull(), s(n, "id")), "updated_chapters", new Object[0]);
        });
        s.on("POST", "api/v2/novels/{novel_id}/chapters/{chapter_id}", BookApi::chapter);
        s.on("GET", "api/v2/novels/{novel_id}/chapters/batch", BookApi::batchOptions);
        s.on("POST", "api/v2/novels/{novel_id}/chapters/batch", BookApi::batchUnlock);
        s.on("GET", "api/v2/novels/{id}/recommends", r -> obj("novels", others(r, "0".equals(r.p("id")) ? null : novel(r, r.p("id"))), "bucket_infos", new Object[0],
                "component_id", "recommend_" + r.q("plate", "0")));
        s.on("GET", "api/v2/novels/{novel_id}/guide-ad-unlock", r -> obj("wait_unlock_count",
                locked(r.st, r.user(), s(novel(r, r.p("novel_id")), "id"), 1).size(), "is_valid_guide_ad_unlock", false, "limit_per_day", 0));
        s.on("POST", "api/v1/novels/{id}/report", r -> {
            r.st.event("report:" + s(novel(r, r.p("id")), "id"), r.user(), r.body);
            return obj("tips", "Thanks, we will look into it.");
        });
    }

    static JsonObject novel(Req r, String id) throws StubServer.Fail {
        JsonObject n = r.st.novels.get(id);
        if (n == null) throw StubServer.Fail.notFound("novel " + id);
        return n;
    }

    private static String neighbour(Store st, JsonObject c, int step) {
        List<JsonObject> all = st.parts(s(c, "parent"));
        int k = i(c, "idx") - 1 + step;
        return k < 0 || k >= all.size() ? "0" : s(all.get(k), "id");
    }

    /** Chapters not yet readable by u, from idx from on. */
    static List<JsonObject> locked(Store st, Store.User u, String novelId, int from) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.parts(novelId)) if (i(c, "idx") >= from && !st.readable(u, c)) out.add(c);
        return out;
    }

    private static int firstLockedPrice(Store st, Store.User u, String novelId) {
        List<JsonObject> l = locked(st, u, novelId, 1);
        return l.isEmpty() ? 0 : i(l.get(0), "price");
    }

    private static List<JsonObject> others(Req r, JsonObject n) throws StubServer.Fail {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : r.st.novels.values()) if (x != n) out.add(r.st.novelJson(x, r.userOrNull()));
        return out;
    }

    private static Object details(Req r) throws StubServer.Fail {
        JsonObject n = novel(r, r.p("id"));
        Store.User u = r.userOrNull();
        JsonObject o = r.st.novelJson(n, u);
        o.add("first_chapter", chapterJson(r.st, u, r.st.parts(s(n, "id")).get(0), null));
        o.add("unlock_setting", o.getAsJsonObject("first_chapter").get("unlock_setting"));
        if (r.qi("with_recommend", 0) == 1) o.add("recommends", StubServer.GSON.toJsonTree(others(r, n)));
        for (int k = u == null ? -1 : u.reads.size() - 1; k >= 0; k--) {
            Store.ReadLog l = u.reads.get(k);
            if (l.contentId().equals(s(n, "id"))) {
                o.add("read_stat", obj("novel_id", l.contentId(), "chapter_id", l.partId(), "chapter_idx", l.idx()));
                break;
            }
        }
        return o;
    }

    /** The chapter as the app's chapter detail entity reads it; the full text only when readable, else the preview (all but its last paragraph). */
    static JsonObject chapterJson(Store st, Store.User u, JsonObject c, int[] paid) {
        boolean open = st.readable(u, c);
        String text = s(c, "text");
        String price = String.valueOf(i(c, "price"));
        return obj("id", s(c, "id"), "title", s(c, "title"), "idx", i(c, "idx"), "novel_id", s(c, "parent"),
                "prev_id", neighbour(st, c, -1), "next_id", neighbour(st, c, 1),
                "content", open ? text : text.substring(0, Math.max(0, text.lastIndexOf('\n'))), "word_count", text.split("\\s+").length,
                "price", price, "total_coin", price, "total_bonus", "0", "total_price", i(c, "price"), "thousand_word_price", i(c, "price"),
                "paid", open ? "1" : "0", "need_unlock_count", open ? 0 : 1, "unlock_status", st.unlockStatus(u, s(c, "parent")),
                "paid_coin", paid == null ? 0 : paid[0], "paid_bonus", paid == null ? 0 : paid[1],
                "updated_at", s(st.novels.get(s(c, "parent")), "updated_at"),
                "free_unlock_config", obj("unlock_type", 5, "watch_times", 1), "ad_unlock_enabled", u != null && adUnlocks(u) < AD_UNLOCKS_PER_DAY,
                "unlock_setting", obj("limit_per_day", AD_UNLOCKS_PER_DAY, "limit_total", AD_UNLOCKS_PER_DAY, "today_unlock_count", u == null ? 0 : adUnlocks(u),
                        "total_unlock_count", u == null ? 0 : adUnlocks(u), "unlock_enabled", true, "can_jump_claim_reward", false));
    }

    private static int adUnlocks(Store.User u) {
        return u.taskCount.getOrDefault("adunlock@" + java.time.LocalDate.now(), 0);
    }

    private static Object chapter(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        JsonObject n = novel(r, r.p("novel_id"));
        JsonObject c = r.st.parts.get(r.p("chapter_id"));
        if (c == null || !s(c, "parent").equals(s(n, "id"))) throw StubServer.Fail.notFound("chapter " + r.p("chapter_id"));
        boolean preload = r.bi("preload", 0) == 1;
        boolean unlock = r.bi("unlock_confirmed", 0) == 1 || r.bi("isUnLock", 0) == 1;
        boolean byAd = r.bi("ad_free_unlock", 0) == 1 || r.bi("h5_ad_free_unlock", 0) == 1;
        int code = StubServer.OK;
        int[] paid = null;
        if (!r.st.readable(u, c)) {
            code = LOCKED;
            if (byAd && !preload && adUnlocks(u) < AD_UNLOCKS_PER_DAY) {
                // a rewarded or H5 ad watched in the app unlocks the chapter free, a few times a day
                code = StubServer.OK;
                u.unlocked.add(s(c, "id"));
                u.taskCount.merge("adunlock@" + java.time.LocalDate.now(), 1, Integer::sum);
                record(r.st, u, n, List.of(c), 0);
            } else if (unlock && !preload) {
                paid = r.st.charge(u, i(c, "price"));
                if (paid == null) {
                    code = INSUFFICIENT;
                } else {
                    code = StubServer.OK;
                    u.unlocked.add(s(c, "id"));
                    record(r.st, u, n, List.of(c), paid[0] + paid[1]);
                }
            }
        }
        if (!preload) {
            Store.ReadLog last = u.reads.isEmpty() ? null : u.reads.get(u.reads.size() - 1);
            if (last == null || !last.partId().equals(s(c, "id"))) {
                r.st.log(u, c);
                if (code == StubServer.OK) r.st.progress(u, "read");
            }
        }
        String data = ChapterCodec.encode(chapterJson(r.st, u, c, paid).toString());
        if (code == LOCKED) throw StubServer.Fail.biz(code, "This chapter is locked", data);
        if (code == INSUFFICIENT) throw StubServer.Fail.biz(code, "Insufficient balance", data);
        return data;
    }

    static void record(Store st, Store.User u, JsonObject n, List<JsonObject> chapters, int amount) {
        long now = System.currentTimeMillis();
        JsonObject first = chapters.get(0);
        u.unlockRecords.add(0, obj("id", st.nextId(), "amount", String.valueOf(amount), "content_type", Store.NOVEL,
                "chapter", obj("id", s(first, "id"), "idx", i(first, "idx")), "chapter_id", s(first, "id"),
                "novel", obj("id", s(n, "id"), "title", s(n, "title"), "cover", s(n, "cover")), "novel_id", s(n, "id"),
                "unlock_chapter_count", chapters.size(), "sub_title", s(first, "title"), "unlock_type_text", amount == 0 ? "Ad" : "Coins",
                "currency", 1, "created_at", Store.date(now), "created_at_iso", Store.iso(now), "price_detail", new Object[0]));
    }

    /** The pack's first chapter: the given one, or with none (the chapter list's pack entry) the book's first. */
    private static int startIdx(Req r, JsonObject n, String chapterId) throws StubServer.Fail {
        if (chapterId.isEmpty()) return 1;
        JsonObject c = r.st.parts.get(chapterId);
        if (c == null || !s(c, "parent").equals(s(n, "id"))) throw StubServer.Fail.notFound("chapter " + chapterId);
        return i(c, "idx");
    }

    private static Object batchOptions(Req r) throws StubServer.Fail {
        JsonObject n = novel(r, r.p("novel_id"));
        List<JsonObject> l = locked(r.st, r.user(), s(n, "id"), startIdx(r, n, r.q("chapter_id", "")));
        JsonArray out = new JsonArray();
        for (int count : new java.util.TreeSet<>(List.of(Math.min(2, l.size()), l.size()))) {
            if (count < 1) continue;
            int total = 0;
            for (JsonObject c : l.subList(0, count)) total += i(c, "price");
            out.add(obj("chapter_count", String.valueOf(count), "discount", String.valueOf(BATCH_DISCOUNT),
                    "total_price", String.valueOf(total), "discount_price", String.valueOf(total * (100 - BATCH_DISCOUNT) / 100)));
        }
        return out;
    }

    private static Object batchUnlock(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        JsonObject n = novel(r, r.p("novel_id"));
        List<JsonObject> l = locked(r.st, u, s(n, "id"), startIdx(r, n, r.b("chapter_id") == null ? "" : r.b("chapter_id")));
        int count = Math.min(r.bi("chapter_count", r.bi("count", l.size())), l.size());
        if (count < 1) throw StubServer.Fail.biz(LOCKED, "No locked chapters to unlock");
        List<JsonObject> chosen = l.subList(0, count);
        int total = 0;
        Map<String, Integer> prices = new LinkedHashMap<>();
        for (JsonObject c : chosen) {
            total += i(c, "price");
            prices.put(String.valueOf(i(c, "idx")), i(c, "price"));
        }
        int[] paid = r.st.charge(u, total * (100 - BATCH_DISCOUNT) / 100);
        if (paid == null) throw StubServer.Fail.biz(INSUFFICIENT, "Insufficient balance");
        for (JsonObject c : chosen) u.unlocked.add(s(c, "id"));
        record(r.st, u, n, chosen, paid[0] + paid[1]);
        return obj("coin", paid[0], "bonus", paid[1], "unlock_chapter_count", count, "thousand_word_prices", prices);
    }
}
