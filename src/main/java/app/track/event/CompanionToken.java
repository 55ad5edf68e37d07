/*
 * Holds no state; the int constructor just delegates to the private one.
 */
package app.track.event;

public final class CompanionToken {
	public CompanionToken(int i) {
		this();
	}

	private CompanionToken() {
	}
}
