/*
 * Holds one shared ClipboardHelper whose lock, clipboardText and checked flag carry a clipboard
 * read result between threads, and posts a delayed TaskRunnable to BaseApp's handler.
 */
package com.calvotia.read.utils;

import com.calvotia.common.BaseApp;
import app.runnable.TaskRunnable;

import com.calvotia.read.MainActivity;

/**
 * Process-wide singleton. ClipboardReader writes clipboardText, sets checked and notifies waiters
 * on lock.
 */
public class ClipboardHelper {
    public final Object lock = new Object();
    /**
     * ClipboardReader replaces it only when a read finds a calvotia link.
     */
    public String clipboardText = "";
    public boolean checked;

    // volatile 保证多线程安全
    public static volatile ClipboardHelper instance;

    private ClipboardHelper() {
    }

    public static ClipboardHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from making two instances.
        if (instance == null) {
            synchronized (ClipboardHelper.class) {
                if (instance == null) {
                    instance = new ClipboardHelper();
                }
            }
        }
        return instance;
    }

    public final void showClipboardDialog(MainActivity activity) {
        BaseApp.getHandler().postDelayed(new TaskRunnable(this, 27, activity, false), 2000);
    }
}
