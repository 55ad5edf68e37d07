package holder;

/**
 * What AppOpenAdManager keeps of the show request it acts on: the lifecycle callbacks that asked,
 * through which the full-screen callback reaches App.
 */
public final class AppOpenHolder {

    public final Object callbacks;

    public AppOpenHolder(Object callbacks) {
        this.callbacks = callbacks;
    }
}
