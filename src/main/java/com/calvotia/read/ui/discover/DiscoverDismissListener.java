package com.calvotia.read.ui.discover;

import android.content.DialogInterface;

import androidx.lifecycle.A0_2;

import kotlinx.coroutines.I_2;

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
        // Mode 0 ends the book recommendation dialog and any other mode ends the guide ad unlock
        // dialog. Each reports the end through the view model and clears the fragment's reference.
        switch (mode) {
            case 0:
                DiscoverViewModel discoverViewModel = fragment.getDiscoverViewModel();
                I_2.C(A0_2.a(discoverViewModel), Fa.e_2.c, null, new DiscoverViewModel$finishBookRecommendDialogShow$1(discoverViewModel, null), 2);
                // The reference is cleared so the fragment no longer holds the dismissed dialog.
                fragment.bookRecommendDialog = null;
                return;
            default:
                DiscoverViewModel discoverViewModel2 = fragment.getDiscoverViewModel();
                I_2.C(A0_2.a(discoverViewModel2), Fa.e_2.c, null, new DiscoverViewModel$finishGuideAdUnlockDialogShow$1(discoverViewModel2, null), 2);
                fragment.guideAdUnlockDialog = null;
                return;
        }
    }
}
