// Stand-in for the app's own backend (tests and the start command): accounts. Guest and social login,
// token refresh, the user and its profile, image and log uploads, and the reports the app sends (the
// attribution report is answered with the action for the link it names).
package com.calvotia.read.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.calvotia.read.server.Store.iso;
import static com.calvotia.read.server.Store.obj;

/**
 * Registers the account routes on StubServer; each handler takes a Req and either returns a JSON
 * object, a raw response or null, or throws StubServer.Fail. Guest login reuses the non-deleted,
 * non-social user with the same x-udid header, and social login reuses the user keyed
 * "social_type:access_token"; otherwise each creates a user, and both end in Store.issueToken. A
 * log upload needs two calls in order: GET s3-urls records a one-time key, and the PUT to that key
 * consumes it. A deep link report checks four body fields in a fixed order, and the first link
 * whose id is a known drama or novel decides the answer.
 */
final class AccountApi {
    static void register(StubServer s) {
        s.on("POST", "api/v1/authorizations/guest", AccountApi::guest);
        s.on("POST", "api/v1/socials/{social_type}/authorizations", AccountApi::social);
        s.on("POST", "api/v1/authorizations/refresh", AccountApi::refresh);
        s.on("GET", "api/v1/user", r -> userJson(r.st, r.user()));
        s.on("PATCH", "api/v1/user", AccountApi::update);
        s.on("DELETE", "api/v1/user", r -> {
            r.user().deleted = true;
            r.st.revoke(r.token());
            return null;
        });
        s.on("POST", "api/v2/user/extras", r -> report(r, "extras"));
        s.on("POST", "api/v1/user/info-report", r -> report(r, "info-report"));
        s.on("POST", "api/v2/user/af-id", r -> report(r, "af-id"));
        s.on("POST", "api/v1/events", r -> report(r, "events"));
        s.on("POST", "api/v2/events", r -> report(r, "events"));
        s.on("POST", "api/v2/deeplink", AccountApi::deeplink);
        s.on("DELETE", "api/v2/firestore/document", r -> report(r, "firestore:" + r.q("collection", "")));
        s.on("POST", "api/v1/images", AccountApi::image);
        s.on("GET", "uploads/{dir}/{name}", r -> {
            byte[] b = r.st.uploads.get("uploads/" + r.p("dir") + "/" + r.p("name"));
            if (b == null) throw StubServer.Fail.notFound("file");
            return new StubServer.Raw(200, "application/octet-stream", b);
        });
        s.on("GET", "api/log/s3-urls", r -> {
            String key = "uploads/logs/" + r.user().id + "-" + UUID.randomUUID() + ".zip";
            r.st.uploadUrls.add(key);
            return obj("urls", new String[]{r.st.base + key + "?X-Signature=" + UUID.randomUUID().toString().replace("-", "")});
        });
        s.on("PUT", "uploads/logs/{name}", r -> {
            String key = "uploads/logs/" + r.p("name");
            // only a URL this server handed out (and only once) takes an upload
            if (!r.st.uploadUrls.remove(key) || r.q("X-Signature", null) == null) {
                return new StubServer.Raw(403, "text/plain", "no such upload url".getBytes());
            }
            r.st.uploads.put(key, r.raw);
            return new StubServer.Raw(200, "text/plain", new byte[0]);
        });
    }

    private static Object guest(Req r) {
        String udid = r.header("x-udid");
        Store.User found = null;
        for (Store.User u : r.st.users.values()) {
            if (udid != null && udid.equals(u.udid) && u.social == null && !u.deleted) found = u;
        }
        if (found == null) {
            found = r.st.newUser();
            found.udid = udid;
        }
        return r.st.issueToken(found);
    }

    private static Object social(Req r) throws StubServer.Fail {
        String token = r.b("access_token");
        if (token == null || token.isEmpty()) throw StubServer.Fail.biz(4021, "access_token is required");
        String key = r.p("social_type") + ":" + token;
        Store.User found = null;
        for (Store.User u : r.st.users.values()) if (key.equals(u.social) && !u.deleted) found = u;
        if (found == null) {
            found = r.st.newUser();
            found.social = key;
            found.nickname = "Reader " + found.id;
        }
        return r.st.issueToken(found);
    }

    private static Object refresh(Req r) throws StubServer.Fail {
        Store.User u = r.st.userByToken(r.token(), true);
        if (u == null) throw new StubServer.Fail(401, 401, "Unauthenticated.", null);
        r.st.revoke(r.token());
        return r.st.issueToken(u);
    }

    private static Object update(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        if (r.b("nickname") != null) u.nickname = r.b("nickname");
        if (r.b("email") != null) u.email = r.b("email");
        if (r.b("birthday") != null) u.birthday = r.b("birthday");
        if (r.b("sex") != null) u.sex = r.bi("sex", u.sex);
        if (r.b("auto_unlock") != null) u.autoUnlock = r.bi("auto_unlock", 0) == 1;
        String image = r.b("avatar_image_id");
        if (image != null) {
            if (!r.st.uploads.containsKey("uploads/images/" + image)) throw StubServer.Fail.biz(4004, "Unknown image");
            u.avatar = r.st.base + "uploads/images/" + image;
        }
        if (!u.email.isEmpty() && !u.birthday.isEmpty()) r.st.progress(u, "profile");
        return userJson(r.st, u);
    }

    private static Object image(Req r) throws StubServer.Fail {
        r.user();
        String id = r.st.nextId();
        r.st.uploads.put("uploads/images/" + id, r.file());
        return obj("id", id, "url", r.st.base + "uploads/images/" + id);
    }

    /** A book, chapter or drama link in the forms the app routes: calvotia://novel/detail?novel_id=101, calvotia_bridge:novel_info?id=101, chapter_detail?id=101&chapter_id=1002, drama?id=201. */
    private static final Pattern LINK = Pattern.compile("calvotia://novel/detail\\?(?:\\S*&)?novel_id=(\\w+)|calvotia_bridge:(novel_info|drama|chapter_detail(?=\\?(?:\\S*&)?chapter_id=(\\w+))?)\\?(?:\\S*&)?id=(\\w+)");

    /** The attribution report: answered with the action that opens the first reported link naming a known book or drama. */
    private static Object deeplink(Req r) throws StubServer.Fail {
        report(r, "deeplink");
        for (String k : new String[]{"clipboard_deeplink", "af_udl", "facebook_deeplink", "google_install_referrer"}) {
            JsonElement e = r.body.get(k);
            Matcher m = LINK.matcher(e == null || !e.isJsonPrimitive() ? "" : e.getAsString());
            if (!m.find()) continue;
            String id = m.group(1) != null ? m.group(1) : m.group(4);
            if (r.st.dramas.containsKey(id)) return obj("jsbridge", obj("action", "drama", "params", obj("id", id)));
            if (!r.st.novels.containsKey(id)) continue;
            return obj("jsbridge", m.group(3) == null ? obj("action", "novel_info", "params", obj("id", id))
                    : obj("action", "chapter_detail", "params", obj("id", id, "chapter_id", m.group(3))));
        }
        return null;
    }

    private static Object report(Req r, String kind) throws StubServer.Fail {
        r.st.event(kind, r.userOrNull(), r.body);
        return kind.equals("events") || kind.equals("extras") ? "ok" : null; // these answer HttpResult<String>
    }

    static JsonObject userJson(Store st, Store.User u) {
        long now = System.currentTimeMillis();
        boolean paid = false;
        for (Store.Order o : st.orders.values()) paid |= o.userId.equals(u.id) && o.status == 1;
        return obj("id", u.id, "nickname", u.nickname, "email", u.email, "sex", u.sex, "avatar", u.avatar, "birthday", u.birthday,
                "coin", u.coin, "bonus", u.bonus(), "auto_unlock", u.autoUnlock, "status", 1, "socialite_id", u.social == null ? "" : u.social,
                "is_new_user", 1, "has_paid", paid ? 1 : 0, "last_login_at", Store.date(now), "bucket_infos", new Object[0],
                "vip_subscription", sub(u.vipUntil, u.vipRenew, "Read Pass", 3),
                "coins_pack_subscription", sub(u.coinPackUntil, u.coinPackRenew, "Coin Pack", 4));
    }

    private static JsonObject sub(long until, boolean renew, String title, int type) {
        return obj("is_valid", until > System.currentTimeMillis(), "expired_at", until == 0 ? "" : Store.date(until),
                "expired_at_iso", until == 0 ? "" : iso(until), "is_auto_renew", renew, "title", title, "type", type, "period", "month");
    }
}
