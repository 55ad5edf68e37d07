/*
 * One-shot pre-draw hook that removes itself first, then, only if the fragment is still added,
 * resumed and has its view, list and layout manager, records component exposure and either records
 * banner exposure directly or, when banner rows exist, posts a LoadTimeoutTask to the list.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

import ui.LoadTimeoutTask;

public final class DiscoverPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final TabDiscoverChildFragment fragment;

   public DiscoverPreDrawListener(TabDiscoverChildFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onPreDraw() {
      TabDiscoverChildFragment target = this.fragment;
      target.removePreDrawListener();
      if (target.isAdded() && target.isResumed() && target.getView() != null && target.rvContent != null && target.layoutManager != null) {
         target.trackComponentExposure();
         if (!target.hasBannerRows) {
            target.trackBannerExposure();
         } else {
            View contentView = target.rvContent;
            if (contentView == null) {
               target.hasBannerRows = false;
            } else {
               contentView.post(new LoadTimeoutTask(target, 1));
            }
         }
      }

      // Returning true lets the pending frame draw.
      return true;
   }
}
