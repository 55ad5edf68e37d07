package com.calvotia.track.page;

/**
 * How the current page was entered: UNKNOWN until a visible page pauses, then PREVIOUS_PAGE.
 */
public enum PageEnterType {
    UNKNOWN("unknown"),
    PREVIOUS_PAGE("previous_page");

    private final String value;

    PageEnterType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
