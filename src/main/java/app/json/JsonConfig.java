/*
 * Mutable settings holder with one public field per JSON option. The options cover leniency,
 * unknown keys, defaults, pretty printing, the class discriminator, special floats, structured map
 * keys and the serializers module.
 */
package app.json;

import kotlinx.serialization.json.ClassDiscriminatorMode;

public final class JsonConfig {
    public boolean allowSpecialFloatingPointValues;
    public boolean allowStructuredMapKeys;
    public String classDiscriminator;
    public ClassDiscriminatorMode classDiscriminatorMode;
    public boolean encodeDefaults;
    public boolean ignoreUnknownKeys;
    public boolean isLenient;
    public String prettyPrintIndent;
    public boolean prettyPrint;
    public kotlinx.serialization.modules.SerializersModule serializersModule;
    public boolean useArrayPolymorphism;
}
