/*
 * Zips the log folder on whatever thread runs it. For task type 0 it packs the external cache's
 * logs folder into logTemp/logs.zip through LogArchiver. On success it posts a TaskRunnable
 * carrying the archive and the context to the main thread; any other type does nothing.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Objects;

import app.runnable.TaskRunnable;

/**
 * Runs one maintenance job chosen by taskType: 0 zips the log folder (the only kind constructed).
 */
public final class MaintenanceTask implements Runnable {

    /**
     * Only forwarded to the posted TaskRunnable; the cache dir is read from BaseApp instead.
     */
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
                // Throws NullPointerException when there is no external cache dir. This happens
                // outside the try, so run ends with the exception.
                String path = Objects.requireNonNull(externalFilesDir).getPath();
                File logFile = new File(path,"logs");

                File tmpExternalFilesDir = com.calvotia.common.BaseApp.getContext().getExternalCacheDir();
                String tmpPath = Objects.requireNonNull(tmpExternalFilesDir).getPath();
                File logTmp = new File(tmpPath,"logTemp");
                // Without a logs folder, or when it cannot be listed, nothing is zipped or posted.
                if (logFile.exists()) {
                    File[] listFiles = logFile.listFiles();
                    if (listFiles!= null) {
                        try {
                            if (!logTmp.exists()) logTmp.mkdir();
                            File zipFile = new File(logTmp,"logs.zip");
                            zipFile.delete();
                            logging.LogArchiver.zipFolder(logFile.getPath(),zipFile.getPath());
                            // Reached only when zipFolder returned normally; on failure the
                            // message is logged below and nothing is posted.
                            new Handler(Looper.getMainLooper()).post(new TaskRunnable(9,zipFile,appContext));
                        } catch (Exception ex) {
                            LogUtils.logDebugTagged("compressLogs", ex.getMessage());
                        }
                    }
                }
                break;
        }
    }
}
