/*
 * Overrides a RecyclerView's maximum fling speed by writing its private field through reflection;
 * on failure the stack trace is printed and the view keeps its old limit.
 */
package com.calvotia.read.utils;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class RecyclerViewScrollUtils {

	public static void setMaxFlingVelocity(RecyclerView mRecyclerView, int velocity) {
		try {
			Class<?> recyclerViewClass = mRecyclerView.getClass();
			Field field = recyclerViewClass.getDeclaredField("mMaxFlingVelocity");
			field.setAccessible(true);
			field.set(mRecyclerView, velocity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
