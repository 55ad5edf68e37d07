// Stand-in for the Aliyun player SDK (not served), handing on to media3 ExoPlayer; only the members this app calls.
package com.aliyun.loader;

import android.os.Handler;
import android.os.Looper;
import com.aliyun.player.bean.ErrorInfo;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** A premium feature with no licence here: each task is taken and then fails; cancel reports cancelled. */
public class MediaLoaderV2 {
    private static final MediaLoaderV2 INSTANCE = new MediaLoaderV2();
    private final Map<String, OnPreloadListener> tasks = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static MediaLoaderV2 getInstance() {
        return INSTANCE;
    }

    public synchronized String addTask(PreloadTask task, OnPreloadListener listener) {
        String id = UUID.randomUUID().toString();
        tasks.put(id, listener);
        main.post(() -> {
            OnPreloadListener l;
            synchronized (this) {
                l = tasks.remove(id);
            }
            if (l != null) l.onError(null, null, new ErrorInfo(-1, "media loader not licensed"));
        });
        return id;
    }

    public synchronized void cancelTask(String id) {
        OnPreloadListener l = tasks.remove(id);
        if (l != null) main.post(() -> l.onCanceled(null, null));
    }

    public void pauseTask(String id) {
    }

    public void resumeTask(String id) {
    }
}
