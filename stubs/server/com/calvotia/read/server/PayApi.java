// Stand-in for the app's own backend (tests and the start command): the store. Products and coin packs,
// orders (always created unpaid; only StubServer.markOrderPaid pays one), purchase records and
// subscriptions. No receipt is ever accepted as proof of payment.
package com.calvotia.read.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.calvotia.read.server.Store.i;
import static com.calvotia.read.server.Store.obj;
import static com.calvotia.read.server.Store.s;

final class PayApi {
    /** a purchase receipt the server cannot verify; the app shows the message and keeps the order pending */
    static final int UNVERIFIED = 4020;

    static void register(StubServer s) {
        s.on("GET", "api/v2/products", r -> {
            JsonObject settings = r.st.seed.getAsJsonObject("settings");
            return obj("panel_id", "1", "products", products(r.st, 1, 2), "read_pass_products", products(r.st, 3),
                    "coins_pack_products", products(r.st, 4), "bucket_infos", new Object[0],
                    "product_short_desc", s(settings, "product_short_desc"), "product_desc", s(settings, "product_desc"),
                    "product_desc_web", s(settings, "product_desc"), "privacy_policy", s(settings, "privacy_policy_url"),
                    "service_terms", s(settings, "user_agreement_url"), "has_limited_time_product", !limited(r).isEmpty(), "promotion", null);
        });
        s.on("GET", "api/v2/products/{id}", r -> product(r.st, product(r, r.p("id"))));
        s.on("GET", "api/v2/coins-pack", r -> subscriptionInfo(r.st, products(r.st, 4)));
        // the older recharge page's own paths (net.MeApi, net.ActivityApi)
        s.on("GET", "api/v1/recharge/notices", r -> {
            List<String> names = new ArrayList<>();
            for (Store.Order o : r.st.orders.values()) if (o.status == 1) names.add(r.st.users.get(o.userId).nickname);
            return names;
        });
        s.on("GET", "api/v1/recharge/products", r -> products(r.st, 1));
        s.on("GET", "api/v1/recharge/limited-products", r -> limited(r).isEmpty() ? null
                : obj("title", s(r.st.seed.getAsJsonObject("settings"), "product_short_desc"), "list", limited(r), "remaining_times", 0));
        s.on("GET", "api/v1/recharge/unitary", r -> null);
        s.on("GET", "api/v1/activity", r -> null);
        s.on("GET", "api/v2/vip", r -> subscriptionInfo(r.st, products(r.st, 2)));
        // the limited-time VIP offer: a VIP product for a user without VIP, offered until the end of the day (expired_at, seconds)
        s.on("GET", "api/v2/vip/limited-time/recommend", r -> {
            Store.User u = r.userOrNull();
            if (u != null && until(u, 2) > System.currentTimeMillis()) return null;
            List<JsonObject> offers = products(r.st, 2);
            for (JsonObject p : offers) p.addProperty("expired_at", (System.currentTimeMillis() / Store.DAY + 1) * Store.DAY / 1000);
            return offers.isEmpty() ? null : subscriptionInfo(r.st, offers);
        });
        s.on("GET", "api/v2/economical-product", r -> {
            JsonObject p = product(r, r.q("product_id", ""));
            return obj("url", r.st.base + "pay/checkout?product_id=" + s(p, "id"), "methods", r.st.seed.get("pay_methods"), "product", product(r.st, p));
        });
        s.on("POST", "api/v2/products/localized-price", r -> null);
        s.on("POST", "api/v2/orders", r -> {
            Store.User u = r.user();
            JsonObject p = product(r, r.b("product_id") == null ? "" : r.b("product_id"));
            Store.Order o = new Store.Order("ord" + r.st.nextId(), u.id, s(p, "id"));
            r.st.orders.put(o.id, o);
            return orderJson(r.st, o);
        });
        s.on("GET", "api/v2/orders/{id}", r -> {
            Store.Order o = r.st.orders.get(r.p("id"));
            if (o == null || !o.userId.equals(r.user().id)) throw StubServer.Fail.notFound("order");
            return orderJson(r.st, o);
        });
        s.on("GET", "api/v2/orders/records", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Order o : r.st.orders.values()) {
                if (!o.userId.equals(r.user().id) || o.status != 1) continue;
                JsonObject p = r.st.products.get(o.productId);
                out.add(0, obj("title", s(p, "title"), "period_type", i(p, "period_type"), "price", i(p, "price"), "currency", "USD",
                        "paid_at_iso", Store.iso(o.paidAt), "expired_at_iso", i(p, "days") == 0 ? "" : Store.iso(o.paidAt + i(p, "days") * Store.DAY),
                        "product_type", i(p, "type"), "color", "", "price_info", obj("currency_code", "USD", "price", money(i(p, "price")))));
            }
            return Store.page(out, r.qi("page", 1), r.qi("per_page", 20));
        });
        s.on("POST", "api/v2/orders/callback", r -> {
            r.user();
            throw StubServer.Fail.biz(UNVERIFIED, "The purchase could not be verified");
        });
        s.on("POST", "api/v2/subscription/can-subscribe", r -> {
            JsonObject p = product(r, r.b("product_id") == null ? "" : r.b("product_id"));
            boolean active = until(r.user(), i(p, "type")) > System.currentTimeMillis();
            String msg = active ? "You already have this subscription" : "";
            return obj("can_buy", active ? 0 : 1, "status", active ? 0 : 1, "msg", msg, "message", msg);
        });
        s.on("GET", "api/v2/subscription/cancelable", r -> {
            Store.User u = r.user();
            int type = r.qi("product_type", 3);
            return obj("cancelable", until(u, type) > System.currentTimeMillis() && (type == 4 ? u.coinPackRenew : u.vipRenew));
        });
        s.on("POST", "api/v2/subscription/cancel", r -> {
            Store.User u = r.user();
            int type = r.qi("product_type", 3);
            if (until(u, type) < System.currentTimeMillis() || !(type == 4 ? u.coinPackRenew : u.vipRenew)) {
                throw StubServer.Fail.biz(RewardApi.NOT_EARNED, "No subscription to cancel");
            }
            if (type == 4) u.coinPackRenew = false;
            else u.vipRenew = false;
            return null;
        });
        // the payment provider's page: it pays nothing itself (only markOrderPaid does) and links back to the app
        s.on("GET", "pay/{id}", r -> {
            Store.Order o = r.st.orders.get(r.p("id"));
            if (o == null && r.p("id").equals("checkout")) {
                // the web checkout: an unpaid order for the user of the token the app hands on, as api/v2/orders makes
                Store.User u = r.st.userByToken(r.q("token", null), false);
                if (u == null) throw new StubServer.Fail(401, 401, "Unauthenticated.", null);
                o = new Store.Order("ord" + r.st.nextId(), u.id, s(product(r, r.q("product_id", "")), "id"));
                r.st.orders.put(o.id, o);
            }
            if (o == null) throw StubServer.Fail.notFound("order");
            String back = "calvotia://recharge/callback?order_id=" + o.id + "&product_type=" + i(r.st.products.get(o.productId), "type");
            String text = "<p>Order " + o.id + ": " + (o.status == 1 ? "paid" : "waiting for payment") + "</p><a href=\"" + back + "\">Back to the app</a>";
            return new StubServer.Raw(200, "text/html;charset=utf-8", ("<html><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }

    private static long until(Store.User u, int type) {
        return type == 4 ? u.coinPackUntil : type == 2 || type == 3 ? u.vipUntil : 0;
    }

    private static JsonObject product(Req r, String id) throws StubServer.Fail {
        JsonObject p = r.st.products.get(id);
        if (p == null) {
            for (JsonObject x : r.st.products.values()) if (s(x, "google_code").equals(id)) p = x;
        }
        if (p == null) throw StubServer.Fail.notFound("product " + id);
        return p;
    }

    private static String money(int cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** A seed product with the fields the app's product entity reads. */
    static JsonObject product(Store st, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("total_bonus", i(p, "bonus"));
        o.addProperty("present", i(p, "bonus"));
        o.addProperty("discount_price", i(p, "price"));
        if (!o.has("default_selected")) o.addProperty("default_selected", false);
        o.add("localized_price_info", obj("currency", "USD", "price", i(p, "price"), "discount_price", i(p, "price")));
        return o;
    }

    private static List<JsonObject> products(Store st, int... types) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.products.values()) for (int t : types) if (i(p, "type") == t) out.add(product(st, p));
        return out;
    }

    private static List<JsonObject> limited(Req r) throws StubServer.Fail {
        List<JsonObject> out = new ArrayList<>();
        Store.User u = r.userOrNull();
        for (JsonObject p : r.st.products.values()) {
            if (p.has("limited") && (u == null || until(u, i(p, "type")) < System.currentTimeMillis())) out.add(product(r.st, p));
        }
        return out;
    }

    private static JsonObject subscriptionInfo(Store st, List<JsonObject> products) {
        JsonObject settings = st.seed.getAsJsonObject("settings");
        return obj("jump_store", false, "product", products.isEmpty() ? null : products.get(0), "products", products,
                "info", obj("agreement_url", s(settings, "user_agreement_url"), "privacy_policy", s(settings, "privacy_policy_url"),
                        "service_terms", s(settings, "user_agreement_url"), "description", s(settings, "product_desc"),
                        "short_description", s(settings, "product_short_desc"),
                        "benefits", new Object[]{obj("title", "Daily bonus", "desc", "Bonus every day", "icon", "")}));
    }

    static JsonObject orderJson(Store st, Store.Order o) {
        JsonObject p = st.products.get(o.productId);
        String url = st.base + "pay/" + o.id;
        JsonObject trade = obj("pay_params", obj("redirect_url", url, "url", url, "pay_url", url));
        return obj("id", o.id, "order_id", o.id, "transaction_id", o.id, "status", o.status, "product_id", o.productId,
                "product_type", i(p, "type"), "price", i(p, "price"), "currency", "USD", "created_at", Store.date(o.createdAt),
                "pay_url", url, "trade", trade, "trade_result", trade);
    }
}
