/*
 * Lazily created singleton that sends caller-built JSON strings as request bodies through UserApi.
 * reportEvent posts the string to resolveDeeplink and then tracks an AttributionMatchEvent built
 * from the same string. postEvent only posts. Each API proxy is built by a fresh ApiConfig on
 * first use and reused afterwards, and every response goes to BaseModel.subscribe with the
 * caller's callback.
 */
package com.calvotia.read.model;

import com.calvotia.common.http.callback.ResultCallback;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.UserApi;

import app.track.AttributionMatchEvent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EventModel extends BaseModel {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile EventModel instance;

    public static EventModel getInstance() {
        if (instance == null) {
            synchronized (EventModel.class) {
                if (instance == null) {
                    instance = new EventModel();
                }
            }
        }
        return instance;
    }

    private UserApi meApi;
    private com.calvotia.read.net.EventApi eventApi;

    public final com.calvotia.read.net.EventApi getEventApi() {
        if (eventApi == null) {
            eventApi = new ApiConfig().create(com.calvotia.read.net.EventApi.class);
        }
        return eventApi;
    }

    public final UserApi getMeApi() {
        if (meApi == null) {
            meApi = new ApiConfig().create(UserApi.class);
        }
        return meApi;
    }

    public final void reportEvent(String jsonStr, ResultCallback callback) {
        BaseModel.subscribe(getMeApi().resolveDeeplink(
                RequestBody.Companion.create(jsonStr, MediaType.get(
                        "application/json;charset=utf-8"))), callback);
        // Tracking is started right after the request is handed to subscribe and does not wait for
        // the callback, so it is not tied to the request's outcome.
        new AttributionMatchEvent(jsonStr).track();
    }

    /**
     * Posts one JSON event to the v1 events endpoint.
     */
    public final void postEvent(String jsonStr, ResultCallback callback) {
        BaseModel.subscribe(getMeApi().postEvent(RequestBody.Companion.create(jsonStr, MediaType.get("application/json;charset=utf-8"))), callback);
    }
}
