/*
 * Reports whether the device counts as a tablet. That is true if the configured screen size class
 * is large or above, or if the physical diagonal, worked out from pixels and dpi, is at least 7
 * inches; any exception gives false.
 */
package com.calvotia.read.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.calvotia.read.App;

public class PadUtils {
	public static boolean isPad() {
		try {
			int screenLayout = App.getContext().getResources().getConfiguration().screenLayout;
			// 屏幕尺寸类别
			boolean b = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager windowManager = (WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE);
			windowManager.getDefaultDisplay().getMetrics(metrics);
			// Each side in inches is its pixels divided by its dpi, so 1200 px at 240 dpi is 5
			// inches.
			double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
			double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
			// 对角线的大小
			double screenInches = Math.sqrt(x + y);
			// 大于7尺寸则为Pad
			if (b || screenInches >= 7.0) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
