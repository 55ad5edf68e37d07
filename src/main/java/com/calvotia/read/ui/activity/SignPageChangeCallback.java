/*
 * When a page is selected, shows the name of the SignModelBean at that position in records in
 * tvTime.
 */
package com.calvotia.read.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.model.entity.SignModelBean;

public final class SignPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SignRecordActivity activity;

    public SignPageChangeCallback(SignRecordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        // The position indexes records directly, so records must hold a SignModelBean for every
        // page.
        final String label = ((SignModelBean) activity.records.get(position)).getName();
        activity.tvTime.setText(label);
    }
}
