// Stand-in for the app's own backend (tests and the start command): the in-memory store, seeded from
// stubs/server/seed.json, with users, tokens, balances, shelves, reading logs, unlocks and orders.
package com.calvotia.read.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {
    static final long DAY = 24L * 3600 * 1000;
    static final int NOVEL = 1, DRAMA = 2;

    final String base;
    final JsonObject seed;
    final Map<String, JsonObject> novels = new LinkedHashMap<>();
    final Map<String, JsonObject> dramas = new LinkedHashMap<>();
    /** chapters and episodes by id; each has id, idx, title, price, parent, and text for chapters */
    final Map<String, JsonObject> parts = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> partsOf = new HashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    /** analytics events and info reports, as received */
    public final List<JsonObject> events = new ArrayList<>();
    /** bytes put to upload URLs (logs) and posted images, by path */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** upload paths handed out and not used yet */
    final Set<String> uploadUrls = new HashSet<>();
    private int seq = 1000;
    private User last;

    Store(String seedText, String base) {
        this.base = base;
        seed = JsonParser.parseString(seedText).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("novels")) index(e.getAsJsonObject(), novels, "chapters");
        for (JsonElement e : seed.getAsJsonArray("dramas")) index(e.getAsJsonObject(), dramas, "episodes");
        for (JsonElement e : seed.getAsJsonArray("products")) products.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    private void index(JsonObject item, Map<String, JsonObject> into, String partsKey) {
        String id = s(item, "id");
        into.put(id, item);
        List<JsonObject> list = new ArrayList<>();
        int idx = 0;
        for (JsonElement e : item.getAsJsonArray(partsKey)) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("idx", ++idx);
            p.addProperty("id", id + String.format("%02d", idx));
            p.addProperty("parent", id);
            if (!p.has("title")) p.addProperty("title", "Episode " + idx);
            parts.put(s(p, "id"), p);
            list.add(p);
        }
        partsOf.put(id, list);
    }

    // ------------------------------------------------------------------ state

    public static final class User {
        public final String id;
        public String nickname, email = "", avatar = "", birthday = "", social, udid;
        public int sex, coin;
        public boolean autoUnlock, deleted, questionnaireDone;
        public long vipUntil, coinPackUntil;
        public boolean vipRenew, coinPackRenew;
        /** shelf entries in the order added */
        public final List<Shelf> shelf = new ArrayList<>();
        /** reading (chapter) and watching (episode) logs, newest last */
        public final List<ReadLog> reads = new ArrayList<>();
        /** ids of chapters and episodes this user has unlocked */
        public final Set<String> unlocked = new HashSet<>();
        public final List<Grant> grants = new ArrayList<>();
        final List<JsonObject> unlockRecords = new ArrayList<>();
        /** task progress and claims by key ("taskId@period"), check-in dates, liked dramas */
        final Map<String, Integer> taskCount = new HashMap<>();
        final Set<String> claimed = new HashSet<>();
        public final Set<String> checkIns = new HashSet<>();
        final Set<String> doubled = new HashSet<>();
        final Set<String> liked = new HashSet<>();

        User(String id) {
            this.id = id;
            this.nickname = "Guest " + id;
        }

        /** bonus still usable: granted, not used and not expired */
        public int bonus() {
            int sum = 0;
            for (Grant g : grants) if (g.valid()) sum += g.amount - g.used;
            return sum;
        }

        public boolean vip() {
            return vipUntil > System.currentTimeMillis() || coinPackUntil > System.currentTimeMillis();
        }

        public boolean onShelf(String contentId) {
            for (Shelf s : shelf) if (s.contentId().equals(contentId)) return true;
            return false;
        }
    }

    /** a shelf entry (its own id, novel or drama, the content id) and a reading or watching log */
    public record Shelf(String id, int type, String contentId) {
    }

    public record ReadLog(int type, String contentId, String partId, int idx, long at) {
    }

    public static final class Grant {
        public final String id = java.util.UUID.randomUUID().toString();
        public final long createdAt = System.currentTimeMillis();
        public final int amount;
        public int used;
        /** moved on when an expired grant is activated again for coins */
        public long expiresAt;
        public final String source;

        Grant(int amount, long expiresAt, String source) {
            this.amount = amount;
            this.expiresAt = expiresAt;
            this.source = source;
        }

        boolean valid() {
            return expiresAt > System.currentTimeMillis() && used < amount;
        }
    }

    public static final class Order {
        public final String id, userId, productId;
        public int status;
        final long createdAt = System.currentTimeMillis();
        long paidAt;

        Order(String id, String userId, String productId) {
            this.id = id;
            this.userId = userId;
            this.productId = productId;
        }
    }

    /** an access token and when it expires; expired ones are still known to refresh */
    static final class Token {
        final String userId;
        long expiresAt = System.currentTimeMillis() + 30 * DAY;

        Token(String userId) {
            this.userId = userId;
        }
    }

    // ------------------------------------------------------------------ read access for tests

    public synchronized User user(String id) {
        return users.get(id);
    }

    /** The user of the most recent authenticated request or login. */
    public synchronized User lastUser() {
        return last;
    }

    public synchronized Order order(String id) {
        return orders.get(id);
    }

    /** The order created last (by any user), or null. */
    public synchronized Order lastOrder() {
        Order o = null;
        for (Order x : orders.values()) o = x;
        return o;
    }

    // ------------------------------------------------------------------ users and tokens

    synchronized String nextId() {
        return String.valueOf(++seq);
    }

    User newUser() {
        User u = new User(nextId());
        users.put(u.id, u);
        return u;
    }

    JsonObject issueToken(User u) {
        String value = UUID.randomUUID().toString().replace("-", "");
        Token t = new Token(u.id);
        tokens.put(value, t);
        last = u;
        JsonObject o = new JsonObject();
        o.addProperty("access_token", value);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", (t.expiresAt - System.currentTimeMillis()) / 1000);
        o.addProperty("is_guest", u.social == null);
        return o;
    }

    User userByToken(String value, boolean allowExpired) {
        Token t = value == null ? null : tokens.get(value);
        if (t == null || (!allowExpired && t.expiresAt < System.currentTimeMillis())) return null;
        User u = users.get(t.userId);
        if (u == null || u.deleted) return null;
        last = u;
        return u;
    }

    void revoke(String value) {
        tokens.remove(value);
    }

    synchronized void expireTokens() {
        for (Token t : tokens.values()) t.expiresAt = 0;
    }

    // ------------------------------------------------------------------ balances

    void grant(User u, int amount, String source) {
        if (amount > 0) u.grants.add(new Grant(amount, System.currentTimeMillis() + seed.get("bonus_days").getAsInt() * DAY, source));
    }

    /** Takes price from bonus first (soonest to expire), then coins; null when both together fall short. */
    int[] charge(User u, int price) {
        if (u.bonus() + u.coin < price) return null;
        int fromBonus = Math.min(price, u.bonus()), left = fromBonus;
        u.grants.sort((a, b) -> Long.compare(a.expiresAt, b.expiresAt));
        for (Grant g : u.grants) {
            if (left == 0) break;
            if (!g.valid()) continue;
            int take = Math.min(left, g.amount - g.used);
            g.used += take;
            left -= take;
        }
        u.coin -= price - fromBonus;
        return new int[]{price - fromBonus, fromBonus};
    }

    // ------------------------------------------------------------------ content

    List<JsonObject> parts(String parentId) {
        List<JsonObject> l = partsOf.get(parentId);
        return l == null ? new ArrayList<>() : l;
    }

    boolean readable(User u, JsonObject part) {
        return i(part, "price") == 0 || (u != null && (u.unlocked.contains(s(part, "id")) || (novels.containsKey(s(part, "parent")) && u.vip())));
    }

    /** One bit per chapter in idx order, 1 = readable, padded to whole hex digits. */
    String unlockStatus(User u, String novelId) {
        StringBuilder bits = new StringBuilder();
        for (JsonObject c : parts(novelId)) bits.append(readable(u, c) ? '1' : '0');
        while (bits.length() % 4 != 0) bits.append('0');
        return bits.length() == 0 ? "0" : new BigInteger(bits.toString(), 2).toString(16);
    }

    /** A novel in the superset of fields the app's book entities read (details, list items, search). */
    JsonObject novelJson(JsonObject n, User u) {
        String id = s(n, "id");
        List<JsonObject> chs = parts(id);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "author", "author_id", "cover", "summary", "updated_at"}) o.addProperty(k, s(n, k));
        o.addProperty("novel_id", id);
        o.addProperty("alias_id", "0");
        o.addProperty("novel_cover", s(n, "cover"));
        o.addProperty("image", s(n, "cover"));
        o.addProperty("language", "en");
        o.addProperty("serial_status", i(n, "serial_status"));
        o.addProperty("online_status", 1);
        o.addProperty("read_num", i(n, "read_num"));
        o.addProperty("like_num", i(n, "like_num"));
        o.addProperty("views", String.valueOf(i(n, "read_num")));
        o.addProperty("rating", "4.8");
        o.addProperty("chapter_count", chs.size());
        o.addProperty("updated_chapter", chs.size());
        o.addProperty("first_chapter_id", s(chs.get(0), "id"));
        o.addProperty("last_chapter_id", s(chs.get(chs.size() - 1), "id"));
        o.addProperty("last_chapter_title", s(chs.get(chs.size() - 1), "title"));
        int free = 0;
        for (JsonObject c : chs) if (i(c, "price") == 0) free++;
        o.addProperty("free_chapter", free);
        o.addProperty("unlock_mode", 1);
        o.addProperty("batch_unlock_enabled", 1);
        o.addProperty("batch_unlock_discount", BookApi.BATCH_DISCOUNT);
        o.addProperty("is_playlet", 0);
        o.addProperty("content_type", NOVEL);
        o.addProperty("is_collected", u != null && u.onShelf(id));
        JsonObject cat = find(seed.getAsJsonArray("categories"), s(n, "category_id"));
        o.addProperty("category", cat == null ? "" : s(cat, "name"));
        JsonArray tags = new JsonArray();
        for (JsonElement t : n.getAsJsonArray("tags")) tags.add(find(seed.getAsJsonArray("tags"), t.getAsString()));
        o.add("tags", tags);
        return o;
    }

    /** A short drama as the drama detail and the home list items read it. */
    JsonObject dramaJson(JsonObject d, User u) {
        String id = s(d, "id");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "cover", "summary"}) o.addProperty(k, s(d, k));
        o.addProperty("novel_id", id);
        o.addProperty("name", s(d, "title"));
        o.addProperty("image", s(d, "cover"));
        o.addProperty("episode_count", parts(id).size());
        o.addProperty("chapter_count", parts(id).size());
        o.addProperty("status", i(d, "status"));
        o.addProperty("read_num", i(d, "read_num"));
        int liked = 0, collected = 0;
        for (User x : users.values()) {
            if (x.liked.contains(id)) liked++;
            if (x.onShelf(id)) collected++;
        }
        o.addProperty("like_num", i(d, "like_num") + liked);
        o.addProperty("collect_num", i(d, "collect_num") + collected);
        o.addProperty("is_collected", u != null && u.onShelf(id));
        o.addProperty("is_liked", u != null && u.liked.contains(id));
        o.addProperty("batch_unlock_enabled", 1);
        o.addProperty("batch_unlock_discount", i(d, "batch_unlock_discount"));
        for (JsonObject e : parts(id)) {
            if (i(e, "price") > 0) {
                o.addProperty("first_unlock_index", i(e, "idx"));
                break;
            }
        }
        o.addProperty("is_playlet", 1);
        o.addProperty("content_type", DRAMA);
        return o;
    }

    /** A novel or drama by id, in its list-item JSON, or null. */
    JsonObject item(String id, User u) {
        if (novels.containsKey(id)) return novelJson(novels.get(id), u);
        if (dramas.containsKey(id)) return dramaJson(dramas.get(id), u);
        return null;
    }

    /** Keeps a report the app sent (events, info reports, ad plays, answers) with its kind and user. */
    void event(String kind, User u, JsonObject body) {
        JsonObject e = body.deepCopy();
        e.addProperty("_kind", kind);
        e.addProperty("_user", u == null ? "" : u.id);
        events.add(e);
    }

    void log(User u, JsonObject part) {
        String parent = s(part, "parent");
        u.reads.add(new ReadLog(novels.containsKey(parent) ? NOVEL : DRAMA, parent, s(part, "id"), i(part, "idx"), System.currentTimeMillis()));
    }

    /** Adds one to a task's count in its current period (today, this week, or ever). */
    void progress(User u, String kind) {
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (s(t, "kind").equals(kind)) u.taskCount.merge(taskKey(t), 1, Integer::sum);
        }
    }

    static String taskKey(JsonObject t) {
        LocalDate d = LocalDate.now();
        String period = s(t, "cadence").equals("daily") ? d.toString()
                : s(t, "cadence").equals("weekly") ? d.getYear() + "w" + d.get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR) : "once";
        return s(t, "id") + "@" + period;
    }

    // ------------------------------------------------------------------ orders

    synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (o.status == 1) return;
        o.status = 1;
        o.paidAt = System.currentTimeMillis();
        User u = users.get(o.userId);
        JsonObject p = products.get(o.productId);
        int type = i(p, "type");
        u.coin += i(p, "coin");
        grant(u, i(p, "bonus"), "recharge");
        long days = i(p, "days") * DAY, now = System.currentTimeMillis();
        if (type == 2 || type == 3) {
            u.vipUntil = Math.max(u.vipUntil, now) + days;
            u.vipRenew = true;
        } else if (type == 4) {
            u.coinPackUntil = Math.max(u.coinPackUntil, now) + days;
            u.coinPackRenew = true;
        }
    }

    // ------------------------------------------------------------------ helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static JsonObject find(JsonArray a, String id) {
        for (JsonElement e : a) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String iso(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date(ms));
    }

    /** One page of a list in the app's refresh-page shape: list, has_next, current_page, per_page, total. */
    static JsonObject page(List<? extends JsonElement> all, int page, int perPage) {
        page = Math.max(page, 1);
        perPage = perPage <= 0 ? 20 : perPage;
        JsonArray list = new JsonArray();
        for (int k = (page - 1) * perPage; k < Math.min(all.size(), page * perPage); k++) list.add(all.get(k));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("has_next", page * perPage < all.size());
        o.addProperty("current_page", page);
        o.addProperty("per_page", perPage);
        o.addProperty("total", all.size());
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], StubServer.GSON.toJsonTree(kv[k + 1]));
        return o;
    }
}
