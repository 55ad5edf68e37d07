/*
 * Runnable that performs one ThinkingAnalyticsSDK job chosen by the action code given at
 * construction. Codes 0 and 1 walk the SDK's mTrackTimer map and fold the time since each entry's
 * field a into an accumulated field. Code 2 turns on crash tracking and sets up a crash library
 * once, through reflection. Code 3 blanks stored slot 5 and reports a logout to
 * TDAnalyticsObservable. Code 4 posts the token to a handler. Any other code calls
 * mStorageManager.b().
 */
package cn.thinkingdata.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.thinkingdata.analytics.crash.CrashLogListener;
import cn.thinkingdata.analytics.data.i_2;
import cn.thinkingdata.core.receiver.TDAnalyticsObservable;
import cn.thinkingdata.core.utils.TDLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tasks.IndexedTask;

public final class b_2 implements Runnable{

    /**
     * Selects the branch in run(); only 0 to 4 have their own cases.
     */
    public final int a;
    public final ThinkingAnalyticsSDK b;

    public b_2( ThinkingAnalyticsSDK sdk, int action) {
        this.a = action;
        this.b = sdk;
    }

    @Override
    public final void run() {

        switch (a) {
            case 0:
                try {
                    // Any exception thrown mid-loop is caught below and only logged, so entries
                    // after the failing one keep their old values.
                    Set<Map.Entry<String, i_2>> set = b.mTrackTimer.entrySet();
                    for (Map.Entry<String, i_2> entry : set) {
                        if (entry == null) {
                            continue;
                        }

                        // ta_app_end is skipped only in this branch; case 1 adjusts it along with
                        // the rest.
                        if ("ta_app_end".equals(entry.getKey().toString())) {
                            continue;
                        }

                        i_2 timerInfo = entry.getValue();
                        if (timerInfo != null) {
                            // Example: a=1000, b=500 and elapsedRealtime 4000 give b=3500 and
                            // a=4000. The clock is read twice, so a can land slightly after the
                            // instant counted into b.
                            timerInfo.b = timerInfo.b + SystemClock.elapsedRealtime() - timerInfo.a;
                            timerInfo.a = SystemClock.elapsedRealtime();
                        }
                    }

                } catch (Exception e) {
                    TDLog.i("ThinkingAnalyticsSDK", "appEnterBackground error:" + e.getMessage());
                }
                break;
            case 1:
                try {
                    Set<Map.Entry<String, i_2>> set = b.mTrackTimer.entrySet();
                    for (Map.Entry<String, i_2> entry : set) {
                        if (entry == null) {
                            continue;
                        }

                        i_2 timerInfo = entry.getValue();
                        if (timerInfo != null) {
                            // The same fold, but into c: a=2000, c=100 and now 2500 give c=600 and
                            // a=2500. No key is filtered here.
                            long duration = timerInfo.c + SystemClock.elapsedRealtime() - timerInfo.a;
                            timerInfo.a = SystemClock.elapsedRealtime();
                            timerInfo.c = duration;
                        }
                    }

                } catch (Exception e) {
                    TDLog.i("ThinkingAnalyticsSDK", "appBecomeActive error:" + e.getMessage());
                }
                break;
            case 2: {
                // Set before any listener exists, so it stays true even when there is no context
                // and setup is skipped.
                b.mTrackCrash = true;
                Context context = b.mConfig.mContext;
                androidx.room.y_2 listener;
                // The outer null test skips the lock on later runs. The inner test keeps two
                // threads that both saw null from each creating an instance. With no context
                // nothing is created and the branch ends.
                if (androidx.room.y_2.c == null) {
                    if (context == null) {
                        listener = null;
                    } else {
                        synchronized (cn.thinkingdata.analytics.autotrack.b_2.class) {
                            if (androidx.room.y_2.c == null) {
                                androidx.room.y_2 created = new androidx.room.y_2();
                                // Stores the application context, which later code casts back from
                                // field b for resources and the package name.
                                created.b = context.getApplicationContext();
                                androidx.room.y_2.c = created;
                            }
                        }
                        listener = androidx.room.y_2.c;
                    }
                } else {
                    listener = androidx.room.y_2.c;
                }
                if (listener == null) {
                    break;
                }
                // Locking on the instance and checking a makes setup run once: the first run to
                // finish sets a, and later runs leave at the check.
                synchronized (listener) {
                    if (listener.a) {
                        break;
                    }
                    List<String> crashTypes = new ArrayList<>();
                    try {
                        Resources resources = ((Context) listener.b).getResources();
                        // If there is no TACrashConfig array, getIdentifier returns 0 and
                        // getStringArray throws. The empty catch then leaves crashTypes empty.
                        int resourceId = resources.getIdentifier("TACrashConfig", "array", ((Context) listener.b).getPackageName());
                        String[] types = resources.getStringArray(resourceId);
                        crashTypes.addAll(Arrays.asList(types));
                    } catch (Exception e) {
                    }
                    // With no configured types nothing is hooked up, yet a is still set below, so
                    // later runs do not retry.
                    if (crashTypes.isEmpty()) {
                        new cn.thinkingdata.analytics.autotrack.b_2();
                    } else {
                        final cn.thinkingdata.analytics.autotrack.a_2 crashLogListener = new cn.thinkingdata.analytics.autotrack.a_2();

                        // The thread is started before the reflective calls and runs whatever
                        // their outcome.
                        new Thread(new IndexedTask(listener, 20)).start();
                        // If the crash class is absent at runtime, ClassNotFoundException lands in
                        // the empty catch and no handlers are installed.
                        try {
                            //使用相关方法初始化 crash sdk
                            Class<?> crashClass = Class.forName("cn.thinkingdata.android.crash.TACrash");
                            Method instanceMethod = crashClass.getMethod("getInstance");
                            Object crashObj = instanceMethod.invoke(null);
                            Method initMethod = crashClass.getMethod("init", Context.class);
                            initMethod.invoke(crashObj, (Context) listener.b);
                            Method enableLogMethod = crashClass.getMethod("enableLog");
                            enableLogMethod.invoke(crashObj);
                            //使用相关方法设置需要获取 java 崩溃
                            if (crashTypes.contains("java")) {
                                // Entries are matched exactly, so an entry of Java or JAVA does
                                // not enable this handler.
                                Method initJavaCrashHandlerMethod = crashClass.getMethod("initJavaCrashHandler", boolean.class);
                                initJavaCrashHandlerMethod.invoke(crashObj, true);
                            }

                            //使用相关方法设置需要获取 native 崩溃
                            if (crashTypes.contains("anr") || crashTypes.contains("native")) {

                                // anr on its own still installs the native handler, because the
                                // ANR call sits inside this block. {anr} gives native plus ANR,
                                // {native} gives native only, and {java} gives neither.
                                Method initNativeCrashHandlerMethod = crashClass.getMethod("initNativeCrashHandler", new Class[]{boolean.class, boolean.class, boolean.class, boolean.class});
                                initNativeCrashHandlerMethod.invoke(crashObj, new Object[]{true, true, true, true});

                                //使用相关方法设置需要获取 ANR
                                if (crashTypes.contains("anr")) {
                                    Method initANRHandlerMethod = crashClass.getMethod("initANRHandler");
                                    initANRHandlerMethod.invoke(crashObj);
                                }
                            }
                            //使用相关方法设置崩溃捕获监听器
                            Method initCrashLogListenerMethod = crashClass.getMethod("initCrashLogListener", CrashLogListener.class);
                            // Registered last, so if any earlier reflective call throws, the
                            // listener is never registered.
                            initCrashLogListenerMethod.invoke(crashObj, crashLogListener);
                        } catch (Exception e) {
                        }
                    }
                    listener.a = true;
                }
                break;
            }
            case 3: {
                // Writes an empty string to slot 5 of the storage manager. When old-data tracking
                // is on and d_2.a(context) returns a store with a non-empty value, it writes the
                // same slot there too.
                cn.thinkingdata.analytics.persistence.a_2 storageManager = b.mStorageManager;
                boolean enableTrackOldData = b.mEnableTrackOldData;
                Context context = b.mConfig.mContext;
                try {
                    // Takes storageManager.b and then d_2.c, so code that needs both locks should
                    // take them in this order.
                    synchronized (storageManager.b) {
                        storageManager.a.save(5, "");
                        if (enableTrackOldData
                                && !TextUtils.isEmpty(cn.thinkingdata.analytics.persistence.d_2.a(context).b())) {
                            cn.thinkingdata.analytics.persistence.d_2 oldStorage = cn.thinkingdata.analytics.persistence.d_2.a(context);
                            synchronized (cn.thinkingdata.analytics.persistence.d_2.c) {
                                oldStorage.a.save(5, "");
                            }
                        }
                    }
                } catch (Exception e) {
                    // A storage failure is only printed; the logout log line and the observer
                    // notification still run.
                    e.printStackTrace();
                }
                TDLog.i("ThinkingAnalyticsSDK", "[ThinkingData] Info: Logout SDK");
                TDAnalyticsObservable.getInstance().onLogoutMethodCalled(b.getDistinctId(), b.mConfig.mToken);
                break;
            }
            case 4: {
                // Without a message object the branch does nothing. Otherwise it posts what=2 with
                // the token as obj to the handler held in messages.b.
                cn.thinkingdata.analytics.data.e_2 messages = b.mMessages;
                if (messages != null) {
                    String token = b.getToken();
                    androidx.work.impl.model.v_2 handlerHolder = messages.b;
                    // Message.obtain reuses a pooled Message; sendMessage only queues it, so run()
                    // returns before the handler processes it.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = token;
                    ((cn.thinkingdata.analytics.data.b_2) handlerHolder.b).sendMessage(message);
                }
                break;
            }
            default:
                b.mStorageManager.b();
        }
    }

}
