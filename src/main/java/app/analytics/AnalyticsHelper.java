/*
 * Fills one JSONObject with the user's attribution fields in two groups, each kept under its own
 * key prefix so neither group overwrites the other. Strings go through putStringIfNotEmpty, lists
 * through putListIfNotEmpty, and the other values through putOpt. Each of these paths leaves a key
 * out when its value is absent, so the object never holds null entries. Callers may pass the same
 * object to both group methods, in either order.
 */
package app.analytics;

import android.text.TextUtils;

import com.calvotia.read.model.entity.UserInfoBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts the user's attribution attributes into the analytics super properties, each under its own
 * field name and only when it has a value.
 */
final class AnalyticsHelper {

    /**
     * Only static methods live here, and the private constructor stops instances from being made.
     */
    private AnalyticsHelper() {
    }

    static void putStringIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        // TextUtils.isEmpty is true for both null and "", so neither writes the key, and any value
        // already stored under it stays.
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    /** The pre_att_success_* attributes (the attribution before the ad one succeeded). */
    static void putPreAttSuccessAttributes(JSONObject json, UserInfoBean user) throws JSONException {
        putStringIfNotEmpty(json, "pre_att_success_adcost_setting_id", user.getPre_att_success_adcost_setting_id());
        // putOpt skips only a null value, so unlike the string path a zero amount is still
        // written.
        json.putOpt("pre_att_success_cumulative_pay_amount", user.getPre_att_success_cumulative_pay_amount());
        putListIfNotEmpty(json, "pre_att_success_effective_subscribe_product_id", user.getPre_att_success_effective_subscribe_product_id());
        json.putOpt("pre_att_success_last_active_timestamp", user.getPre_att_success_last_active_timestamp());
        json.putOpt("pre_att_success_last_pre_att_success_timestamp", user.getPre_att_success_last_pre_att_success_timestamp());
        putStringIfNotEmpty(json, "pre_att_success_last_recharge_product_id", user.getPre_att_success_last_recharge_product_id());
        json.putOpt("pre_att_success_last_recharge_timestamp", user.getPre_att_success_last_recharge_timestamp());
        json.putOpt("pre_att_success_timestamp", user.getPre_att_success_timestamp());
        putStringIfNotEmpty(json, "pre_att_success_user_layer", user.getPre_att_success_user_layer());
    }

    /** The ads_att_* attributes (the ad attribution). */
    static void putAdsAttributes(JSONObject json, UserInfoBean user) throws JSONException {
        putStringIfNotEmpty(json, "ads_att_book_id", user.getAds_att_book_id());
        json.putOpt("ads_att_cumulative_pay_amount", user.getAds_att_cumulative_pay_amount());
        putListIfNotEmpty(json, "ads_att_effective_subscribe_product_id", user.getAds_att_effective_subscribe_product_id());
        json.putOpt("ads_att_last_active_timestamp", user.getAds_att_last_active_timestamp());
        json.putOpt("ads_att_last_adcost_timestamp", user.getAds_att_last_adcost_timestamp());
        putStringIfNotEmpty(json, "ads_att_last_recharge_product_id", user.getAds_att_last_recharge_product_id());
        json.putOpt("ads_att_last_recharge_timestamp", user.getAds_att_last_recharge_timestamp());
        // Only positive ids are written, so 0 or a negative id leaves the key out altogether.
        if (user.getAds_att_recharge_panel_id() > 0) {
            json.put("ads_att_recharge_panel_id", user.getAds_att_recharge_panel_id());
        }
        putStringIfNotEmpty(json, "ads_att_setting_id", user.getAds_att_setting_id());
        json.putOpt("ads_att_timestamp", user.getAds_att_timestamp());
        putStringIfNotEmpty(json, "ads_att_user_layer", user.getAds_att_user_layer());
    }

    private static void putListIfNotEmpty(JSONObject json, String key, List<String> values) throws JSONException {
        // A null list and an empty list both add nothing; ["p1", "p2"] becomes a JSON array of
        // those two strings.
        if (values != null && !values.isEmpty()) {
            json.put(key, new JSONArray(values));
        }
    }
}
