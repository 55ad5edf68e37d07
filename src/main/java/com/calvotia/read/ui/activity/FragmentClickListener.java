package com.calvotia.read.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.calvotia.read.ui.fragment.TabGenresFragment;

/** Click routing of the fragments' view bindings; 2 is the old genres tab's menu. */
public final class FragmentClickListener extends DebouncingOnClickListener {
    public final Object target;
    public final int type;

    public FragmentClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void doClick(View v) {
        ((TabGenresFragment) target).onClick(v);
    }
}
