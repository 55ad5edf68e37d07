package com.calvotia.read.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

public final class SignPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SignRecordActivity activity;

    public SignPageChangeCallback(SignRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        final String label = activity.signList.get(position).getName();
        activity.tvTime.setText(label);
    }
}
