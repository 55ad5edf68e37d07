package com.calvotia.read.ui.discover;

import android.content.DialogInterface;

public final class LimitedTimeSubDismissListener implements DialogInterface.OnDismissListener {
  public final TabDiscover3Fragment fragment;

  public LimitedTimeSubDismissListener(TabDiscover3Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The show is recorded as finished on the IO dispatcher. The field is then cleared, so the
   * null checks in the collectors and observer skip the closed dialog.
   */
  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    TabDiscover3Fragment fragment = this.fragment;
    DiscoverViewModel viewModel = fragment.getDiscoverViewModel();
    viewModel.finishLimitedTimeSubDialogShow();
    fragment.limitedTimeSubDialog = null;
  }
}
