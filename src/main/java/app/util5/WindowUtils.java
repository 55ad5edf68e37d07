/*
 * Window helpers: detecting a screen notch, judging whether a colour is light, and styling the
 * status bar. Notch detection uses the display cutout from API 28, and before that
 * per-manufacturer probes, mostly through reflection; any failure reports no notch.
 */
package app.util5;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

public class WindowUtils {
    public static int cachedValue;

    public static boolean hasNotch(Activity activity) {
        // getRootWindowInsets returns null until the view is attached, which lands in the catch
        // and yields false.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                return activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null;
            } catch (Exception e) {
                return false;
            }
        } else {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer == null || manufacturer.length() == 0) {
                return false;
            }
            // Names are matched case-insensitively; any manufacturer other than these four reports
            // no notch, and HUAWEI falls through to the probe after this block.
            if (!manufacturer.equalsIgnoreCase("HUAWEI")) {
                if (manufacturer.equalsIgnoreCase("xiaomi")) {
                    int notchFlag;
                    try {
                        Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
                        // The default passed for the property is 1, which this method treats as a
                        // notch.
                        notchFlag = (Integer) SystemProperties.getMethod("getInt", String.class, Integer.TYPE).invoke(SystemProperties, "ro.miui.notch", 1);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return false;
                    }
                    return notchFlag == 1;
                } else if (manufacturer.equalsIgnoreCase("oppo")) {
                    try {
                        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        return false;
                    }
                } else if (manufacturer.equalsIgnoreCase("vivo")) {
                    try {
                        Class<?> FtFeature = Class.forName("android.util.FtFeature");
                        return (Boolean) FtFeature.getMethod("isFeatureSupport", Integer.TYPE).invoke(FtFeature, 32);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        return false;
                    }
                } else {
                    return false;
                }
            }
            try {
                // Loaded through the activity's class loader; a missing class or method ends in
                // the catch and returns false.
                Class<?> HwNotchSizeUtil = activity.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                return (Boolean) HwNotchSizeUtil.getMethod("hasNotchInScreen", new Class[0]).invoke(HwNotchSizeUtil, new Object[0]);
            } catch (Exception e5) {
                return false;
            }
        }
    }

    public static boolean isLightColor(int color) {
        // Weighted luma, truncated to int; e.g. white gives 255 and counts as light, while pure
        // green gives 149 and does not.
        int brightness = (int) ((Color.red(color) * 0.299d) + (Color.green(color) * 0.587d) + (Color.blue(color) * 0.114d));
        return brightness >= 192;
    }

    public static void applyStatusBarStyle(Activity activity, int color, boolean isLightIcon, boolean isFullScreen) {
        // Adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and clears FLAG_TRANSLUCENT_STATUS, which the
        // window needs before setStatusBarColor has an effect.
        activity.getWindow().addFlags(Integer.MIN_VALUE);
        activity.getWindow().clearFlags(67108864);
        activity.getWindow().setStatusBarColor(color);
        // Layout stable, plus light status bar when isLightIcon and layout fullscreen when isFullScreen
        int flags = isFullScreen ? isLightIcon ? 9472 : 1280 : isLightIcon ? 8448 : 256;
        // Replaces all system UI visibility flags rather than adding to those already set.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
