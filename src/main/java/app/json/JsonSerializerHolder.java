/*
 * serializer() always returns the shared Reader4ActivityComponent.INSTANCE as a ValueType. The int
 * constructor ignores its argument.
 */
package app.json;

import app.value.ValueType;

import org.jetbrains.annotations.NotNull;

public final class JsonSerializerHolder {

    private JsonSerializerHolder() {
    }

    @NotNull
    public final ValueType serializer() {
        return Reader4ActivityComponent.INSTANCE;
    }

    public JsonSerializerHolder(int i) {
        this();
    }
}
