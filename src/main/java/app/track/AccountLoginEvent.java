/*
 * Tracking event named c_account_login; buildParams returns null, so track sends null parameters.
 */
package app.track;

import org.json.JSONObject;

/**
 * c_account_login
 * 登录操作
 *
 * <p>无额外参数
 */
public class AccountLoginEvent extends TrackEvent {

    @Override
    public JSONObject buildParams() {
        return null;
    }

    @Override
    public String getEventName() {
        return "c_account_login";
    }
}
