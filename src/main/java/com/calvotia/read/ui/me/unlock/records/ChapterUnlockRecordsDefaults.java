/*
 * Holds a single constant: a default page of zero.
 */
package com.calvotia.read.ui.me.unlock.records;

public final class ChapterUnlockRecordsDefaults {
  public static final int DEFAULT_PAGE = 0;
}
