/*
 * serializer() always returns the shared ModuleSerializerFactory.INSTANCE as a ValueType. The int
 * constructor ignores its argument.
 */
package app.json;

import app.value.ValueType;

import org.jetbrains.annotations.NotNull;

public final class ModuleSerializerHolder {

    private ModuleSerializerHolder() {
    }

    @NotNull
    public final ValueType serializer() {
        return ModuleSerializerFactory.INSTANCE;
    }

    public ModuleSerializerHolder(int i) {
        this();
    }
}
