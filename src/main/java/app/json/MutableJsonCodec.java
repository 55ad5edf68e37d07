/*
 * Encoder contract that exposes its JsonBase and accepts the resulting JsonElement2.
 */
package app.json;

import app.encoding.CompositeEncoder;
import app.encoding.Encoder;

public interface MutableJsonCodec extends Encoder, CompositeEncoder {

    JsonBase getJson();

    void setElement(JsonElement2 element2);
}
