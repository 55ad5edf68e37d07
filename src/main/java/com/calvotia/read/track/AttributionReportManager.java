package com.calvotia.read.track;

import android.text.TextUtils;

import app.analytics.AttributionHelper;
import app.util.LogUtils;

import com.calvotia.read.model.EventModel;
import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.UserInfoBean;

import app.runnable.TaskRunnable;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Process-wide holder of the install attribution: AttributionReportTask collects the sources
 * (install referrer, deferred link, clipboard link ...), each counting the latch down; reportIfNeed
 * reports them once (TaskRunnable kind 25) and hands the returned action to its listener.
 */
public class AttributionReportManager {

    /**
     * Volatile so the double-checked lazy creation in getInstance never publishes a half-built
     * instance.
     */
    public volatile static AttributionReportManager instance;

    /** Set once AttributionReportTask has started for this process. */
    public boolean taskStarted;
    /** One count per attribution source; the report waits for all of them, at most 30 s. */
    public CountDownLatch latch = new CountDownLatch(5);
    public String installReferrer;
    public String deferredLink;
    /** The clipboard link (text with "calvotia") that ClipboardReader found. */
    public String clipboardLink;
    /** AppsFlyer's unified deep link and conversion data (af_udl, af_gcd). */
    public String campaignParams;
    public java.util.Map attributionParams;
    public boolean fullReportSent;
    public boolean attributionResolved;
    /** Notified once a report has been handed off. */
    public final Object paramsLock = new Object();
    /** Notified when AppsFlyer's conversion data arrives (CallbackDispatcher). */
    public final Object lock = new Object();
    public boolean reported;
    public AttributionActionListener listener;
    /** The action the last report returned, for a listener that comes later. */
    public Action attributionAction;

    public static AttributionReportManager getInstance() {
        if (instance == null) {
            synchronized (AttributionReportManager.class) {
                if (instance == null) {
                    instance = new AttributionReportManager();
                }
            }
        }
        return instance;
    }

    public final void onConversionCounted() {
        latch.countDown();
        LogUtils.logDebugTagged("AttributionReportManager", "归因属性计数：" + latch.getCount());
    }

    /**
     * Sends the attribution report once per latch round, after the sources are in (or 30 s),
     * and hands the returned action to the listener. A listener that comes after the report gets
     * the action already returned.
     */
    public final void reportIfNeed(AttributionActionListener listener) {
        this.listener = listener;
        synchronized (this) {
            if (reported) {
                if (attributionAction != null) {
                    listener.onAction(attributionAction);
                }
                return;
            }
            // kind 25 waits for the sources (at most 30 s), then sends them and hands the action on
            new TaskRunnable(25, listener, this).run();
            reported = true;
        }
    }

    /** Keeps the returned action for a listener that registers after the report. */
    public static void markFromAttribution(Action.JSBridge bridge) {
        getInstance().attributionAction = bridge != null ? bridge.getJsbridge() : null;
    }

    /**
     * Copies the attribution fields into the stored user info (which the analytics super
     * properties read) and keeps the campaign params that requestReattribution sends.
     */
    public final void applyAttribution(Action.JSBridge jsbridge) {
        if (jsbridge == null) {
            return;
        }
        // Without stored user info, only the campaign params are kept.
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.setAttribution_ts(jsbridge.getAttribution_ts());
            userInfo.setAttribution_novel_id(jsbridge.getAttribution_novel_id());
            userInfo.setAttribution_ad_setting_id(jsbridge.getAttribution_ad_setting_id());
            userInfo.setPre_att_success_adcost_setting_id(jsbridge.getPre_att_success_adcost_setting_id());
            userInfo.setPre_att_success_timestamp(jsbridge.getPre_att_success_timestamp());
            userInfo.setPre_att_success_last_active_timestamp(jsbridge.getPre_att_success_last_active_timestamp());
            userInfo.setPre_att_success_cumulative_pay_amount(jsbridge.getPre_att_success_cumulative_pay_amount());
            userInfo.setPre_att_success_last_recharge_timestamp(jsbridge.getPre_att_success_last_recharge_timestamp());
            userInfo.setPre_att_success_last_recharge_product_id(jsbridge.getPre_att_success_last_recharge_product_id());
            userInfo.setPre_att_success_effective_subscribe_product_id(jsbridge.getPre_att_success_effective_subscribe_product_id());
            userInfo.setPre_att_success_user_layer(jsbridge.getPre_att_success_user_layer());
            userInfo.setPre_att_success_last_pre_att_success_timestamp(jsbridge.getPre_att_success_last_pre_att_success_timestamp());
            userInfo.setAds_att_timestamp(jsbridge.getAds_att_timestamp());
            userInfo.setAds_att_book_id(jsbridge.getAds_att_book_id());
            userInfo.setAds_att_setting_id(jsbridge.getAds_att_setting_id());
            userInfo.setAds_att_last_active_timestamp(jsbridge.getAds_att_last_active_timestamp());
            userInfo.setAds_att_cumulative_pay_amount(jsbridge.getAds_att_cumulative_pay_amount());
            userInfo.setAds_att_last_recharge_timestamp(jsbridge.getAds_att_last_recharge_timestamp());
            userInfo.setAds_att_last_recharge_product_id(jsbridge.getAds_att_last_recharge_product_id());
            userInfo.setAds_att_effective_subscribe_product_id(jsbridge.getAds_att_effective_subscribe_product_id());
            userInfo.setAds_att_user_layer(jsbridge.getAds_att_user_layer());
            userInfo.setAds_att_last_adcost_timestamp(jsbridge.getAds_att_last_adcost_timestamp());
            // Saved before the refresh so the super properties see the new attribution values.
            UserInfoManager.getInstance().updateUserInfo(userInfo);
            AttributionHelper.flushReports();
        }
        // An empty value leaves the previously stored campaign params unchanged.
        if (!TextUtils.isEmpty(jsbridge.getCampaign_params())) {
            DataManager.getInstance().putString("campaign_params", jsbridge.getCampaign_params());
        }
    }

    /** Reports the stored campaign params again (after login or a settings change). */
    public final void requestReattribution() {
        String campaignParams = DataManager.getInstance().getString("campaign_params");
        // Nothing is posted until a report response has stored non-empty campaign params.
        if (TextUtils.isEmpty(campaignParams)) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("is_first_open", !DataManager.getInstance().getBoolean("web2AppReport") ? 1 : 0);
            params.put("campaign_params", campaignParams);
        } catch (Exception ignored) {
        }
        LogUtils.logDebugTagged("AttributionReportManager", "请求再归因：" + campaignParams);
        EventModel.getInstance().reportEvent(params.toString(), null);
    }
}
