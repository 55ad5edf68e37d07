package com.calvotia.read.model.event;

public class ChapterEvent {
    private String bookId;

    private char[] chars;

    public ChapterEvent(String bookId, char[] chars) {
        this.bookId = bookId;
        this.chars = chars;
    }

    /**
     * Returns the stored array itself rather than a copy, so caller edits change this event.
     */
    public final char[] getChars() {
        return chars;
    }
}
