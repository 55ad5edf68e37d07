// Stand-in for the ThinkingData analytics SDK (not served): keeps what the app tracks and sets, in memory, for tests to read; only the members this app calls.
package cn.thinkingdata.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/** Nothing is sent anywhere: events and properties stay in this process. */
public class TDAnalytics {
    /** Every tracked event, oldest first: "#event_name", "#account_id", "#distinct_id", "#time" and its properties (super properties under them). */
    public static final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    /** The user properties as last set. */
    public static final JSONObject userProperties = new JSONObject();
    private static final JSONObject superProperties = new JSONObject();
    private static TDDynamicSuperPropertiesHandler dynamicHandler;
    private static String accountId;
    private static String distinctId;
    private static long timeOffset;

    public static void init(Context context, String appId, String serverUrl) {
        if (distinctId == null) distinctId = java.util.UUID.randomUUID().toString();
    }

    public static synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject();
            merge(event, superProperties);
            TDDynamicSuperPropertiesHandler handler = dynamicHandler;
            if (handler != null) merge(event, handler.getDynamicSuperProperties());
            merge(event, properties);
            event.put("#event_name", eventName);
            event.put("#account_id", accountId);
            event.put("#distinct_id", distinctId);
            event.put("#time", System.currentTimeMillis() + timeOffset);
            events.add(event);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public static synchronized JSONObject getSuperProperties() {
        return superProperties;
    }

    public static void setDynamicSuperProperties(TDDynamicSuperPropertiesHandler handler) {
        dynamicHandler = handler;
    }

    public static synchronized void userSet(JSONObject properties) {
        merge(userProperties, properties);
    }

    public static void login(String account) {
        accountId = account;
    }

    public static void logout() {
        accountId = null;
    }

    /** Event times follow this server time from now on. */
    public static synchronized void calibrateTime(long timestamp) {
        timeOffset = timestamp - System.currentTimeMillis();
    }

    public static String getDistinctId() {
        return distinctId;
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                into.put(key, from.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public interface TDDynamicSuperPropertiesHandler {
        JSONObject getDynamicSuperProperties();
    }

    public interface TDSendDataErrorCallback {
        void onSDKErrorCallback(int code, String errorMessage, String errorDetail);
    }
}
