/*
 * Handles the dismissal of one of two discover dialogs. Kind 0 means the book recommendation
 * dialog, and any other kind means the guide ad unlock dialog. Each branch tells the view model
 * the show is finished and then clears the fragment's field for that dialog.
 */
package com.calvotia.read.ui.discover;

import android.content.DialogInterface;

public final class DiscoverDialogDismissListener implements DialogInterface.OnDismissListener {
  public final int kind;
  public final TabDiscover3Fragment fragment;

  public DiscoverDialogDismissListener(TabDiscover3Fragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    int kind = this.kind;
    TabDiscover3Fragment fragment = this.fragment;
    switch (kind) {
      case 0:
        {
          DiscoverViewModel viewModel = fragment.getDiscoverViewModel();
          // The show is marked as finished on the IO dispatcher, so the dismiss callback does not
          // wait for it.
          viewModel.finishBookRecommendDialogShow();
          // Clearing the field after finishing means the fragment no longer keeps the dismissed
          // dialog.
          fragment.bookRecommendDialog = null;
          return;
        }
      default:
        {
          DiscoverViewModel viewModel = fragment.getDiscoverViewModel();
          viewModel.finishGuideAdUnlockDialogShow();
          fragment.guideAdUnlockDialog = null;
        }
    }
  }
}
