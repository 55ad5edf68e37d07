package app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calvotia.read.App;

/** The application context and a main-thread handler, for code that holds neither. */
public final class MainThreadHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return App.getContext();
    }
}
