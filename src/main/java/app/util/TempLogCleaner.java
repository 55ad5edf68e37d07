/*
 * Deletes the files under the external cache's logTemp folder through deleteRecursively,
 * swallowing any failure during deletion.
 */
package app.util;

import java.io.File;
import java.util.Objects;

public class TempLogCleaner implements Runnable {
    @Override
    public final void run() {
        File tmpExternalFilesDir = com.calvotia.common.BaseApp.getContext().getExternalCacheDir();
        // A missing external cache dir throws here, outside the try.
        String tmpPath = Objects.requireNonNull(tmpExternalFilesDir).getPath();
        File logTmp = new File(tmpPath,"logTemp");
        try {
            LogUtils.deleteRecursively(logTmp);
        } catch (Exception ex) {}
    }
}
