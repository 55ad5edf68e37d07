/*
 * Forwards a view click to one of two static AboutFragment methods chosen by mode. Mode 0 calls
 * destroyView and any other mode calls onDestroyView, each with the fragment and the clicked view.
 */
package com.calvotia.read.ui.me.about;

import android.view.View;

public final class AboutClickListener implements View.OnClickListener {
   public final AboutFragment fragment;
   public final int mode;

   public AboutClickListener(AboutFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0:
            AboutFragment.destroyView(this.fragment, view);
            break;
         default:
            AboutFragment.onDestroyView(this.fragment, view);
      }

   }
}
