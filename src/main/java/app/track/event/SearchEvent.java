/*
 * Reports a search, sending the typed text as search_text; buildParams returns the object even if
 * putting the value fails.
 */
package app.track.event;

import org.json.JSONObject;

// 搜索行为
public class SearchEvent extends TrackEvent {
	public String searchText;

	@Override
	public final String eventName() {
		return "c_search";
	}

	@Override
	public final JSONObject buildParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("search_text",searchText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}
}
