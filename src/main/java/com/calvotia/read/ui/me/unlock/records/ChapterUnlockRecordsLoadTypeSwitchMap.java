/*
 * Builds a table that gives each load type's ordinal a fixed case number: LoadMore is 1, Initial
 * is 2 and Refresh is 3. A switch on the load type then branches on these stable numbers instead
 * of raw ordinals.
 */
package com.calvotia.read.ui.me.unlock.records;

public abstract class ChapterUnlockRecordsLoadTypeSwitchMap {
  public static final int[] $SwitchMap$com$calvotia$read$ui$me$unlock$records$ChapterUnlockRecordsLoadType;

  static {
    int[] loadTypes = new int[ChapterUnlockRecordsLoadType.values().length];
    // A constant that does not exist at run time throws NoSuchFieldError. Catching it leaves that
    // slot at 0, which matches no numbered case.
    try {
      loadTypes[ChapterUnlockRecordsLoadType.LoadMore.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      loadTypes[ChapterUnlockRecordsLoadType.Initial.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      loadTypes[ChapterUnlockRecordsLoadType.Refresh.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$calvotia$read$ui$me$unlock$records$ChapterUnlockRecordsLoadType = loadTypes;
  }
}
