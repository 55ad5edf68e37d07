/*
 * Empty class; its public constructor ignores the int and calls the private one.
 */
package app.track;

public final class ConstructorAccessTokenE {
    public ConstructorAccessTokenE(final int avoidSynthetic) {
        this();
    }

    private ConstructorAccessTokenE() {}
}
