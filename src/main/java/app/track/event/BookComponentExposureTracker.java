/*
 * Builds a BookComponentExposureEvent from the given values and sends it at once; the int
 * constructor only delegates to the private one.
 */
package app.track.event;

public final class BookComponentExposureTracker {
	public BookComponentExposureTracker(int i) {
		this();
	}

	private BookComponentExposureTracker() {}

	public static void track(
		String componentId,
		String pageName,
		String experimentId,
		String experimentGroup,
		Boolean fallback
	) {
		new BookComponentExposureEvent(componentId,pageName,experimentId,experimentGroup,fallback).send();
	}
}
