package com.calvotia.read.ui.activity;

import android.view.View;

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
                // The view model ignores the tap while a removal runs or when nothing is selected.
                editBookshelfActivity.getViewModel().removeSelectedBooks();
                return;
            default:
                editBookshelfActivity.finish();
                return;
        }
    }
}
