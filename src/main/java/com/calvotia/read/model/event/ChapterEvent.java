package com.calvotia.read.model.event;

import java.util.List;

public class ChapterEvent {
    private String bookId;

    private char[] chars;

    private List<String> unlockIds;

    /** The other reader's form: the chapter and the ids a pack unlocked with it. */
    public ChapterEvent(String bookId, List<String> unlockIds) {
        this.bookId = bookId;
        this.unlockIds = unlockIds;
    }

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
