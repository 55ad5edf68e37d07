/*
 * Empty class; its public constructor ignores the int and calls the private one.
 */
package app.track;

public final class ConstructorAccessTokenI {
    public ConstructorAccessTokenI(final int avoidSynthetic) {
        this();
    }

    private ConstructorAccessTokenI() {}
}
