/*
 * Resizes the activity's tab list whenever window insets arrive, adding an inset-derived amount to
 * its 54dp height and using the same amount as bottom padding.
 */
package com.calvotia.read;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.calvotia.read.utils.ScrollUtils;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public WindowInsetsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        MainActivity mainActivity = this.activity;
        ViewGroup.LayoutParams layoutParams = mainActivity.rvTab.getLayoutParams();
        layoutParams.height = mainActivity.dip2px(54.0f) + ScrollUtils.getScrollDistance(insets);
        // Padding equal to the added height keeps the tab content within the 54dp base area.
        mainActivity.rvTab.setPadding(0, 0, 0, ScrollUtils.getScrollDistance(insets));
        // The insets are returned unchanged, not consumed.
        return insets;
    }
}
