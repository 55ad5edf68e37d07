/*
 * Closes an activity when a view is clicked, with type choosing the class the activity is cast to:
 * 0 BookChapterListActivity, 1 BookTagsActivity, 2 EditBookshelfActivity, 3 ProfileActivity, any
 * other value WebViewActivity.
 */
package com.calvotia.read.ui.activity;

import android.view.View;

import android.app.Activity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final int type;
    public final Activity activity;

    public FinishActivityClickListener(Activity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final int type = this.type;
        final Activity activity = this.activity;
        // Every branch ends in the same Activity.finish, so the cast only checks the pairing; for
        // example, type 4 with a ProfileActivity throws ClassCastException.
        switch (type) {
            case 0:
                ((BookChapterListActivity) activity).finish();
                return;
            case 1:
                ((BookTagsActivity) activity).finish();
                return;
            case 2:
                ((EditBookshelfActivity) activity).finish();
                return;
            case 3:
                ((ProfileActivity) activity).finish();
                return;
            default:
                ((WebViewActivity) activity).finish();
                return;
        }
    }
}
