/*
 * Carries one int book type, set by the constructor, with no setter afterward.
 */
package com.calvotia.read.model.event;

public class DownTimeFinishEvent {
    private int bookType;

    public DownTimeFinishEvent(int type) {
        this.bookType = type;
    }

    public int getBookType() {
        return bookType;
    }
}
