/*
 * Base class for tracking events: subclasses give a name and parameters. track() first checks
 * shouldSkip, then builds the parameters and sends them with the name to TrackManager.
 * putIfNotEmpty is a helper that adds a string only when it is non-empty.
 */
package app.track;

import android.text.TextUtils;

import com.calvotia.track.TrackManager;
import logging.Logger2;

import org.json.JSONObject;

public abstract class TrackEvent {
    public abstract String getEventName();

    public abstract JSONObject buildParams();

    public boolean shouldSkip() {
        return false;
    }

    public final void track() {
        // shouldSkip runs first and may change state, as BookReadChapterEvent does, so buildParams
        // is never called for a skipped event.
        if (shouldSkip()) {
            return;
        }
        JSONObject params = buildParams();
        String name = getEventName();
        if (params != null) {
            TrackManager.getInstance().track(name, params);
        } else {
            TrackManager.getInstance().track(name, null);
        }
    }

    /**
     * Null or empty values are skipped; a failed put is logged and swallowed so the caller can go
     * on.
     */
    public static void putIfNotEmpty(JSONObject json, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            json.put(key, value);
        } catch (Exception e) {
            Logger2.e("event", e.getMessage());
            e.printStackTrace();
        }
    }
}
