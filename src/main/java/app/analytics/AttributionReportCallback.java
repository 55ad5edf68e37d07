/*
 * Handles the response to an attribution report request. Any success callback first sets the
 * stored web2AppReport flag, and a successful result that carries a bridge action is handed to the
 * listener held by the given manager. Whenever data is present, its attribution fields are copied
 * into the stored user info, saved, and the analytics super properties are refreshed; non-empty
 * campaign params are stored too. Failure and disposal callbacks do nothing.
 */
package app.analytics;

import android.text.TextUtils;

import app.util.LogUtils;

import com.calvotia.read.model.db.DataManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.Action;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.UserInfoBean;

import com.calvotia.read.track.AttributionReportManager;
import com.calvotia.common.http.callback.ResultCallback;
import io.reactivex.disposables.Disposable;

public final class AttributionReportCallback implements ResultCallback<HttpResult<Action.JSBridge>> {
    /**
     * The manager's listener field is read at success time, so whichever listener is registered at
     * that moment receives the action.
     */
    public final AttributionReportManager listenerHolder;

    public AttributionReportCallback(AttributionReportManager listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override
    public final void onFail(int i, String hideCover) {

    }

    @Override
    public final void onDisposable(Disposable disposable) {

    }

    @Override
    public final void onSuccess(HttpResult<Action.JSBridge> jsBridgeHttpResult) {
        // Set before any checks, even when the result is not a success; afterwards
        // GcdTimeoutReport and requestReattribution send is_first_open as 0 instead of 1.
        DataManager.getInstance().putBoolean("web2AppReport",true);
        // The three checks guard the chained getters used for logging and for the listener call;
        // if any of them fails, no action is delivered.
        if (jsBridgeHttpResult.isSuccess() && jsBridgeHttpResult.getData() != null && jsBridgeHttpResult.getData().getJsbridge() != null) {
            LogUtils.logDebugTagged("AttributionReportManager", "请求归因上报成功 回调 onConversionDataSuccess 返回  Action = " + jsBridgeHttpResult.getData().getJsbridge().getAction() + "\n map = " + jsBridgeHttpResult.getData().getJsbridge().getParams().toString());
            this.listenerHolder.listener.onAction(jsBridgeHttpResult.getData().getJsbridge());
        }
        // Unlike the listener call above, this copy does not require isSuccess, so any non-null
        // data is applied.
        Action.JSBridge jsbridge = jsBridgeHttpResult.getData();
        if (jsbridge != null) {
            UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
            // Without stored user info nothing is copied or refreshed, but the campaign params
            // below are still saved.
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
                // Saving comes before the refresh because the super properties provider reads the
                // user info from UserInfoManager.
                UserInfoManager.getInstance().updateUserInfo(userInfo);
                AttributionHelper.flushReports();
            }
            String campaign_params = jsbridge.getCampaign_params();
            // A null or empty value leaves the previously stored campaign params unchanged.
            if (!TextUtils.isEmpty(campaign_params)) {
                DataManager.getInstance().putString("campaign_params", campaign_params);
            }
        }
    }
}
