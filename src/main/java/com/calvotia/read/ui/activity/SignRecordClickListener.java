/*
 * Forwards a debounced click to SignRecordActivity.onClick with the clicked view; type 0 and any
 * other value take that same call.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SignRecordClickListener extends DebouncingOnClickListener {
    public final int type;
    public final SignRecordActivity activity;

    public SignRecordClickListener(SignRecordActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        switch (type) {
            case 0:
                activity.onClick(v);
                return;
            default:
                activity.onClick(v);
        }
    }
}
