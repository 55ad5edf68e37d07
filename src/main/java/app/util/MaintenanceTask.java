package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import compat.AppDelegate;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import imaging.ImagingUtil;
import tasks.FileTask;

/**
 * Runs one maintenance job chosen by taskType: 0, 1, 2, 3, or any other value for the locale step.
 */
public final class MaintenanceTask implements Runnable {

    public final Context appContext;
    public final int taskType;

    public MaintenanceTask(Context context, int type){
        taskType = type;
        appContext = context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void run() {
        switch(taskType)
        {
            // Zips the log folder and hands the archive to the main thread
            case 0:
                File externalFilesDir = com.calvotia.common.BaseApp.getContext().getExternalCacheDir();
                // With no external cache directory this throws before the try, so the exception
                // reaches the caller.
                String path = Objects.requireNonNull(externalFilesDir).getPath();
                File logFile = new File(path,"logs");

                File tmpExternalFilesDir = com.calvotia.common.BaseApp.getContext().getExternalCacheDir();
                String tmpPath = Objects.requireNonNull(tmpExternalFilesDir).getPath();
                File logTmp = new File(tmpPath,"logTemp");
                if (logFile.exists()) {
                    File[] listFiles = logFile.listFiles();
                    if (listFiles!= null) {
                        try {
                            if (!logTmp.exists()) logTmp.mkdir();
                            File zipFile = new File(logTmp,"logs.zip");
                            // Any previous archive is removed first, so a stale zip is never
                            // handed on.
                            zipFile.delete();
                            logging.LogArchiver.zipFolder(logFile.getPath(),zipFile.getPath());
                            // The archive is posted to the main thread only after zipping
                            // succeeds. Failures are logged, and nothing is posted.
                            new Handler(Looper.getMainLooper()).post(new FileTask(5,zipFile,appContext));
                        } catch (Exception ex) {
                            LogUtils.logDebugTagged("compressLogs", ex.getMessage());
                        }
                    }
                }
                break;
            case 1:
                // Core size 0 with zero keep-alive lets the single worker thread exit once the
                // queue is empty. Type 2 then runs off the calling thread.
                new ThreadPoolExecutor(0, 1,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>()
                ).execute(new MaintenanceTask(appContext,2));
                break;
            case 2:
                androidx.profileinstaller.d_2.b(appContext, new androidx.privacysandbox.ads.adservices.adid.d_2(0),
                        androidx.profileinstaller.d_2.a, false);
                break;
            // Clears the image disk cache; not allowed on the main thread
            case 3:
                com.bumptech.glide.d_2 glide = com.bumptech.glide.d_2.a(appContext);
                // getClass() throws a NullPointerException if the lookup returned null.
                glide.getClass();
                char[] utilChars = ImagingUtil.charTable;
                // The thread check comes before clear(), so a main-thread call fails without
                // touching the cache.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    glide.a.f.a().clear();
                    break;
                } else {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
            // Moves stored app locales to the framework locale manager once
            default:
                if (Build.VERSION.SDK_INT >= 33) {
                    executor.SerialExecutor serialExecutor = AppDelegate.serialExecutor;
                    ComponentName componentName = new ComponentName(appContext, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // An enabled component marks migration as done. Later runs skip it because the
                    // component is enabled below even when no locales are copied.
                    if (appContext.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        tag : {
                            Object systemService;
                            androidx.core.os.g_2 localeListCompat;
                            if (Build.VERSION.SDK_INT >= 33) {
                                androidx.collection.f_2 delegates = AppDelegate.activeDelegates;
                                delegates.getClass();
                                androidx.collection.a_2 iterator = new androidx.collection.a_2(delegates);
                                // Takes the locale service from the first live delegate that has a
                                // context; cleared weak references and null contexts are skipped.
                                while (true) {
                                    if (iterator.hasNext()) {
                                        AppDelegate delegate = (AppDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate != null) {
                                            Context delegateContext = delegate.getContextForDelegate();
                                            if (delegateContext != null) {
                                                systemService = delegateContext.getSystemService("locale");
                                                break;
                                            }
                                        }
                                    } else {
                                        systemService = null;
                                        break;
                                    }
                                }

                                if (systemService != null) {
                                    LocaleList locales = AppDelegate.LocaleManagerHelper.getApplicationLocales(systemService);
                                    localeListCompat = new androidx.core.os.g_2(new androidx.core.os.h_2(locales));
                                } else {
                                    localeListCompat = androidx.core.os.g_2.b;
                                }
                            } else {
                                localeListCompat = AppDelegate.requestedLocales;
                                if (localeListCompat == null) {
                                    localeListCompat = androidx.core.os.g_2.b;
                                }
                            }
                            // When b() is false, the stored tags are not copied, but the component
                            // is still enabled.
                            if (!localeListCompat.b()) break tag;
                            String stops  = storage.LocaleStorage.readLanguageTags(appContext);
                            // The target here is the application context's locale service, not the
                            // delegate's.
                            systemService = appContext.getSystemService("locale");
                            if (systemService != null) {
                                AppDelegate.LocaleManagerHelper.setApplicationLocales(systemService, AppDelegate.LocaleListHelper.forLanguageTags(stops ));
                            }
                        }
                        // DONT_KILL_APP keeps the process alive while the component state changes.
                        appContext.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every run of this branch, including below API 33 and after earlier
                // migrations.
                AppDelegate.frameworkSyncChecked = true;
                break;
        }
    }
}
