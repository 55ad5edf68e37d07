/*
 * Wraps a ViewModelComponent so it can serve as a ScreenComponent.
 */
package app.di;

public final class ContextWrapperHolder extends ScreenComponent {
    public final ViewModelComponent context;

    public ContextWrapperHolder(ViewModelComponent viewModelComponent) {
        this.context = viewModelComponent;
    }
}
