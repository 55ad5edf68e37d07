/*
 * Tracking event named c_account_logout; buildParams returns null, so track sends null parameters.
 */
package app.track;

import org.json.JSONObject;

/**
 * c_account_logout
 * 登出操作
 *
 * <p>无额外参数
 */
public class AccountLogoutEvent extends TrackEvent {

    @Override
    public JSONObject buildParams() {
        return null;
    }

    @Override
    public String getEventName() {
        return "c_account_logout";
    }
}
