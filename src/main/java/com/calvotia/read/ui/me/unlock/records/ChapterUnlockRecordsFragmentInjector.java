/*
 * An empty marker type. HiltChapterUnlockRecordsFragment casts its Hilt component to it when it
 * attaches.
 */
package com.calvotia.read.ui.me.unlock.records;

public interface ChapterUnlockRecordsFragmentInjector {
}
