// Stand-in for the app's own backend (tests and the start command): the older account screens' records.
// The coin (bonus) records page the user's bonus grants, newest first.
package com.calvotia.read.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.calvotia.read.server.Store.obj;

final class RecordsApi {
    static void register(StubServer s) {
        s.on("GET", "api/v1/user/coins-records", r -> {
            List<JsonObject> out = new ArrayList<>();
            long days = r.st.seed.get("bonus_days").getAsInt() * Store.DAY;
            for (Store.Grant g : r.user().grants) {
                long at = g.expiresAt - days;
                out.add(0, obj("action_amount", g.amount, "flow_source", g.source, "flow_source_text", g.source,
                        "created_at", Store.date(at), "created_at_iso", Store.iso(at)));
            }
            return Store.page(out, r.qi("page", 1), r.qi("per_page", 20));
        });
    }
}
