/*
 * Routes flow emissions to the discover fragment, with the kind chosen at construction. Kind 0
 * shows a load state callback, kind 1 the guide ad unlock dialog and kind 2 the book
 * recommendation dialog. Any other kind closes the limited time subscription dialog if it is open.
 */
package com.calvotia.read.ui.discover;

import android.app.Dialog;

import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.GuideAdUnlock;
import com.calvotia.read.ui.dialog.LimitedTimeSubDialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.util.LogUtils;

public final class DiscoverUiEventCollector implements FlowCollector {
  public final int kind;
  public final TabDiscover3Fragment fragment;

  public DiscoverUiEventCollector(TabDiscover3Fragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    switch (kind) {
      case 0:
        {
          // Kind 0 emits a Class, which is passed to the load service to choose the state callback
          // to show.
          Class uiState = (Class) value;
          LogUtils.logDebug("collect  uiState=" + uiState);
          this.fragment.getLoadService().showCallback(uiState);
          return Unit.INSTANCE;
        }
      case 1:
        {
          GuideAdUnlock unlock = (GuideAdUnlock) value;
          this.fragment.showGuideAdUnlockDialog(unlock);
          return Unit.INSTANCE;
        }
      case 2:
        {
          BubbleBannerItem item = (BubbleBannerItem) value;
          this.fragment.showBookRecommendDialog(item);
          return Unit.INSTANCE;
        }
      default:
        {
          ((Number) value).longValue();
          TabDiscover3Fragment fragment = this.fragment;

          LimitedTimeSubDialog shown = fragment.limitedTimeSubDialog;
          Dialog dialog = shown != null ? shown.getDialog() : null;
          // Dismiss runs only when the wrapped dialog exists and is showing, so a closed or
          // missing dialog is left alone.
          if (dialog != null && dialog.isShowing()) {
            LimitedTimeSubDialog dialog2 = fragment.limitedTimeSubDialog;
            if (dialog2 != null) {
              dialog2.dismiss();
            }
          }
          return Unit.INSTANCE;
        }
    }
  }
}
