package app.glue;

public final class NewInstanceProvider implements dagger.internal.Provider {

    public NewInstanceProvider() {
    }

    @Override
    public Object get() {
        return new N9.g_2();
    }
}
