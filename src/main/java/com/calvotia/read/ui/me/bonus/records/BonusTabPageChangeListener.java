/*
 * Restyles the bonus records tab titles whenever the ViewPager2 selects a page. The tab at the
 * selected position gets the selected color and font, and every other tab gets the normal ones,
 * all through BonusTabStyleProvider.
 */
package com.calvotia.read.ui.me.bonus.records;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import kotlin.Pair;

public final class BonusTabPageChangeListener extends ViewPager2.OnPageChangeCallback {
   public final BonusRecordsFragmentV2 fragment;

   public BonusTabPageChangeListener(BonusRecordsFragmentV2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onPageSelected(int position) {
      // Every tab is restyled on each page change. Tabs other than position get the normal
      // style, which also resets the previously selected tab.
      ArrayList tabs = this.fragment.getTabViews();
      BonusRecordsFragmentV2 fragment = this.fragment;
      int size = tabs.size();

      // For example, with three tabs and position 1, tab 1 gets the mode 0 style and tabs 0 and 2
      // get the mode 1 style. A position past the end leaves every tab with the normal style.
      for(int index = 0; index < size; ++index) {
         Pair style;
         if (index == position) {
            style = (Pair)new BonusTabStyleProvider(fragment, 0).invoke();
         } else {
            style = (Pair)new BonusTabStyleProvider(fragment, 1).invoke();
         }

         int color = ((Number)style.component1()).intValue();
         Typeface typeface = (Typeface)style.component2();
         ((TextView)tabs.get(index)).setTextColor(color);
         ((TextView)tabs.get(index)).setTypeface(typeface);
      }

   }
}
