package com.calvotia.read.ui.widget;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a horizontal list one page (item) at a time.
 */
public class MyPagerSnapHelper extends PagerSnapHelper {
}
