/*
 * Dismiss listener shared by two Discover pop-ups; kind picks which of the fragment's scheduler
 * tasks is marked finished when the dialog closes.
 */
package com.calvotia.read.ui.fragment;

import android.content.DialogInterface;

import com.calvotia.read.model.scheduler.DiscoverDialogScheduler;

/** A pop-up of the Discover tab closed (0 the book recommendation, 1 the activity): the next may show. */
public final class DiscoverDismissListener implements DialogInterface.OnDismissListener {
    public final TabDiscover2Fragment fragment;
    public final int kind;

    public DiscoverDismissListener(TabDiscover2Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Kind 0 also clears bookRecommendDialog, so RecommendShowRunnable finds null and skips a
        // dismissed dialog; any kind other than 0 counts as the activity pop-up.
        if (kind == 0) {
            fragment.bookRecommendDialog = null;
            fragment.dialogScheduler.finishTask(DiscoverDialogScheduler.BookRecommendDialogShow);
        } else {
            fragment.dialogScheduler.finishTask(DiscoverDialogScheduler.ActivityDialogShow);
        }
    }
}
