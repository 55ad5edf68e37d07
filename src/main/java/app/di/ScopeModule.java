package app.di;

/** Retained scope component; holds a single cached {@link HelperProvider}. */
public final class ScopeModule extends BaseFragmentComponent {
    public final AppComponent appModule;
    public final ScopeModule self = this;
    public final dagger.internal.c_2 helperProvider;

    public ScopeModule(AppComponent appModule) {
        this.appModule = appModule;
        // The provider is wrapped once, in the constructor, so every use within this component
        // goes through the same wrapper.
        this.helperProvider = dagger.internal.DoubleCheck.provider(new HelperProvider());
    }
}
