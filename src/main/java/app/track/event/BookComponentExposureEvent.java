/*
 * Records that a book component was shown on a page, with optional A/B experiment details. The
 * fields are fixed at construction; send() in the base class checks shouldSkip, then writes page
 * name and component id, leaving out empty values, plus a nested ab_test_info object when any
 * experiment field is set.
 */
package app.track.event;

import org.json.JSONObject;

// 小说组件曝光埋点
public final class BookComponentExposureEvent extends TrackEvent {
	public final String componentId;
	public final String pageName;
	public final String experimentId;
	public final String experimentGroup;
	public final Boolean fallback;
	public static final BookComponentExposureTracker FACTORY = new BookComponentExposureTracker(0);

	public BookComponentExposureEvent(
		String componentId,
		String pageName,
		String experimentId,
		String experimentGroup,
		Boolean fallback
	) {
		this.componentId = componentId;
		this.pageName = pageName;
		this.experimentId = experimentId;
		this.experimentGroup = experimentGroup;
		this.fallback = fallback;
	}

	@Override
	public final boolean shouldSkip() {
		// A null or empty component id skips the event entirely.
		return this.componentId == null || this.componentId.length() == 0;
	}

	@Override
	public final String eventName() {
		return "c_book_component_exposure";
	}

	@Override
	public final JSONObject buildParams() {
		try {
			JSONObject results = new JSONObject();
			String pageName = this.pageName;
			String componentId = this.componentId;
			putIfNotEmpty(results, "page_name", pageName);
			putIfNotEmpty(results, "page_component_id", componentId);
			JSONObject abTestInfo = new JSONObject();
			putIfNotEmpty(abTestInfo,"experiment_id",this.experimentId);
			putIfNotEmpty(abTestInfo,"experiment_group",this.experimentGroup);
			// A false fallback is still written; only null leaves is_fallback out.
			if (this.fallback != null) {
				abTestInfo.put("is_fallback", this.fallback.booleanValue());
			}
			if (abTestInfo.length() <= 0) {
				abTestInfo = null;
			}
			if (abTestInfo != null) {
				results.put("ab_test_info", abTestInfo);
			}
			return results;
		} catch (Throwable thrown) {
			// Any failure while filling the JSON reaches the caller of send() unchanged.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows the JSON exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
