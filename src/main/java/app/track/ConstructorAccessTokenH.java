/*
 * Empty class; its public constructor ignores the int and calls the private one.
 */
package app.track;

public final class ConstructorAccessTokenH {
    public ConstructorAccessTokenH(final int avoidSynthetic) {
        this();
    }

    private ConstructorAccessTokenH() {}
}
