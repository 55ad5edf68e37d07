/*
 * Holds no state; the int constructor just delegates to the private one.
 */
package app.track.event;

public final class CompanionMarker {
	public CompanionMarker(int i) {
		this();
	}

	private CompanionMarker() {
	}
}
