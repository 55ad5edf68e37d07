/*
 * Holds no state; the int constructor just delegates to the private one.
 */
package app.track.event;

public final class CompanionShell {
	public CompanionShell(int i) {
		this();
	}

	private CompanionShell() {
	}
}
