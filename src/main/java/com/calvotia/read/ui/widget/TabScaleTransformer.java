/*
 * A ViewPager page transformer whose transformPage leaves every page unchanged, at any position.
 */
package com.calvotia.read.ui.widget;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabScaleTransformer implements ViewPager.PageTransformer {
    private PagerAdapter pagerAdapter;

    @Override
    public void transformPage(View page, float position) {
    }
}
