/*
 * Empty interface; the Hilt base fragment casts its generated component to it.
 */
package com.calvotia.read.ui.me.unlock.records;

public interface ChapterUnlockMarker {
}
