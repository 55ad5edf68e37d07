/*
 * Wraps XLog for leveled logging and manages the on-disk log folder. Tagged methods build a fresh
 * tagged logger per call, untagged ones use XLog's global logger, and the short aliases forward to
 * them by level. compressLogs zips the external cache's logs folder into logTemp/logs.zip, and
 * clearUpload later deletes logTemp through deleteRecursively.
 */
package app.util;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.calvotia.common.BaseApp;

import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;

public class LogUtils {

    /**
     * A new tagged Logger is built on each call; the other levels repeat this pattern.
     */
    public static void logWarnTagged(String parentTag, String message) {
        Logger.Builder l = new Logger.Builder();
        l.tag(parentTag);
        l.build().log(Log.WARN,message);
    }

    public static void logErrorTagged(String parentTag, String message) {
        Logger.Builder l = new Logger.Builder();
        l.tag(parentTag);
        l.build().log(Log.ERROR,message);
    }

    public static void logInfoTagged(String parentTag, String message) {
        Logger.Builder l = new Logger.Builder();
        l.tag(parentTag);
        l.build().log(Log.INFO,message);
    }

    public static void logDebugTagged(String parentTag, String message) {

        Logger.Builder l = new Logger.Builder();
        l.tag(parentTag);
        l.build().log(Log.DEBUG,message);
    }

    public static void logDebug(String message)
    {
        // Goes through XLog's global logger, with no tag given here.
        XLog.log(Log.DEBUG, message);
    }

    public static void logDebug(String tag, String message) {
        logDebugTagged(tag, message);
    }

    public static void debug(String message) {
        logDebug(message);
    }

    public static void d(String message) {
        logDebug(message);
    }

    public static void d(String tag, String message) {
        logDebugTagged(tag, message);
    }

    public static void i(String tag, String message) {
        logInfoTagged(tag, message);
    }

    public static void log(String tag, String message) {
        logInfoTagged(tag, message);
    }

    public static void e(String tag, String message) {
        logErrorTagged(tag, message);
    }

  /**
   * Deletes regular files throughout the tree, but directories, including the one passed in, are
   * only emptied, not deleted. A null or missing path does nothing.
   */
  public static void deleteRecursively(File file) {
    if (file != null) {
      if (file.isDirectory()) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
          for (File file2 : listFiles) {
            deleteRecursively(file2);
          }
        }
      } else if (file.exists()) {
        file.delete();
      }
    }
  }

  /** Receives the zipped logs, or null when there are none or zipping failed. */
  public interface OnCompressListener {
    void onCompressComplete(File file);
  }

  /**
   * Zips the files of the log folder (external cache "logs") into logTemp/logs.zip on a worker
   * thread and hands the archive to the listener on that thread.
   */
  public static void compressLogs(OnCompressListener listener) {
    new Thread(() -> {
      File zipFile = null;
      try {
        // Throws when there is no external cache dir. The catch below logs it, and the listener
        // gets null.
        File cacheDir = Objects.requireNonNull(BaseApp.getContext().getExternalCacheDir());
        // listFiles returns null when the logs folder is missing, which gives a null result
        // without creating logTemp.
        File[] logs = new File(cacheDir, "logs").listFiles();
        if (logs != null) {
          File logTmp = new File(cacheDir, "logTemp");
          logTmp.mkdirs();
          File zip = new File(logTmp, "logs.zip");
          zip.delete();
          try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File log : logs) {
              // Subfolders are skipped, so the archive holds only the folder's top-level files.
              if (!log.isFile()) continue;
              out.putNextEntry(new ZipEntry(log.getName()));
              Files.copy(log.toPath(), out);
              out.closeEntry();
            }
          }
          // Set only after the stream is closed, so the listener receives a finished archive; any
          // failure leaves it null.
          zipFile = zip;
        }
      } catch (Exception ex) {
        logDebugTagged("compressLogs", ex.getMessage());
      }
      // Called once in every case, on the worker thread, so the listener must not be null and any
      // UI work must be posted back.
      listener.onCompressComplete(zipFile);
    }, "compress-log").start();
  }

  /** Removes the zipped logs (logTemp) once they are uploaded. */
  public static void clearUpload() {
    deleteRecursively(new File(BaseApp.getContext().getExternalCacheDir(), "logTemp"));
  }
}
