package app.track.event;

import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.track.event.OpsTaskTrackParams$OpsTaskPosition;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class BubbleBannerTrackFactory {
	public BubbleBannerTrackFactory(int i) {
		this();
	}

	private BubbleBannerTrackFactory() {}

	public static OpsTaskTrackParams create(
		BubbleBannerItem banner,
		OpsTaskTrackParams$OpsTaskPosition position,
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
			Object tmp;
			// A parse error is held as a Result failure and then turned into null.
			try {
				Result.Companion companion = Result.Companion;
				tmp = Result.constructor_impl(new JSONObject(banner.getJsbridge().toString()));
			} catch (Throwable e) {
				Result.Companion companion = Result.Companion;
				tmp = Result.constructor_impl(ResultKt.createFailure(e));
			}
			if (Result.isFailure_impl(tmp)) {
				tmp = null;
			}
			obj = (JSONObject) tmp;
		}

		final JSONObject params = obj != null ? obj.optJSONObject("parameters") : null;
		final int id = banner.getId();
		// An id of zero or below is treated as no task id.
		final String taskId = id > 0 ? String.valueOf(id) : null;
		final String image = banner.getImage();
		final String bookId = params != null ? params.optString("novel_id") : null;
		// A null id, the text "null", or a value caught by the StringsKt.I check becomes null.
		final String bookId2 = (bookId == null || StringsKt.I((CharSequence) bookId) || bookId.equals("null"))
			? null
			: bookId;
		final String url = params != null ? params.optString("url") : null;
		// The url goes through the same null, "null" and StringsKt.I checks as the book id.
		final String url2 = (url == null || StringsKt.I((CharSequence) url) || url.equals("null"))
			? null
			: url;
		return new OpsTaskTrackParams(pageName, position, taskId, image, bookId2, url2);
	}
}
