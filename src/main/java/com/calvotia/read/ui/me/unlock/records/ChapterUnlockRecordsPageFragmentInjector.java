/*
 * An empty marker type. HiltChapterUnlockRecordsPageFragment casts its Hilt component to it on
 * attach.
 */
package com.calvotia.read.ui.me.unlock.records;

public interface ChapterUnlockRecordsPageFragmentInjector {
}
