/*
 * Builds two lookup tables once, when the class initializes, and each turns an enum ordinal into a
 * fixed case number. The first covers load-more results: Started is 1, Ignored is 2 and NoMoreData
 * is 3. The second covers load types: Initial is 1, Refresh is 2 and LoadMore is 3.
 */
package com.calvotia.read.ui.me.unlock.records;

public abstract class ChapterUnlockRecordsSwitchMaps {
  public static final int[] $SwitchMap$com$calvotia$read$ui$me$unlock$records$ChapterUnlockRecordsLoadMoreResult;
  public static final int[] $SwitchMap$com$calvotia$read$ui$me$unlock$records$ChapterUnlockRecordsLoadType;

  static {
    int[] loadMoreResults = new int[ChapterUnlockRecordsLoadMoreResult.values().length];
    // Each store is guarded, so a constant that does not exist at run time leaves its slot at 0
    // and matches no numbered case.
    try {
      loadMoreResults[ChapterUnlockRecordsLoadMoreResult.Started.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      loadMoreResults[ChapterUnlockRecordsLoadMoreResult.Ignored.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      loadMoreResults[ChapterUnlockRecordsLoadMoreResult.NoMoreData.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$calvotia$read$ui$me$unlock$records$ChapterUnlockRecordsLoadMoreResult = loadMoreResults;
    // This load-type numbering differs from ChapterUnlockRecordsLoadTypeSwitchMap, where LoadMore
    // is 1. The two tables are therefore not interchangeable.
    int[] loadTypes = new int[ChapterUnlockRecordsLoadType.values().length];
    try {
      loadTypes[ChapterUnlockRecordsLoadType.Initial.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      loadTypes[ChapterUnlockRecordsLoadType.Refresh.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      loadTypes[ChapterUnlockRecordsLoadType.LoadMore.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$calvotia$read$ui$me$unlock$records$ChapterUnlockRecordsLoadType = loadTypes;
  }
}
