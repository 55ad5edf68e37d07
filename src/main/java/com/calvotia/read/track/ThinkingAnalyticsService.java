package com.calvotia.read.track;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.SuperPropertiesProvider;

import cn.thinkingdata.analytics.TDAnalytics;

import com.calvotia.common.BaseApp;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.track.Tracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.AppVersionUtils;

/**
 * The ThinkingData backend of TrackManager: events, page views, the account and the super
 * properties built from the user info.
 */
public class ThinkingAnalyticsService implements Tracker {

    public ThinkingAnalyticsService() {
        Context context = BaseApp.getContext();
        // No collector URL is configured: events stay with the SDK.
        TDAnalytics.init(context, context.getPackageName(), "");
        setupSuperProperties();
        login();
    }

    /** The signed-in (or guest) user's id as the account; nothing without user info. */
    @Override
    public void login() {
        UserInfoBean user = UserInfoManager.getInstance().getUserInfo();
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            TDAnalytics.login(user.getId());
        }
    }

    @Override
    public void logout() {
        TDAnalytics.logout();
    }

    /** Every later event carries the super properties built from the user info at its time. */
    @Override
    public void setupSuperProperties() {
        TDAnalytics.setDynamicSuperProperties(new SuperPropertiesProvider());
    }

    @Override
    public void track(String event, JSONObject properties) {
        TDAnalytics.track(event, properties);
    }

    /** Page views are events named by PageViewTrack (c_page_view_start / c_page_view_end). */
    @Override
    public void page(String pageName, JSONObject properties) {
        TDAnalytics.track(pageName, properties);
    }

    @Override
    public void calibrateTime(long timestamp) {
        TDAnalytics.calibrateTime(timestamp);
    }

    /** The SDK's device and install properties that login requests carry. */
    public static Map<String, Object> buildPresetProperties() {
        Context context = BaseApp.getContext();
        Map<String, Object> properties = new HashMap<>();
        properties.put("distinct_id", TDAnalytics.getDistinctId());
        properties.put("device_id", AppVersionUtils.getDeviceId(context));
        properties.put("app_version", AppVersionUtils.getVersionName(context));
        return properties;
    }

    /** What the server needs to join its users to the analytics ones, sent on login and as user extras. */
    public static Map<String, Object> getServerNeedExtraData() {
        return buildPresetProperties();
    }
}
