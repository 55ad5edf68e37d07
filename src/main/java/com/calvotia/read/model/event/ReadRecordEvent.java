/*
 * Event with an optional content type: null from the no-argument constructor, otherwise the given
 * int boxed as an Integer.
 */
package com.calvotia.read.model.event;

import androidx.annotation.Nullable;

public class ReadRecordEvent {
    @Nullable
    private final Integer contentType;

    public ReadRecordEvent() {
        this.contentType = null;
    }

    /**
     * May be null, so callers check it before unboxing.
     */
    public final Integer getContentType() {
        return this.contentType;
    }

    public ReadRecordEvent(int contentType) {
        this.contentType = contentType;
    }
}
