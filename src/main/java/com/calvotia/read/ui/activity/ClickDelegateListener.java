/*
 * Routes a debounced click to the onClick of one of three targets, chosen by the type given at
 * construction: 0 is SearchActivity, 1 is EditBookshelfFragment, and any other value is
 * ReadRecordFragment.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvotia.read.ui.fragment.book.EditBookshelfFragment;
import com.calvotia.read.ui.fragment.book.ReadRecordFragment;

public final class ClickDelegateListener extends DebouncingOnClickListener {
    public final int type;
    public final Object target;

    public ClickDelegateListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void doClick(View view) {
        // The target must match its type, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                ((SearchActivity) target).onClick(view);
                return;
            case 1:
                ((EditBookshelfFragment) target).onClick(view);
                return;
            default:
                ((ReadRecordFragment) target).onClick(view);
        }
    }
}
