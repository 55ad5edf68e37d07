/*
 * Empty class; its public constructor ignores the int and calls the private one.
 */
package app.track;

public final class ConstructorAccessTokenF {
    public ConstructorAccessTokenF(final int avoidSynthetic) {
        this();
    }

    private ConstructorAccessTokenF() {}
}
