package com.calvotia.read.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** The Reader3 screen's timers: 1001 reloads the in-content ad every ten minutes, 1002 saves the book to the history every 30 s. */
public final class ReaderHandler extends Handler {
    public WeakReference<Reader3Activity> activityRef;

    public ReaderHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Reader3Activity activity = activityRef == null ? null : activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (msg.what == 1001) {
            activity.loadNativeAd();
            sendEmptyMessageDelayed(1001, 10 * 60 * 1000);
        } else if (msg.what == 1002) {
            activity.saveBookToHistory();
            sendEmptyMessageDelayed(1002, 30 * 1000);
        }
    }
}
