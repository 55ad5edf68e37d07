package app.glue;

public final class ScreenComponent extends ScreenComponentBase {

    public final AppModuleComponent appComponent;

    public final ViewModelComponent viewModelComponent;

    public ScreenComponent(AppModuleComponent appComponent, ViewModelComponent viewModelComponent) {
        this.appComponent = appComponent;
        this.viewModelComponent = viewModelComponent;
    }
}
