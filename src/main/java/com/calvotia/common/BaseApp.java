/*
 * Holds process-wide statics that are set when the application is created: the application
 * context, the main thread's id and a Handler on the main looper, so code without a Context can
 * reach them. Until onCreate runs, the getters return null or zero.
 */
package com.calvotia.common;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * App基类
 */

public abstract class BaseApp extends Application {

    private static Context context;
    private static Handler handler;
    public static int mainThreadId;

    @Override
    public void onCreate() {
        super.onCreate();

        BaseApp.context = this;
        mainThreadId = android.os.Process.myTid();
        handler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        if (context != null) {
            return context.getApplicationContext();
        }
        return null;
    }

    public static void setContext(Context context) {
        BaseApp.context = context;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getHandler() {
        return handler;
    }

}
