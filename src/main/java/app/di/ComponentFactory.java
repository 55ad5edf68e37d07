package app.di;

/**
 * Wraps a private no-argument constructor. The int argument is never read.
 */
public final class ComponentFactory {
    // Accessible entry point that delegates to the private constructor.
    public ComponentFactory(int i) {
        this();
    }

    private ComponentFactory() {
    }
}
