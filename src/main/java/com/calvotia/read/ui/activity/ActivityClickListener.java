/*
 * Forwards clicks to a screen: the ButterKnife base class's debounced onClick calls doClick, which
 * casts the stored target to SearchActivity and passes the clicked view to its onClick, whatever
 * value type holds.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import com.calvotia.common.view.IBaseView;

public final class ActivityClickListener extends butterknife.internal.DebouncingOnClickListener {
    public final IBaseView target;
    public final int type;

    public ActivityClickListener(IBaseView target, int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // Every type calls SearchActivity. A mismatched target throws ClassCastException.
        switch (type) {
            default:
                ((SearchActivity) this.target).onClick(v);
                break;
        }
    }
}
