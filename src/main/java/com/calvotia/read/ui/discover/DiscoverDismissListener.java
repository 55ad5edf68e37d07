/*
 * Cleans up after one of the discover fragment's dialogs closes: mode 0 handles the book recommend
 * dialog and any other mode handles the guide ad unlock dialog. Each branch first tells the view
 * model that the dialog has finished showing, then nulls the fragment field that held that dialog.
 */
package com.calvotia.read.ui.discover;

import android.content.DialogInterface;

public final class DiscoverDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final TabDiscover3Fragment fragment;

    public DiscoverDismissListener(TabDiscover3Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int mode = this.mode;
        TabDiscover3Fragment fragment = this.fragment;
        switch (mode) {
            case 0:
                DiscoverViewModel discoverViewModel = fragment.getDiscoverViewModel();
                discoverViewModel.finishBookRecommendDialogShow();
                // Clearing the field keeps the fragment from holding on to the closed dialog.
                fragment.bookRecommendDialog = null;
                return;
            default:
                DiscoverViewModel discoverViewModel2 = fragment.getDiscoverViewModel();
                discoverViewModel2.finishGuideAdUnlockDialogShow();
                fragment.guideAdUnlockDialog = null;
                return;
        }
    }
}
