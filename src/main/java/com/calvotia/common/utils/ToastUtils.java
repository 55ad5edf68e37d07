/*
 * Shows a toast through Toaster, first moving the call onto the main thread and then dropping any
 * message that comes within 4000 ms of the last one shown. runOnUIThread compares the calling
 * thread id with the main thread id reported by BaseApp. It runs the task at once on a match, and
 * otherwise posts it to BaseApp's handler.
 */
package com.calvotia.common.utils;

import android.os.Handler;

import com.hjq.toast.Toaster;
import com.calvotia.common.BaseApp;

public class ToastUtils {
    /**
     * Time in ms of the last toast actually shown; one value is shared by all callers.
     */
    private static long time = 0;

    public static void showToast(String msg) {
        runOnUIThread(() -> {
            try {
                long curTime = System.currentTimeMillis();
                // Dropped messages are not queued: with the last toast at 10000, a call at 14000
                // is skipped (difference 4000 is not > 4000) and one at 14001 shows.
                if (curTime - time > 4000){
                    time = curTime;
                    Toaster.show(msg);
                }
            }catch (Exception ignored){

            }
        });
    }


    public static boolean isRunOnUIThread() {
        int myTid = android.os.Process.myTid();
        int mainThreadId = getMainThreadId();
        return myTid == mainThreadId;
    }

    public static int getMainThreadId() {
        return BaseApp.getMainThreadId();
    }

    public static void runOnUIThread(Runnable r) {
        if (isRunOnUIThread()) {
            r.run();
        } else {
            Handler handler = getHandler();
            handler.post(r);
        }
    }

    public static Handler getHandler() {
        return BaseApp.getHandler();
    }
}
