/*
 * Decoder contract that also exposes its JsonBase and current JsonElement2.
 */
package app.json;

import app.encoding.CompositeDecoder;
import app.encoding.Decoder;

public interface JsonCodec extends Decoder, CompositeDecoder {

    JsonBase getJson();

    JsonElement2 getElement();
}
