/*
 * Empty class; its public constructor ignores the int and calls the private one.
 */
package app.track;

public final class ConstructorAccessTokenD {
    public ConstructorAccessTokenD(final int avoidSynthetic) {
        this();
    }

    private ConstructorAccessTokenD() {}
}
