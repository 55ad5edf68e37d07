/*
 * Empty class; its public constructor ignores the int and calls the private one.
 */
package app.state;

public final class ConstructorAccessTokenB {
    public ConstructorAccessTokenB(final int avoidSynthetic) {
        this();
    }

    private ConstructorAccessTokenB() {}
}
