/*
 * Page transformer for ViewPager2 in which the next page stays put beneath the current one while
 * the current page slides off.
 */
package com.calvotia.read.ui.reader;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class CoverInTransformer implements ViewPager2.PageTransformer{

    @Override
    public void transformPage(View page, float position) {
        // Position is measured in page widths: in the else branch, 0.5 on a 1000px page gives
        // translationX of -500.
        if (position <= 0f) {
            // 当前页或向左滑出的页面：不做位移
            page.setTranslationX(0f);
            page.setTranslationZ(0f);
        } else {
            // 右侧页面：抵消默认位移，停留在原位
            page.setTranslationX(-page.getWidth() * position);
            // 置于当前页之下
            page.setTranslationZ(-(position));
        }
    }
}
