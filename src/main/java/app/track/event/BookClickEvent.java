/*
 * Records a click on one book. The constructor fixes the book, page component, page name and
 * experiment details, and send() in the base class first asks shouldSkip, then builds the JSON
 * below. Empty strings are left out, and the experiment fields are grouped into a nested object
 * only when at least one of them is present.
 */
package app.track.event;

import org.json.JSONObject;

// 点击某一本书
public final class BookClickEvent  extends TrackEvent {
	public final String bookId;
	public final String pageComponentId;
	public final String pageName;
	public final String experimentId;
	public final String experimentGroup;
	public final Boolean fallback;

	public static final BookClickTracker FACTORY = new BookClickTracker(0);

	public BookClickEvent(
		Boolean fallback,
		String bookId,
		String pageComponentId,
		String pageName,
		String experimentId,
		String experimentGroup
	){
		this.bookId = bookId;
		this.pageComponentId = pageComponentId;
		this.pageName = pageName;
		this.experimentId = experimentId;
		this.experimentGroup = experimentGroup;
		this.fallback = fallback;
	}

	@Override
	public final boolean shouldSkip() {
		// A click with no component id is dropped, so both null and "" skip the event.
		return this.pageComponentId == null || this.pageComponentId.length() == 0;
	}

	@Override
	public final String eventName() {
		return "c_book_click";
	}

	@Override
	public final JSONObject buildParams() {
		try {
			JSONObject results = new JSONObject();
			String bookId = this.bookId;
			String pageName = this.pageName;
			String pageComponentId = this.pageComponentId;
			putIfNotEmpty(results, "book_id", bookId);
			putIfNotEmpty(results, "page_name", pageName);
			putIfNotEmpty(results, "page_component_id", pageComponentId);

			JSONObject abTestInfo = new JSONObject();
			putIfNotEmpty(abTestInfo, "experiment_id", this.experimentId);
			putIfNotEmpty(abTestInfo, "experiment_group", this.experimentGroup);
			if (this.fallback != null) {
				abTestInfo.put("is_fallback", this.fallback.booleanValue());
			}
			// An A/B object with nothing in it is dropped so no empty ab_test_info key is sent;
			// e.g. null experiment ids with a null fallback give only the top-level fields, while
			// fallback false still counts.
			if (abTestInfo.length() <= 0) {
				abTestInfo = null;
			}
			if (abTestInfo != null) {
				results.put("ab_test_info", abTestInfo);
			}
			return results;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows the JSON exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
