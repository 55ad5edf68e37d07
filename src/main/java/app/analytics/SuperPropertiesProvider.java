/*
 * Supplies ThinkingData's dynamic super properties, rebuilt from the stored user info each time
 * the SDK asks. They cover the attribution timestamp, book and ad-setting ids, the pre-attribution
 * and ads-attribution groups through AnalyticsHelper, the read-pass and coin-pack subscription
 * windows, and the ad label.
 */
package app.analytics;

import android.text.TextUtils;

import cn.thinkingdata.analytics.TDAnalytics;

import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.UserInfoBean;

import org.json.JSONObject;

public final class SuperPropertiesProvider implements TDAnalytics.TDDynamicSuperPropertiesHandler {

    @Override
    public final JSONObject getDynamicSuperProperties(){
        JSONObject superProperties = new JSONObject();
        try {
            UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
            // No stored user info yields an empty object rather than null.
            if (userInfo != null) {
                AnalyticsHelper.putStringIfNotEmpty(superProperties, "attribution_timestamp", userInfo.getAttribution_ts());
                AnalyticsHelper.putStringIfNotEmpty(superProperties, "attribution_book_id", userInfo.getAttribution_novel_id());
                AnalyticsHelper.putStringIfNotEmpty(superProperties, "adcost_setting_id", userInfo.getAttribution_ad_setting_id());
                AnalyticsHelper.putPreAttSuccessAttributes(superProperties, userInfo);
                AnalyticsHelper.putAdsAttributes(superProperties, userInfo);
                // Each subscription window is added only when its flag is set and its subscription
                // object is present, so a flagged user without one gets no timestamps.
                if (userInfo.isReadPass() && userInfo.getVip_subscription() != null) {
                    superProperties.put("read_pass_effective_timestamp", userInfo.getVip_subscription().getEffective_at());
                    superProperties.put("read_pass_expire_timestamp", userInfo.getVip_subscription().getExpired_at());
                }
                if (userInfo.isCoinPackVip() && userInfo.getCoins_pack_subscription() != null) {
                    superProperties.put("coinpack_effective_timestamp", userInfo.getCoins_pack_subscription().getEffective_at());
                    superProperties.put("coinpack_expire_timestamp", userInfo.getCoins_pack_subscription().getExpired_at());
                }
                // A null or empty label is left out.
                if (!TextUtils.isEmpty(userInfo.getAd_label())) {
                    superProperties.put("ad_label", userInfo.getAd_label());
                }
            }
        } catch (Exception e) {
            // Any exception discards the partly filled object and returns null.
            superProperties = null;
        }
        return superProperties;
    }
}
