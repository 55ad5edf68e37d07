/*
 * Holds no state; the int constructor just delegates to the private one.
 */
package app.track.event;

public final class CompanionStub {
	public CompanionStub(int i) {
		this();
	}

	private CompanionStub() {
	}
}
