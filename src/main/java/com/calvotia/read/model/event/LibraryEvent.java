/*
 * Event that tells receivers whether a library refresh keeps or clears the content already shown.
 */
package com.calvotia.read.model.event;

public class LibraryEvent {
    private final RefreshMode refreshMode;

    public enum RefreshMode {
        KEEP_CONTENT,
        CLEAR_CONTENT
    }

    public LibraryEvent() {
        this(RefreshMode.KEEP_CONTENT);
    }

    public final boolean isClearContent() {
        return this.refreshMode == RefreshMode.CLEAR_CONTENT;
    }

    public LibraryEvent(RefreshMode refreshMode) {
        // A null mode falls back to KEEP_CONTENT, as in the no-argument constructor, so
        // isClearContent is true only for an explicit CLEAR_CONTENT.
        this.refreshMode = refreshMode == null ? RefreshMode.KEEP_CONTENT : refreshMode;
    }
}
