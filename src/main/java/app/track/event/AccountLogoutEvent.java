/*
 * Reports an account logout by its fixed event name, passing null parameters to send.
 */
package app.track.event;

import org.json.JSONObject;

public class AccountLogoutEvent extends TrackEvent {

	@Override
	public final String eventName() {
		return "c_account_logout";
	}

	@Override
	public final JSONObject buildParams() {
		return null;
	}
}
