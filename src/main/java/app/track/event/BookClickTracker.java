/*
 * Builds a BookClickEvent from the given values and sends it at once; the int constructor only
 * delegates to the private one.
 */
package app.track.event;

public final class BookClickTracker {
	public BookClickTracker(int i) {
		this();
	}

	private BookClickTracker() {}

	public static void track(
		Boolean fallback,
		String bookId,
		String pageComponentId,
		String pageName,
		String experimentId,
		String experimentGroup
	) {
		new BookClickEvent(fallback,bookId,pageComponentId,pageName,experimentId,experimentGroup).send();
	}
}
