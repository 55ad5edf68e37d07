/*
 * Maps each ReaderTouchView.ClickArea ordinal to a fixed case number: LEFT is 1, CENTER is 2 and
 * RIGHT is 3. The table is filled once when the class initializes.
 */
package com.calvotia.read.ui.reader;

public abstract class ReaderTouchViewClickAreaSwitchMap {
  public static final int[] $SwitchMap$com$calvotia$read$ui$reader$ReaderTouchView$ClickArea;

  static {
    int[] clickAreas = new int[ReaderTouchView.ClickArea.values().length];
    // Catching NoSuchFieldError leaves a slot at 0 when that constant does not exist at run time,
    // so it matches no numbered case.
    try {
      clickAreas[ReaderTouchView.ClickArea.LEFT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      clickAreas[ReaderTouchView.ClickArea.CENTER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      clickAreas[ReaderTouchView.ClickArea.RIGHT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$calvotia$read$ui$reader$ReaderTouchView$ClickArea = clickAreas;
  }
}
