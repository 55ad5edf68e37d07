/*
 * Empty class; its public constructor ignores the int and calls the private one.
 */
package app.track;

public final class ConstructorAccessTokenG {
    public ConstructorAccessTokenG(final int avoidSynthetic) {
        this();
    }

    private ConstructorAccessTokenG() {}
}
