/*
 * JsonBase that always uses ElementWrapper(0) and d_2.a. The int argument is ignored.
 */
package app.json;

public final class DefaultJson extends JsonBase {

    public DefaultJson(int i) {
        this();
    }

    private DefaultJson() {
        super(new ElementWrapper(0), kotlinx.serialization.modules.d_2.a);
    }
}
