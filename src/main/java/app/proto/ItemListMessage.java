/*
 * Message interface extending y0_2 that exposes its items as a raw List.
 */
package app.proto;

import com.google.protobuf.y0_2;

import java.util.List;

public interface ItemListMessage extends y0_2 {
    List getItems();
}
