/*
 * Measures system bars in pixels. The Context overload reads the platform navigation_bar_height
 * dimension only when hasNavigationBar reports a bar, and gives 0 otherwise. The
 * WindowInsetsCompat overloads use the inset for the bar type instead. hasNavigationBar starts
 * from the platform config_showNavigationBar flag and lets the qemu.hw.mainkeys system property
 * override it.
 */
package com.calvotia.read.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Method;

public class StatusBarUtils {

	private static final String TAG = "StatusBarUtils";

	public static int getNavigationBarHeight(@NonNull Context context) {
		if (hasNavigationBar(context)) {
			int resourcesId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
			return context.getResources().getDimensionPixelSize(resourcesId);
		}
		return 0;
	}

	public static int getNavigationBarHeight(WindowInsetsCompat windowInsets) {
		try {
			// The size is the absolute difference of the bar's bottom and top insets, so a bar on
			// either edge yields its thickness; null insets or any exception give 0.
			return windowInsets != null ? Math.abs(windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
					- windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).top) : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	public static int getStatusBarHeight(WindowInsetsCompat windowInsets) {
		try {
			return windowInsets != null ? Math.abs(windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).bottom
					- windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top) : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean hasNavigationBar(@NonNull Context context) {
		boolean hasNavigationBar = false;
		Resources resources = context.getResources();
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

		// getIdentifier returns 0 when the resource is absent, which leaves the default false.
		if (id > 0) {
			hasNavigationBar = resources.getBoolean(id);
		}

		try {
			@SuppressLint("PrivateApi")
			Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method show = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) show.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
			// "1" forces no bar and "0" forces one; any other value keeps the config flag, and so
			// does a reflection failure, which is only logged.
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {
			Log.i(TAG, "判断底部失败");
		}

		return hasNavigationBar;
	}

}
