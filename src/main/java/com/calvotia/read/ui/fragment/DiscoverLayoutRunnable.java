/*
 * Runnable that, when run, registers a DiscoverPreDrawListener on the fragment's content list so
 * exposure tracking runs just before the next frame draws, then asks for a redraw on the next
 * animation frame so that frame happens.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DiscoverLayoutRunnable implements Runnable {
   public final TabDiscoverChildFragment fragment;

   public DiscoverLayoutRunnable(TabDiscoverChildFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      TabDiscoverChildFragment target = this.fragment;
      View contentView = target.rvContent;
      if (contentView != null) {
         ViewTreeObserver observer = contentView.getViewTreeObserver();
         // A dead observer can't take listeners, so nothing is registered and no redraw is
         // requested.
         if (observer.isAlive()) {
            DiscoverPreDrawListener listener = new DiscoverPreDrawListener(target);
            target.bannerPreDrawListener = listener;
            observer.addOnPreDrawListener(listener);
            target.rvContent.postInvalidateOnAnimation();
         }
      }
   }
}
