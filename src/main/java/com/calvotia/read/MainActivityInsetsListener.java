package com.calvotia.read;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.calvotia.read.utils.ScrollDistanceUtils;

public final class MainActivityInsetsListener implements OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public MainActivityInsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    // 根据窗口 inset 调整底部 Tab 的高度与底部内边距
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        MainActivity activity = this.activity;
        ViewGroup.LayoutParams layoutParams = activity.rvTab.getLayoutParams();
        int tabHeight = activity.dip2px(54.0F);
        // The tab bar grows by the inset distance and pads its bottom by the same amount. If
        // dip2px(54) gives 162 and the distance is 48, height is 210 with 48 padding, leaving 162
        // for the tabs.
        layoutParams.height = ScrollDistanceUtils.getViewDistance(windowInsets) + tabHeight;
        activity.rvTab.setPadding(0, 0, 0, ScrollDistanceUtils.getViewDistance(windowInsets));
        // Returned unconsumed, so child views still receive the same insets.
        return windowInsets;
    }
}
