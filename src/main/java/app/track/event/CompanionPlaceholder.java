/*
 * Holds no state; the int constructor just delegates to the private one.
 */
package app.track.event;

public final class CompanionPlaceholder {
	public CompanionPlaceholder(int i) {
		this();
	}

	private CompanionPlaceholder() {
	}
}
