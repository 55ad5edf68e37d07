/*
 * Holds one shared Markup instance, created when this class first loads.
 */
package app.util2;

public final class Constants {
    public static final app.util2.Markup INSTANCE = new app.util2.Markup();

    private Constants() {
    }
}
