/*
 * Builds the text color and typeface for a bonus records tab title from the fragment's context.
 * Mode 0 gives the selected style and any other mode gives the normal style.
 */
package com.calvotia.read.ui.me.bonus.records;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class BonusTabStyleProvider implements Function0 {
   public final BonusRecordsFragmentV2 fragment;
   public final int mode;

   public BonusTabStyleProvider(BonusRecordsFragmentV2 fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   // Text color and typeface pair for a tab title
   @Override
   public final Object invoke() {
      // requireContext is called for both values, so invoking this while the fragment is detached
      // throws IllegalStateException.
      switch (this.mode) {
         case 0:
            Pair selectedStyle = new Pair(this.fragment.requireContext().getColor(2131099732), androidx.core.content.res.ResourcesCompat.getFont(this.fragment.requireContext(), 2131296257));
            return selectedStyle;
         default:
            Pair normalStyle = new Pair(this.fragment.requireContext().getColor(2131099738), androidx.core.content.res.ResourcesCompat.getFont(this.fragment.requireContext(), 2131296258));
            return normalStyle;
      }
   }
}
