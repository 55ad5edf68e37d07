// Stand-in for the app's own backend (tests and the start command): the older account screens' redemption
// codes (a seeded code credits its bonus once per user) and the feedback form (question list from the seed,
// each submitted form kept among the store's events as kind "feedback").
package com.calvotia.read.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.calvotia.read.server.Store.i;
import static com.calvotia.read.server.Store.s;

final class FeedbackApi {
    /** refusals the screens toast: an unknown or already used code, a form without question or text */
    static final int BAD_CODE = 4031, BAD_FORM = 4032;

    static void register(StubServer s) {
        s.on("POST", "api/v1/user/redeem-code", r -> {
            Store.User u = r.user();
            String code = r.b("code") == null ? "" : r.b("code").trim();
            JsonObject c = null;
            for (JsonElement e : r.st.seed.getAsJsonArray("redeem_codes")) if (s(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) c = e.getAsJsonObject();
            if (c == null) throw StubServer.Fail.biz(BAD_CODE, "Invalid redemption code");
            if (!u.claimed.add("redeem:" + s(c, "code"))) throw StubServer.Fail.biz(BAD_CODE, "This code has already been used");
            r.st.grant(u, i(c, "bonus"), "redemption code");
            return "You got " + i(c, "bonus") + " bonus";
        });
        s.on("GET", "api/v1/feedback/questions", r -> r.st.seed.getAsJsonArray("feedback_questions"));
        s.on("POST", "api/v1/feedback", r -> {
            String id = r.b("question_id"), content = r.b("content");
            if (id == null || Store.find(r.st.seed.getAsJsonArray("feedback_questions"), id) == null) throw StubServer.Fail.biz(BAD_FORM, "Choose a question");
            if (content == null || content.isBlank()) throw StubServer.Fail.biz(BAD_FORM, "Describe the problem");
            r.st.event("feedback", r.userOrNull(), r.body);
            return "";
        });
    }
}
