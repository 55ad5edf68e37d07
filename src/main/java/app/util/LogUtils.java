package app.util;

import android.util.Log;

import java.io.File;

import logging.LogConfig;
import logging.LogManager;

public class LogUtils {

    /**
     * Each tagged call builds a new LogConfig and logger for a single message at the given level.
     */
    public static void logWarnTagged(String parentTag, String message) {
        LogConfig l = new LogConfig();
        l.globalTag = parentTag;
        l.build().log(Log.WARN,message);
    }

    public static void logErrorTagged(String parentTag, String message) {
        LogConfig l = new LogConfig();
        l.globalTag = parentTag;
        l.build().log(Log.ERROR,message);
    }

    public static void logInfoTagged(String parentTag, String message) {
        LogConfig l = new LogConfig();
        l.globalTag = parentTag;
        l.build().log(Log.INFO,message);
    }

    public static void logDebugTagged(String parentTag, String message) {

        LogConfig l = new LogConfig();
        l.globalTag = parentTag;
        l.build().log(Log.DEBUG,message);
    }

    public static void logDebug(String message)
    {
        // The shared logger is used only after ensureInitialized has set it up.
        LogManager.ensureInitialized();
        LogManager.logger.log(Log.DEBUG,message);
    }

  /**
   * Directories are walked but only files are removed. A null or nonexistent path does nothing;
   * delete failures are not reported.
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
}
