package com.calvotia.read.ui.activity;

import android.view.View;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Action 0 removes the selected books. Any other value closes the activity.
 */
public final class EditBookshelfClickListener implements View.OnClickListener {
    public final int action;
    public final EditBookshelfActivity activity;

    public EditBookshelfClickListener(EditBookshelfActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        EditBookshelfActivity editBookshelfActivity = this.activity;
        switch (i) {
            case 0:
                // Taps are ignored while a removal is already running, so a second removal cannot
                // start.
                // If nothing is selected, the tap does nothing.
                // Any running refresh job is cancelled before the removal starts.
                // Re-reads the current state and tries again until the update that sets
                // isDeleting is accepted.
                // The removal gets the id list that was read before isDeleting was set.
                editBookshelfActivity.getViewModel().removeSelectedBooks();
                return;
            default:
                editBookshelfActivity.finish();
                return;
        }
    }
}
