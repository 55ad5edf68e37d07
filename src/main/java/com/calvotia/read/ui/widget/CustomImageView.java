/*
 * Image view that only changes drawing, printing any exception thrown by the standard image
 * drawing instead of letting it propagate.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {

    public CustomImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing errors are logged instead of crashing the view.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // After printing, onDraw returns normally, so the draw pass goes on for the rest of
            // the view tree.
            e.printStackTrace();
        }
    }
}
