/*
 * Reports a popup being shown, by name and optional book id.
 */
package app.track.event;

import android.text.TextUtils;

import org.json.JSONObject;

public final class PopupExposureEvent extends TrackEvent {
	public final String popupName;
	public final String popupDesc;
	public final String bookId;

	public PopupExposureEvent(String popupName, String bookId) {
		this.popupName = popupName;
		// The only constructor sets the description to empty, so buildParams never writes
		// popup_desc.
		popupDesc = "";
		this.bookId = bookId;
	}

	@Override
	public final String eventName() {
		return "c_popup_exposure";
	}

	@Override
	public final JSONObject buildParams() {
		String bookId = this.bookId;
		String desc = this.popupDesc;

		JSONObject result = new JSONObject();
		try {
			result.put("popup_name", popupName);
			if (!TextUtils.isEmpty(desc))
				result.put("popup_desc", desc);
			// book_id is left out when null or empty; popup_name is always put, though org.json
			// drops the key if the value is null.
			if (!TextUtils.isEmpty(bookId))
				result.put("book_id", bookId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
