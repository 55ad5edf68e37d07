// Stand-in for the app's own backend (tests and the start command): the older account screens' records.
// The coin records and the received-bonus records page the user's bonus grants, newest first; an expired
// grant with bonus left can be activated again for coins (one coin for every ten bonus, rounded up)
// within as many days after its expiry as a grant lasts.
package com.calvotia.read.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.calvotia.read.server.Store.obj;

final class RecordsApi {
    static void register(StubServer s) {
        s.on("GET", "api/v1/user/coins-records", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Grant g : newestFirst(r.user())) {
                out.add(obj("action_amount", g.amount, "flow_source", g.source, "flow_source_text", g.source,
                        "created_at", Store.date(g.createdAt), "created_at_iso", Store.iso(g.createdAt)));
            }
            return Store.page(out, r.qi("page", 1), r.qi("per_page", 20));
        });
        s.on("GET", "api/v1/user/bonus-records", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Grant g : newestFirst(r.user())) {
                out.add(obj("id", g.id, "bonus", g.amount, "description", g.source, "created_at", Store.date(g.createdAt),
                        "expired_at", Store.date(g.expiresAt), "renew_coin", renewCoin(g), "status", status(r.st, g)));
            }
            return Store.page(out, r.qi("page", 1), r.qi("per_page", 20));
        });
        s.on("POST", "api/v1/user/bonus-records/{id}/activate", r -> {
            Store.User u = r.user();
            Store.Grant g = u.grants.stream().filter(x -> x.id.equals(r.p("id"))).findFirst().orElse(null);
            if (g == null) throw StubServer.Fail.notFound("bonus " + r.p("id"));
            if (status(r.st, g) != 3) throw StubServer.Fail.biz(RewardApi.ALREADY, "This bonus cannot be activated");
            if (u.coin < renewCoin(g)) throw StubServer.Fail.biz(RewardApi.NOT_EARNED, "Not enough coins");
            u.coin -= renewCoin(g);
            g.expiresAt = System.currentTimeMillis() + days(r.st);
            return obj("bonus", g.amount - g.used, "expired_at", Store.date(g.expiresAt));
        });
    }

    private static List<Store.Grant> newestFirst(Store.User u) {
        List<Store.Grant> grants = new ArrayList<>(u.grants);
        grants.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        return grants;
    }

    private static long days(Store st) {
        return st.seed.get("bonus_days").getAsInt() * Store.DAY;
    }

    private static int renewCoin(Store.Grant g) {
        return (g.amount - g.used + 9) / 10;
    }

    /** 1 expired (too long ago to activate), 2 active, 3 expired and activatable, 4 used up */
    private static int status(Store st, Store.Grant g) {
        if (g.used >= g.amount) return 4;
        if (g.valid()) return 2;
        return System.currentTimeMillis() - g.expiresAt < days(st) ? 3 : 1;
    }
}
