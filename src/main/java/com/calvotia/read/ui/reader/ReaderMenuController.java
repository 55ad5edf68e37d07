package com.calvotia.read.ui.reader;

import android.app.Activity;

import com.calvotia.read.ui.activity.ReaderActivityListener;

import reader.BookChapterView;

/** The Reader3 screen's menu as its page adapters reach it: both page modes open and close the same menu. */
public final class ReaderMenuController {
    public final Activity activity;
    public final BookChapterView host;
    public ReaderActivityListener listener;

    public ReaderMenuController(Activity activity, BookChapterView host) {
        this.activity = activity;
        this.host = host;
    }

    public void toggleMenu() {
        if (listener != null) {
            listener.activity.toggleMenu();
        }
    }
}
