/*
 * Tracking event named c_account_delete; buildParams returns null, so track sends null parameters.
 */
package app.track;

import org.json.JSONObject;

/**
 * c_account_delete
 * 申请删除账号
 */
public class AccountDeleteEvent extends TrackEvent {

    @Override
    public JSONObject buildParams() {
        return null;
    }

    @Override
    public String getEventName() {
        return "c_account_delete";
    }
}
