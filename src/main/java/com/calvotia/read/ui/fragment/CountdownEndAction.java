/*
 * Runs as an RxJava Action; run hides the fragment's llActivity with GONE, so the row also gives
 * up its layout space.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;

import io.reactivex.functions.Action;

/** The new-user activity has ended: its entrance goes. */
public final class CountdownEndAction implements Action {
    public final TabDiscover2Fragment fragment;

    public CountdownEndAction(TabDiscover2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.llActivity.setVisibility(View.GONE);
    }
}
