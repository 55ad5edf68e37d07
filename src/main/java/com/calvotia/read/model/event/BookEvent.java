/*
 * Event object carrying a deep-link string, set only at construction.
 */
package com.calvotia.read.model.event;

public class BookEvent {
    private String deepLink;

    public BookEvent(String deepLink) {
        this.deepLink = deepLink;
    }

}
