/*
 * Handles clicks for two owners, chosen by type. Type 0 casts owner to CategoryAdapter and invokes
 * its BookCategoryFunction when one is set. Any other type casts owner to TabGenresFragmentV2 and
 * starts SearchActivity from the fragment's context with a plain intent.
 */
package com.calvotia.read.ui.genres;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvotia.read.ui.activity.SearchActivity;

public final class TabGenresClickListener implements View.OnClickListener {

    // 0: runs the adapter's action, otherwise: opens search from the genres tab
    public final int type;

    public final Object owner;

    /**
     * owner must match type, or the cast in onClick throws ClassCastException.
     */
    public TabGenresClickListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0:
                BookCategoryFunction retryAction = ((CategoryAdapter) owner).getBookCategoryFunction();
                // A null function turns the click into a no-op.
                if (retryAction != null) {
                    retryAction.invoke();
                    return;
                }
                return;
            default:
                TabGenresFragmentV2 tabGenresFragmentV2 = (TabGenresFragmentV2) owner;
                TabGenresFragmentV2.Companion companion = TabGenresFragmentV2.Companion;
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                Context context = tabGenresFragmentV2.requireContext();
                int requestCode = SearchActivity.DEFAULT_STATE;
                context.startActivity(new Intent(context, SearchActivity.class));
                return;
        }
    }
}
