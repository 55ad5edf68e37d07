package app.track.event;

import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.track.event.OpsTaskTrackParams.OpsTaskPosition;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class BubbleBannerTrackFactory {
	public BubbleBannerTrackFactory(int i) {
		this();
	}

	private BubbleBannerTrackFactory() {}

	public static OpsTaskTrackParams create(
		BubbleBannerItem banner,
		OpsTaskPosition position,
		String pageName
	) {
		// A null banner yields no params object at all.
		if (banner == null) {
			return null;
		}
		final JSONObject obj;
		// Jsbridge that is JSON null, empty, or unparsable leaves obj null.
		if (banner.getJsbridge().isJsonNull() || banner.getJsbridge().size() == 0) {
			obj = null;
		} else {
			JSONObject tmp;
			// A parse error turns into null.
			try {
				tmp = new JSONObject(banner.getJsbridge().toString());
			} catch (Throwable e) {
				tmp = null;
			}
			obj = tmp;
		}

		final JSONObject params = obj != null ? obj.optJSONObject("parameters") : null;
		final int id = banner.getId();
		// An id of zero or below is treated as no task id.
		final String taskId = id > 0 ? String.valueOf(id) : null;
		final String image = banner.getImage();
		final String bookId = params != null ? params.optString("novel_id") : null;
		// A null id, the text "null", or a blank value becomes null.
		final String bookId2 = (bookId == null || StringsKt.isBlank(bookId) || bookId.equals("null"))
			? null
			: bookId;
		final String url = params != null ? params.optString("url") : null;
		// The url goes through the same null, "null" and blank checks as the book id.
		final String url2 = (url == null || StringsKt.isBlank(url) || url.equals("null"))
			? null
			: url;
		return new OpsTaskTrackParams(pageName, position, taskId, image, bookId2, url2);
	}
}
