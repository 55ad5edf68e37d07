package mainthread;

import android.os.Handler;
import android.os.Looper;

/** The app's handler on the main thread, for work posted from the other-version reader's views. */
public final class MainHandler {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }
}
