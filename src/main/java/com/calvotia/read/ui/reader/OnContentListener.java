/*
 * Callbacks from reader content for unlock hints, chapter navigation and menu refresh.
 */
package com.calvotia.read.ui.reader;

public interface OnContentListener {

    void showUnlockHintVertical();
    void showUnlockHintHorizontal();


    void goPrevious();
    void goNext();
    void notifyActivityMenu();
}
