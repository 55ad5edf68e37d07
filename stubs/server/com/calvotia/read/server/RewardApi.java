// Stand-in for the app's own backend (tests and the start command): rewards. Tasks with their progress and
// prize claims, stage (progress) prizes, daily check-in with its calendar and doubled reward (and the older
// sign-in week and sign-in calls on the same check-ins), the
// questionnaire, ad reports, and the user's unlock and bonus records.
package com.calvotia.read.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static com.calvotia.read.server.Store.i;
import static com.calvotia.read.server.Store.obj;
import static com.calvotia.read.server.Store.s;

final class RewardApi {
    /** refusals the app shows as a plain message: a claim or check-in already made, or not yet earned */
    static final int ALREADY = 4022, NOT_EARNED = 4023;

    static void register(StubServer s) {
        s.on("GET", "api/v2/tasks", RewardApi::tasks);
        s.on("POST", "api/v2/tasks/h5-url", r -> {
            String want = r.b("task") != null ? r.b("task") : r.b("task_type");
            for (JsonElement e : r.st.seed.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.has("url") && (want == null || want.equals(s(t, "name")) || want.equals(s(t, "task_type")))) return taskJson(r.user(), t);
            }
            throw StubServer.Fail.notFound("h5 task");
        });
        s.on("POST", "api/v2/tasks/progress/{taskId}/prize", RewardApi::stagePrize);
        s.on("POST", "api/v2/tasks/{task}/prize", RewardApi::prize);
        s.on("POST", "api/v2/tasks/{task}/extra", r -> {
            Store.User u = r.user();
            JsonObject t = task(r, r.p("task"));
            if (!u.claimed.add("extra:" + Store.taskKey(t))) throw StubServer.Fail.biz(ALREADY, "Extra reward already claimed");
            r.st.grant(u, i(t, "bonus"), "task extra");
            return reward(i(t, "bonus"));
        });
        s.on("POST", "api/v2/ad/play", r -> {
            r.st.event("ad-play", r.user(), r.body);
            return null;
        });
        s.on("GET", "api/v2/ad/fallbacks", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.st.seed.getAsJsonArray("tasks")) if (e.getAsJsonObject().has("url")) out.add(taskJson(r.user(), e.getAsJsonObject()));
            return out;
        });
        s.on("POST", "api/v1/user/check-in", RewardApi::checkIn);
        s.on("POST", "api/v1/user/check-in/reward", RewardApi::doubleCheckIn);
        // the older check-in's claim for a watched ad: today's reward doubled, as above
        s.on("POST", "api/v1/user/check-in/watch-ad", r -> String.valueOf(i((JsonObject) doubleCheckIn(r), "bonus")));
        s.on("POST", "api/v1/user/check-in-records", RewardApi::records);
        s.on("GET", "api/v1/user/sign/week", RewardApi::signWeek);
        s.on("POST", "api/v1/user/sign", r -> {
            JsonObject out = (JsonObject) checkIn(r);
            int bonus = i(out, "bonus");
            if (r.bi("has_watch_ad", 0) == 1) bonus += i((JsonObject) doubleCheckIn(r), "bonus");
            return String.valueOf(bonus);
        });
        s.on("POST", "api/v2/questionnaire/check", r -> obj("valid", !r.user().questionnaireDone, "cancel_days", 7));
        s.on("POST", "api/v2/questionnaire", r -> {
            Store.User u = r.user();
            if (u.questionnaireDone) throw StubServer.Fail.biz(ALREADY, "Questionnaire already answered");
            u.questionnaireDone = true;
            r.st.event("questionnaire", u, r.body);
            return null;
        });
        s.on("GET", "api/v2/user/flows/unlock-chapters", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : r.user().unlockRecords) if (r.qi("type", 0) == 0 || i(x, "content_type") == r.qi("type", 0)) out.add(x);
            return Store.page(out, r.qi("page", 1), r.qi("per_page", 20));
        });
        s.on("GET", "api/v2/user/flows/bonus-records", r -> {
            List<JsonObject> out = new ArrayList<>();
            List<Store.Grant> grants = new ArrayList<>(r.user().grants);
            grants.sort((a, b) -> Long.compare(b.expiresAt, a.expiresAt));
            for (Store.Grant g : grants) {
                if (g.valid() != (r.qi("is_valid", 1) == 1)) continue;
                out.add(obj("bonus", g.amount, "used_bonus", g.used, "expired_at", Store.date(g.expiresAt),
                        "flow_source_text", g.source, "status", g.valid() ? 1 : 2));
            }
            return Store.page(out, r.qi("page", 1), r.qi("per_page", 20));
        });
    }

    private static JsonObject reward(int bonus) {
        return obj("reward", bonus, "bonus", bonus, "coin", 0, "extra_reward_bonus", bonus);
    }

    private static JsonObject task(Req r, String key) throws StubServer.Fail {
        for (JsonElement e : r.st.seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (key.equals(s(t, "name")) || key.equals(s(t, "task_type")) || key.equals(s(t, "id"))) return t;
        }
        throw StubServer.Fail.notFound("task " + key);
    }

    /** 0 to do, 2 done and claimable, 1 claimed (ad tasks: each view is claimed as it is watched). */
    private static int status(Store.User u, JsonObject t) {
        int count = u.taskCount.getOrDefault(Store.taskKey(t), 0);
        if (s(t, "kind").equals("ad")) return count >= i(t, "max") ? 1 : 0;
        return u.claimed.contains(Store.taskKey(t)) ? 1 : count >= i(t, "max") ? 2 : 0;
    }

    private static JsonObject taskJson(Store.User u, JsonObject t) {
        LocalDate d = LocalDate.now();
        JsonObject o = obj("id", s(t, "id"), "title", s(t, "title"), "name", s(t, "name"), "group", i(t, "group"),
                "task_type", i(t, "task_type"), "bonus", i(t, "bonus"), "coin", 0, "max", i(t, "max"), "interval", i(t, "interval"),
                "finish_num", Math.min(u.taskCount.getOrDefault(Store.taskKey(t), 0), i(t, "max")), "task_status", status(u, t),
                "last_status", status(u, t), "quantifier", "", "extra_ad_view_reward", s(t, "kind").equals("ad") ? i(t, "bonus") : 0,
                "daily_refresh_at_iso", Store.iso(d.plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()),
                "weekly_refresh_at_iso", Store.iso(d.plusDays(8 - d.getDayOfWeek().getValue()).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
        if (t.has("url")) {
            o.addProperty("url", s(t, "url"));
            o.addProperty("h5_ad_project", s(t, "h5_ad_project"));
        }
        return o;
    }

    private static Object tasks(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        JsonObject out = obj("daily", new JsonArray(), "weekly", new JsonArray(), "one_time", new JsonArray());
        for (JsonElement e : r.st.seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            out.getAsJsonArray(s(t, "cadence")).add(taskJson(u, t));
        }
        JsonArray stages = new JsonArray();
        int done = u.taskCount.getOrDefault("claims@" + LocalDate.now(), 0);
        for (JsonElement e : r.st.seed.getAsJsonArray("progress_tasks")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            for (JsonElement x : p.getAsJsonArray("progress")) {
                JsonObject item = x.getAsJsonObject();
                boolean claimed = u.claimed.contains("stage:" + s(p, "id") + ":" + i(item, "index") + "@" + LocalDate.now());
                item.addProperty("task_status", claimed ? 1 : done >= i(item, "count") ? 2 : 0);
                item.addProperty("show_mystery", false);
            }
            p.addProperty("total_finish_count", done);
            stages.add(p);
        }
        out.add("progress_tasks", stages);
        return out;
    }

    private static Object prize(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        JsonObject t = task(r, r.p("task"));
        String key = Store.taskKey(t);
        int st = status(u, t);
        if (st == 1) throw StubServer.Fail.biz(ALREADY, "Task already completed");
        if (s(t, "kind").equals("ad")) {
            u.taskCount.merge(key, 1, Integer::sum);
        } else {
            if (st != 2) throw StubServer.Fail.biz(NOT_EARNED, "Task not finished yet");
            u.claimed.add(key);
        }
        u.taskCount.merge("claims@" + LocalDate.now(), 1, Integer::sum);
        r.st.grant(u, i(t, "bonus"), s(t, "title"));
        return reward(i(t, "bonus"));
    }

    private static Object stagePrize(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        JsonObject p = Store.find(r.st.seed.getAsJsonArray("progress_tasks"), r.p("taskId"));
        if (p == null) throw StubServer.Fail.notFound("progress task");
        int index = r.bi("index", r.bi("stage", 0));
        JsonObject item = null;
        for (JsonElement x : p.getAsJsonArray("progress")) if (i(x.getAsJsonObject(), "index") == index) item = x.getAsJsonObject();
        if (item == null) throw StubServer.Fail.notFound("stage " + index);
        if (u.taskCount.getOrDefault("claims@" + LocalDate.now(), 0) < i(item, "count")) throw StubServer.Fail.biz(NOT_EARNED, "Stage not reached");
        if (!u.claimed.add("stage:" + s(p, "id") + ":" + index + "@" + LocalDate.now())) throw StubServer.Fail.biz(ALREADY, "Stage already claimed");
        if (i(item, "reward_type") == 1) r.st.grant(u, i(item, "reward_amount"), "stage reward");
        return obj("count", i(item, "count"), "reward_amount", i(item, "reward_amount"), "reward_type", i(item, "reward_type"));
    }

    /** Days checked in without a gap, ending at day. */
    static int streak(Store.User u, LocalDate day) {
        int n = 0;
        while (u.checkIns.contains(day.minusDays(n).toString())) n++;
        return n;
    }

    static int dayBonus(Store st, int day) {
        JsonArray days = st.seed.getAsJsonArray("check_in");
        return i(days.get((Math.max(day, 1) - 1) % days.size()).getAsJsonObject(), "bonus");
    }

    private static Object doubleCheckIn(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        String today = LocalDate.now().toString();
        if (!u.checkIns.contains(today)) throw StubServer.Fail.biz(NOT_EARNED, "Check in first");
        if (!u.doubled.add(today)) throw StubServer.Fail.biz(ALREADY, "Reward already doubled today");
        int bonus = dayBonus(r.st, streak(u, LocalDate.now()));
        r.st.grant(u, bonus, "check-in double");
        return reward(bonus);
    }

    private static Object checkIn(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        LocalDate today = LocalDate.now();
        if (!u.checkIns.add(today.toString())) throw StubServer.Fail.biz(ALREADY, "Already checked in today");
        int bonus = dayBonus(r.st, streak(u, today));
        r.st.grant(u, bonus, "check-in");
        r.st.progress(u, "check_in");
        JsonObject out = reward(bonus);
        out.addProperty("continuous_check_in_days", streak(u, today));
        return out;
    }

    /** The older sign-in week: seven days of the check-in cycle, those done with their date in epoch seconds. */
    private static Object signWeek(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        LocalDate today = LocalDate.now();
        boolean checked = u.checkIns.contains(today.toString());
        LocalDate last = checked ? today : today.minusDays(1);
        int n = streak(u, last), done = n == 0 ? 0 : (n - 1) % 7 + 1;
        if (!checked && done == 7) done = 0;
        JsonArray out = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            boolean in = day <= done;
            String date = in ? String.valueOf(last.minusDays(done - day).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()) : "";
            out.add(obj("day", day, "bonus", dayBonus(r.st, day), "reward_ad_bonus", dayBonus(r.st, day), "is_sign", in,
                    "pop_ad", false, "sign_date", date));
        }
        return out;
    }

    private static Object records(Req r) throws StubServer.Fail {
        Store.User u = r.user();
        LocalDate today = LocalDate.now();
        LocalDate start = r.b("start") == null ? today.minusDays(today.getDayOfWeek().getValue() % 7) : LocalDate.parse(r.b("start"));
        LocalDate stop = r.b("stop") == null ? start.plusDays(6) : LocalDate.parse(r.b("stop"));
        boolean checked = u.checkIns.contains(today.toString());
        int base = streak(u, checked ? today : today.minusDays(1));
        JsonObject list = new JsonObject();
        for (LocalDate d = start; !d.isAfter(stop); d = d.plusDays(1)) {
            boolean in = u.checkIns.contains(d.toString());
            long ahead = ChronoUnit.DAYS.between(checked ? today : today.minusDays(1), d);
            int day = in ? streak(u, d) : ahead > 0 ? base + (int) ahead : 0;
            list.add(d.toString(), obj("bonus", dayBonus(r.st, day), "coin", 0, "is_check_in", in ? 1 : 0, "check_in_date", d.toString(),
                    "status", in ? 1 : 0, "day", day));
        }
        String first = u.checkIns.stream().sorted().findFirst().orElse("");
        int todayBonus = dayBonus(r.st, checked ? base : base + 1);
        return obj("first_check_in_at", first, "continuous_check_in_days", base, "list", list, "is_show", !checked, "can_jump", false,
                "link", "", "jump_reward_bonus", 0, "jump_reward_coin", 0, "watch_ad_bonus", todayBonus, "extra_reward_bonus", todayBonus,
                "watch_ad", obj("status", checked && !u.doubled.contains(today.toString()), "bonus", todayBonus, "coin", 0));
    }
}
