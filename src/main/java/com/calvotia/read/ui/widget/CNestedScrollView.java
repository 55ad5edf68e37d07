/*
 * NestedScrollView whose size-change handling swallows any Exception thrown by the base class, so
 * a failing layout pass does not crash the app; Errors still propagate.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class CNestedScrollView extends NestedScrollView {

    public CNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        try {
            super.onSizeChanged(w, h, oldw, oldh);
        } catch (Exception ignored) {

        }
    }

}
