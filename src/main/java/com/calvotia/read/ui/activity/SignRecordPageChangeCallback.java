/*
 * Keeps SignRecordActivity's tvTime text in step with the pager by showing the name of the record
 * at the selected page.
 */
package com.calvotia.read.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.model.entity.SignModelBean;

public final class SignRecordPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SignRecordActivity activity;

    public SignRecordPageChangeCallback(SignRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        SignRecordActivity activity = this.activity;
        // position indexes records directly, so records needs a SignModelBean entry for every page
        // the pager can select.
        String time = ((SignModelBean) activity.records.get(position)).getName();
        activity.tvTime.setText(time);


    }
}
