/*
 * Lists four page kinds: content, cover, ads and loading pages.
 */
package com.calvotia.read.ui.reader;

public enum PageTypeEnum {
    CONTENT_PAGE,
    COVER_PAGE,
    ADS_PAGE,
    LOAD_PAGE
}
