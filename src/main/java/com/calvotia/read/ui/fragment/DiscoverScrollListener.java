/*
 * Reacts to scroll direction changes on the discover list: scrolling DOWN asks the hosting
 * MainActivity to animateRecord(true) and UP asks for animateRecord(false). It then forwards the
 * direction and list to the parent fragment's listener if one is set, and re-checks banner
 * exposure.
 */
package com.calvotia.read.ui.fragment;

import android.content.Context;

import ui.ScrollDirectionListener;

import com.calvotia.read.MainActivity;
import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.calvotia.read.ui.widget.ScrollDirectionCallback;

public final class DiscoverScrollListener implements ScrollDirectionCallback {
   public final TabDiscoverChildFragment fragment;

   public DiscoverScrollListener(TabDiscoverChildFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onScrollDirectionChanged(RvScrollDirectionView.ScrollDirectionEnum sde) {
      TabDiscoverChildFragment target = this.fragment;
      if (sde == RvScrollDirectionView.ScrollDirectionEnum.DOWN) {
         Context ctx = target.context;
         // The type check skips the animation when another activity hosts the fragment.
         if (ctx instanceof MainActivity) {
            ((MainActivity)ctx).animateRecord(true);
         }
      } else if (sde == RvScrollDirectionView.ScrollDirectionEnum.UP) {
         Context ctx = target.context;
         if (ctx instanceof MainActivity) {
            ((MainActivity)ctx).animateRecord(false);
         }
      }

      // Forwarded for every direction, including values other than UP and DOWN.
      ScrollDirectionListener listener = target.parentFragment;
      if (listener != null) {
         listener.onScrollDirection(sde, target.rvContent);
      }

      target.trackBannerExposure();
   }
}
