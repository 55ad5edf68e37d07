package app.crash;

/**
 * A no-op implementation of {@link SessionProvider}.
 *
 * <p>Returned when there is no delegate available.
 */
public final class NoOpSessionProvider implements SessionProvider {
    private NoOpSessionProvider() {}

    /**
     * The int argument is ignored; it only selects this public overload.
     */
    public NoOpSessionProvider(final int avoidSynthetic) {
        this();
    }
}
