/*
 * Shows toasts on the main thread. runOnUIThread compares the calling thread id with the main
 * thread id kept by BaseApp, then either runs the task at once or posts it to BaseApp's handler.
 * showToast throttles text toasts through the shared time field. showReceiveCoinToast builds a
 * centred custom toast from a layout.
 */
package com.calvotia.read.utils;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.Toaster;
import com.calvotia.common.BaseApp;
import com.calvotia.read.App;
import com.calvotia.read.R;

public class ToastUtils {

    /**
     * Holds the time in ms of the last text toast shown. It is only touched inside tasks routed
     * through runOnUIThread, and it starts at 0, so the first toast always shows.
     */
    private static long time;

    public static void showToast(String msg) {
        runOnUIThread(() -> {
            try {
                long showTime = System.currentTimeMillis();
                // A message within 4000 ms of the last shown one is dropped, not queued, and it
                // does not move the timestamp. Errors from the toast library are swallowed.
                if (showTime - ToastUtils.time > 4000) {
                    ToastUtils.time = showTime;
                    Toaster.show(msg);
                }
            } catch (Exception e) {
                // ignored
            }
        });
    }

    public static boolean isRunOnUIThread() {
        return android.os.Process.myTid() == getMainThreadId();
    }

    public static int getMainThreadId() {
        return BaseApp.getMainThreadId();
    }

    public static void runOnUIThread(Runnable runnable) {
        if (isRunOnUIThread()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static Handler getHandler() {
        return BaseApp.getHandler();
    }

    /**
     * 金币到账
     */
    public static void showReceiveCoinToast(int rewardNumber) {
        runOnUIThread(() -> {
            try {
                Toast mToast = new Toast(App.getInstance());
                View view = LayoutInflater.from(App.getInstance())
                        .inflate(R.layout.toast_coin_recevie, null);
                TextView textView = (TextView) view.findViewById(R.id.tvMessage);
                // The text is "+", the count and the Bonus string, so 50 gives "+50 " followed by
                // that string.
                textView.setText("+" + rewardNumber + " " + App.getContext().getResources().getString(R.string.Bonus));
                mToast.setView(view);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            } catch (Exception e) {
                // ignored
            }
        });
    }

}
