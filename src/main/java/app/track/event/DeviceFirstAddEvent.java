/*
 * Reports a device's first registration, attaching system_advertising_id only when the advertising
 * id is non-empty, so buildParams may return an empty object.
 */
package app.track.event;

import android.text.TextUtils;

import org.json.JSONObject;

// 设备首次添加
public class DeviceFirstAddEvent extends TrackEvent {
	public String advertisingId;

	@Override
	public final String eventName() {
		return "c_device_first_add";
	}

	@Override
	public final JSONObject buildParams() {
		JSONObject params = new JSONObject();
		try {
			if (!TextUtils.isEmpty(advertisingId)) {
				params.put("system_advertising_id", advertisingId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}
}
