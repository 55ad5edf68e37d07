/*
 * Event object carrying an isCollect flag that starts true and has no setter.
 */
package com.calvotia.read.model.event;

public class BookCollectEvent {
    private boolean isCollect = true;

    public final boolean isCollect() {
        return this.isCollect;
    }
}
