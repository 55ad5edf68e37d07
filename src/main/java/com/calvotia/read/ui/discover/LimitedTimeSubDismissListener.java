package com.calvotia.read.ui.discover;

import android.content.DialogInterface;

import androidx.lifecycle.A0_2;

import coroutines.BackgroundDispatcher;

import kotlinx.coroutines.H_2;

public final class LimitedTimeSubDismissListener implements DialogInterface.OnDismissListener {
  public final TabDiscover3Fragment fragment;

  public LimitedTimeSubDismissListener(TabDiscover3Fragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The show is recorded as finished on BackgroundDispatcher. The field is then cleared, so the
   * null checks in the collectors and observer skip the closed dialog.
   */
  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    TabDiscover3Fragment fragment = this.fragment;
    DiscoverViewModel viewModel = fragment.getDiscoverViewModel();
    viewModel.getClass();
    H_2.A(
        A0_2.a(viewModel),
        BackgroundDispatcher.INSTANCE,
        null,
        new DiscoverViewModel$finishLimitedTimeSubDialogShow$1(viewModel, null),
        2);
    fragment.limitedTimeSubDialog = null;
  }
}
