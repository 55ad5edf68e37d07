package app.bookstore;

/**
 * Memberless class; the public int constructor ignores its argument and calls the private one.
 */
public final class Utils {

    public Utils(int i) {
        this();
    }

    private Utils() {
    }
}
