/*
 * Sends attribution events to AppsFlyer using the app context. Most methods log a fixed event name
 * with a caller-supplied value map. reportReadRecordByIdx first asks FbReadReportManager whether a
 * chapter read should be reported, logs a per-chapter event, and then calls updateCache on that
 * manager.
 */
package com.calvotia.read.utils;

import com.appsflyer.AppsFlyerLib;
import app.util.LogUtils;
import com.calvotia.read.App;
import com.calvotia.read.model.db.FbReadReportManager;

import java.util.HashMap;
import java.util.Map;

public class UEventUtils {

	/**
	 * AppsFlyer 用于应用归因统计
	 */
	// 打开App
	public static final String APP_OPEN_EVENT = "af_app_opened";
	// 阅读
	public static final String START_READ_EVENT = "af_start_reading";
	public static final String PURCHASE_EVENT = "af_purchase";
	// 切换到登录页
	public static final String LOGIN_START_EVENT = "af_login_start";
	// 登录成功
	public static final String LOGIN_EVENT = "af_login";
	public static final String PURCHASE_FAILED_EVENT = "af_purchase_failed";

	public static final String PURCHASE_INIT_EVENT = "af_purchase_init";

	public static final String PURCHASE_INIT = "af_purchase_init";

	/**
	 * @param eventValue  Map 类型
	 */
	public static void reportEvent(String eventName, Map<String, Object> eventValue) {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), eventName, eventValue);
	}


	public static void reportReadRecordByIdx(int idx, String novelId) {

		// The cache update runs only after the event is logged, so a read is recorded as reported
		// only once it has been sent.
		if (!FbReadReportManager.getInstance().isReport(idx, novelId)) {
			return;
		}
		LogUtils.i("xkff", "upload fb Read Report: " + idx + "------" + novelId);
		// The event name carries the chapter index, so idx 5 gives "af_read_5"; the novel id and
		// index also go in the value map.
		String eventName = "af_read_" + idx;
		Map<String, Object> eventValue = new HashMap<>();
		eventValue.put("novel_id", novelId);
		eventValue.put("chapter_idx", idx);
		AppsFlyerLib.getInstance().logEvent(App.getContext(), eventName, eventValue);
		FbReadReportManager.getInstance().updateCache(idx, novelId);
	}

	/**
	 * 支付成功统计
	 */
	public static void reportInAppEvent(Map<String, Object> eventValue) {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), PURCHASE_EVENT, eventValue);
	}

	public static void reportPayFailsEvent(Map<String, Object> eventValue) {
		AppsFlyerLib.getInstance().logEvent(App.getContext(), PURCHASE_FAILED_EVENT, eventValue);
	}

	public static void reportPayInitEvent() {
		// This event is sent with no value map.
		AppsFlyerLib.getInstance().logEvent(App.getContext(), PURCHASE_INIT_EVENT, null);
	}

}
