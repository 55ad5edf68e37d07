/*
 * Base for tracking events: subclasses supply a name, JSON parameters and an optional skip rule,
 * and send() checks the skip, builds the parameters, logs them and passes them to TrackManager.
 */
package app.track.event;

import android.text.TextUtils;

import org.json.JSONObject;

import app.util.LogUtils;
import com.calvotia.track.TrackManager;

/*
  统一处理各个模块产生的埋点信息
 */
public abstract class TrackEvent {
	// 事件名
	public abstract String eventName();

	// 构建入参
	public abstract JSONObject buildParams();

	public boolean shouldSkip() {
		return false;
	}

	public final void send() {
		if (shouldSkip()) return;
		JSONObject params = buildParams();
		String eventName = eventName();
		LogUtils.logDebugTagged("event", eventName + "----" + params);
		if (params != null) {
			TrackManager.getInstance().track(eventName, params);
		} else {
			TrackManager.getInstance().track(eventName, null);
		}
	}


	/**
	 * Writes nothing for null or empty values, and a failed put is logged rather than thrown.
	 */
	public static void putIfNotEmpty(JSONObject json, String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			try {
				json.put(key, value);
			} catch (Exception e) {
				LogUtils.logErrorTagged("event", e.getMessage());
				e.printStackTrace();
			}
		}
	}

}
