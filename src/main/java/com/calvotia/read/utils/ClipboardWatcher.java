/*
 * Lazily created singleton holding a lock and a text field. scheduleCheck just passes the activity
 * to ClipboardHelper's showClipboardDialog.
 */
package com.calvotia.read.utils;

import com.calvotia.read.MainActivity;


public class ClipboardWatcher {

    public static volatile ClipboardWatcher instance;

    public final Object lock = new Object();

    public String clipboardText = "";

    private ClipboardWatcher() {
    }

    /**
     * Double-checked locking on the volatile field yields one shared instance across threads.
     */
    public static ClipboardWatcher getInstance() {
        if (instance == null) {
            synchronized (ClipboardWatcher.class) {
                if (instance == null) {
                    instance = new ClipboardWatcher();
                }
            }
        }
        return instance;
    }


    public final void scheduleCheck(MainActivity activity) {
        // The check runs as ClipboardHelper's, whose helper the dialog and the reader fill.
        ClipboardHelper.getInstance().showClipboardDialog(activity);
    }
}
