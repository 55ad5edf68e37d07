package util;

import android.content.Context;

/** App facts under the name Web2AppReportManager calls; the version name is AppVersionUtils'. */
public final class AppUtils {
    public static String getVersionName(Context context) {
        return AppVersionUtils.getVersionName(context);
    }
}
