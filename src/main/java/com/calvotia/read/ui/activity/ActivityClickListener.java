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
        // Types 0 and 1 both call SignRecordActivity; any other value calls SearchActivity. A
        // mismatched target throws ClassCastException.
        switch (type) {
            case 0:
                ((SignRecordActivity) this.target).onClick(v);
                break;
            case 1:
                ((SignRecordActivity) this.target).onClick(v);
                break;
            default:
                ((SearchActivity) this.target).onClick(v);
                break;
        }
    }
}
