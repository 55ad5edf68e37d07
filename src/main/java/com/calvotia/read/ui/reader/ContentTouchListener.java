package com.calvotia.read.ui.reader;

/** Taps and swipes on a Reader3 page, as ReaderView3 handles them. */
public interface ContentTouchListener {
    void goPrevious();

    void goNext();

    void notifyActivityMenu();

    void showUnlockHintVertical();

    void showUnlockHintHorizontal();
}
