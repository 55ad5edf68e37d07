/*
 * Scales each gallery item about its centre by 1 − 0.4·|fraction|. A centred item (0) stays full
 * size, and one at ±1 shrinks to 0.6.
 */
package com.calvotia.read.ui.widget;

import android.view.View;

public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {
    private static final String TAG = "CurveTransformer";

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        float scale = 1 - Math.abs(fraction) * 0.4f;
        item.setScaleX(scale);
        item.setScaleY(scale);

    }
}
