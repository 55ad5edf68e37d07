/*
 * JsonBase built from a caller-supplied ElementWrapper and serializers module.
 */
package app.json;

public final class CustomJson extends JsonBase {

    public CustomJson(ElementWrapper elementWrapper, kotlinx.serialization.modules.c_2 serializersModule) {
        super(elementWrapper, serializersModule);
    }
}
