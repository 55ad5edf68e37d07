/*
 * Routes a ViewTreeObserver pre-draw callback to a static handler chosen by mode: 0 goes to
 * TabMeFragment, 1 to Reader4RetainBottomFragment, and any other mode to e_2.a in the Vungle ads
 * library. The handler's boolean is returned unchanged, so a false result cancels the pending
 * draw.
 */
package com.calvotia.read.ui.me;

import android.view.ViewTreeObserver;

import com.calvotia.read.ui.reader.retain.Reader4RetainBottomFragment;

public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
   public final int mode;
   /**
    * Must have the type that the mode casts to, or onPreDraw throws ClassCastException.
    */
   public final Object target;

   public PreDrawDispatcher(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final boolean onPreDraw() {
      boolean result;
      switch (this.mode) {
         case 0:
            result = TabMeFragment.onRecommendPreDraw((TabMeFragment)this.target);
            break;
         case 1:
            result = Reader4RetainBottomFragment.onRetainPreDraw((Reader4RetainBottomFragment)this.target);
            break;
         default:
            result = com.vungle.ads.internal.e_2.a((com.vungle.ads.internal.e_2)this.target);
      }

      return result;
   }
}
