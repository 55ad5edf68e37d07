package app.glue;

public final class SecondaryComponent extends FeatureComponentBase {

    public final SecondaryComponent self = this;

    public final AppModuleComponent appComponent;

    public final dagger.internal.Provider provider;

    public SecondaryComponent(AppModuleComponent appComponent) {
        this.appComponent = appComponent;
        NewInstanceProvider instance = new NewInstanceProvider();
        provider = dagger.internal.DoubleCheck.provider(instance);
    }
}
