/*
 * Holds no state; the int constructor just delegates to the private one.
 */
package app.track.event;

public final class CompanionHolder {
	public CompanionHolder(int i) {
		this();
	}

	private CompanionHolder() {
	}
}
