/*
 * Empty class; its public constructor ignores the int and calls the private one.
 */
package app.track;

public final class ConstructorAccessTokenC {
    public ConstructorAccessTokenC(final int avoidSynthetic) {
        this();
    }

    private ConstructorAccessTokenC() {}
}
