/*
 * Each report method stamps an event with its name, the time in seconds and the current user id,
 * appends it to a shared list, and asks scheduleUpload for a run ten seconds later if none is
 * pending. The posted run splits the list by event name, posts each group as a JSON body and
 * removes what it sent. Exposure events are also marked per name in an ExposureStatusBean, so a
 * name is queued once until the marks are reset. init must run before any exposure method, because
 * they use the status manager it creates.
 */
package com.calvotia.read.model.db.dao;

import app.util.LogUtils;

import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.Gson;
import com.calvotia.read.model.EventModel;
import com.calvotia.read.model.db.ExposureStatusManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.ExposureStatusBean;
import com.calvotia.read.model.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.calvotia.common.BaseApp;

import com.calvotia.common.model.BaseModel;

/**
 * Queues analytics events in memory and uploads them in batches on BaseApp.getHandler(). Events are
 * split between the v1 and v2 endpoints by event name.
 */
public class DataReporterV2Manager {

    /**
     * Created lazily by getInstance; volatile so the double-checked lock never hands out a partly
     * built instance.
     */
    private static volatile DataReporterV2Manager instance;
    /**
     * Handler from BaseApp; while it is null, scheduleUpload posts nothing and events simply stay
     * queued.
     */
    private Handler handler;
    /**
     * Created in init and read without null checks by reportExposure, isExposureReported and the
     * two static helpers, so init must run before any of them.
     */
    private ExposureStatusManager exposureStatusManager;
    /**
     * Names routed to the v2 endpoint; empty until the first reportV2Event call, and until then
     * every queued event goes out in the v1 group.
     */
    private final List<String> v2Events = new ArrayList<>();
    /**
     * Pending events; entries leave this list only in uploadEvents, right after their request is
     * handed off.
     */
    private List<Map<String, Object>> maps = new ArrayList<>();

    public static final int REPORT_KEY = 10001;
    public static final String position_notification = "position_notification";
    public static final String position_deeplink = "position_deeplink";
    public static final String position_hot_novels = "position_hot_novels";
    public static final String position_popular = "position_popular";
    public static final String position_trending = "position_trending";
    public static final String position_special = "position_special";
    public static final String position_hot_tag = "position_hot_tag";
    public static final String position_hot_category = "position_hot_category";
    public static final String position_search = "position_search";

    public static final String position_search_recommend = "position_search_recommend";
    public static final String position_search_recommend_word = "position_search_recommend_word";
    public static final String position_most_searched = "position_most_searched";

    public static final String position_novel_detail_recommend = "position_novel_detail_recommend";

    public static final String position_continue_read = "position_continue_read";
    public static final String position_bookshelf_banner = "position_bookshelf_banner";
    public static final String position_bookshelf_recommend = "position_bookshelf_recommend";
    public static final String position_bookshelf_viewed = "position_bookshelf_viewed";

    public static final String position_category_list = "position_category_list";
    public static final String position_category_tab = "position_category_tab";
    public static final String position_bookstore_banner = "position_bookstore_banner";


    /**
     * Set to false when reportExposure marks a name; uploadEvents then starts
     * DataReporterTask(this, 1) once and sets it back to true.
     */
    private boolean isSave = true;
    /**
     * Runs on the handler and sends v1 before v2. Example: with PAGE_VIEW, LOGIN and CLICK queued
     * after reportV2Event has filled the name list, v2 gets PAGE_VIEW and CLICK and v1 gets LOGIN.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ArrayList<Map<String, Object>> v1Events = null;
            ArrayList<Map<String, Object>> v2Events = null;
            for (Map<String, Object> data : maps) {
                String event = (String) data.get("event");
                // The local lists shadow the field of the same name, so the registered name list
                // has to be reached through the outer instance.
                if (DataReporterV2Manager.this.v2Events.contains(event)) {
                    if (v2Events == null) {
                        v2Events = new ArrayList<>();
                    }
                    v2Events.add(data);
                } else {
                    if (v1Events == null) {
                        v1Events = new ArrayList<>();
                    }
                    v1Events.add(data);
                }
            }
            // When both groups are sent, the v1 upload still sees the v2 entries queued and posts
            // another run; the v2 upload then removes them, so that later run sends only events
            // reported in between.
            if (v1Events != null && v1Events.size() > 0) {
                uploadEvents("v1", v1Events);
            }
            if (v2Events != null && v2Events.size() > 0) {
                uploadEvents("v2", v2Events);
            }
        }
    };

    public static DataReporterV2Manager getInstance() {
        if (instance == null) {
            synchronized (DataReporterV2Manager.class) {
                if (instance == null) {
                    instance = new DataReporterV2Manager();
                }
            }
        }
        return instance;
    }


    /**
     * Sets the handler, creates the status manager and starts DataReporterTask(this, 0) on
     * AsyncTask's pool; an exception here is printed and swallowed, and if the manager's
     * constructor threw, the field stays null.
     */
    public final void init() {

        handler = BaseApp.getHandler();
        try {
            exposureStatusManager = new ExposureStatusManager();
            AsyncTask.execute(new DataReporterTask(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the pending run; queued events stay in the list and go out once a later report
     * call schedules another run.
     */
    public final void cancelScheduledUpload() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Queues an EXPOSURE event at most once per name: a marked name returns early, and the name is
     * marked right after queuing. The data map is stored under payload as given.
     */
    public final void reportExposure(String name, Map<String, Object> data) {

        if (handler == null) {
            handler = BaseApp.getHandler();
        }
        if (isExposureReported(name)) {
            return;
        }
        // Stays empty when no user info is stored, so the event is still sent with an empty
        // user_id.
        String userId = "";
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("event", "EXPOSURE");
        // Seconds by integer division of milliseconds, e.g. 12345678 ms becomes 12345.
        map.put("event_time", System.currentTimeMillis() / 1000);
        map.put("payload", data);
        map.put("user_id", userId);
        maps.add(map);
        ExposureStatusBean exposureStatus = exposureStatusManager.getExposureStatus();
        if (exposureStatus == null) {
            exposureStatus = new ExposureStatusBean();
            exposureStatusManager.setExposureStatus(exposureStatus);
        }
        // The mark is held in memory; clearing isSave makes the next upload start
        // DataReporterTask(this, 1).
        exposureStatus.addStatus(name, true);
        isSave = false;
        scheduleUpload();
    }

    /**
     * Creates and stores an empty status bean when none exists, so later checks and marks all work
     * on that one bean.
     */
    public final boolean isExposureReported(String name) {
        ExposureStatusBean exposureStatus = exposureStatusManager.getExposureStatus();
        if (exposureStatus == null) {
            exposureStatus = new ExposureStatusBean();
            exposureStatusManager.setExposureStatus(exposureStatus);
        }
        return exposureStatus.isReportExposure(name);
    }

    /**
     * Queues an event under its own name; unless reportV2Event has registered that name, it goes
     * out in the v1 batch.
     */
    public final void report(String name, Map<String, ?> data) {
        if (handler == null) {
            handler = BaseApp.getHandler();
        }
        String userId = "";
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("event", name);
        map.put("event_time", System.currentTimeMillis() / 1000);
        map.put("user_id", userId);
        map.put("payload", data);
        maps.add(map);
        scheduleUpload();
    }

    public final void reportEvent(String name, Map<String, ?> data) {
        report(name, data);
    }

    /**
     * Registers only the six fixed names below, not name itself, so any other name still goes out
     * in the v1 group. Because routing happens at upload time, registering also moves matching
     * events that report queued earlier.
     */
    public final void reportV2Event(String name, Map<String, Object> data) {
        if (handler == null) {
            handler = BaseApp.getHandler();
        }
        // Event names sent to the v2 endpoint; registered only once
        if (v2Events.isEmpty()) {
            v2Events.add("PAGE_VIEW");
            v2Events.add("EXPOSURE");
            v2Events.add("CLICK");
            v2Events.add("EFFECTIVE_READ");
            v2Events.add("DEEP_READ");
            v2Events.add("READ");
        }
        String userId = "";
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getId();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("event", name);
        map.put("event_time", System.currentTimeMillis() / 1000);
        map.put("user_id", userId);
        map.put("payload", data);
        maps.add(map);
        scheduleUpload();
    }


    /**
     * The pending check keeps at most one run posted, so every event reported within ten seconds
     * (10 * 1000 ms) of the first shares one batch.
     */
    public final void scheduleUpload() {
        if (handler != null && !handler.hasCallbacks(runnable)) {
            handler.postDelayed(runnable, 10 * 1000);
        }
    }

    private void uploadEvents(String type, ArrayList<Map<String, Object>> list) {
        // Gson writes the list as a JSON array and the builder wraps it as one object, e.g. a
        // single CLICK gives {"events":[{"event":"CLICK",...}]}.
        String json = new Gson().toJson(list);
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"events\":");
        builder.append(json);
        builder.append("}");
        String content = builder.toString();
        LogUtils.logInfoTagged("xkff", "Json Upload Data：" + content);
        // v2 goes through postEvents, any other type through postEvent; both send a JSON body and
        // pass null as the second argument to BaseModel.subscribe.
        if ("v2".equals(type)) {
            BaseModel.subscribe(EventModel.getInstance().getMeApi().postEvents(RequestBody.Companion.create(content, MediaType.get("application/json;charset=utf-8"))), null);
        } else {
            BaseModel.subscribe(EventModel.getInstance().getMeApi().postEvent(RequestBody.Companion.create(content, MediaType.get("application/json;charset=utf-8"))), null);
        }
        // The sent maps are removed right after the request is passed to BaseModel.subscribe,
        // without checking the result.
        maps.removeAll(list);
        // Entries added while this run was working, or still waiting for the other group, get
        // another delayed run.
        if (maps.size() > 0) {
            scheduleUpload();
        }
        // Starts the follow-up task only when an exposure was marked since the last start and the
        // status manager exists.
        if (!isSave && exposureStatusManager != null && !isSave) {
            AsyncTask.execute(new DataReporterTask(this, 1));
            isSave = true;
        }
    }

    /**
     * Creates a status bean if none exists, then clears the marks only when the bean says a reset
     * is due, after which names can be reported again.
     */
    public static void resetExposureStatus(DataReporterV2Manager manager) {
        ExposureStatusBean exposureStatus = manager.exposureStatusManager.getExposureStatus();
        if (exposureStatus == null) {
            exposureStatus = new ExposureStatusBean();
            manager.exposureStatusManager.setExposureStatus(exposureStatus);
        }
        if (exposureStatus.isNeedResetStatus()) {
            exposureStatus.resetStatus();
        }
    }

    /**
     * Hands the current status to the manager's saveExposureStatus; needs the manager that init
     * creates.
     */
    public static void commitExposureStatus(DataReporterV2Manager manager) {
        manager.exposureStatusManager.saveExposureStatus();
    }


}
