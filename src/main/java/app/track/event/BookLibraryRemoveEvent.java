/*
 * Reports a book removed from the library; buildParams returns a JSON object carrying the public
 * bookId field as book_id.
 */
package app.track.event;

import org.json.JSONObject;

// 小说移除书架
public class BookLibraryRemoveEvent extends TrackEvent {
	public String bookId;

	@Override
	public final String eventName() {
		return "c_book_library_remove";
	}

	@Override
	public final JSONObject buildParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("book_id",bookId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

}
