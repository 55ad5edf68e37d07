/*
 * Builds a horizontal LinearGradient shader for the text paint each time the view's size changes.
 * The gradient runs between two fixed colours from x 0 to the new width.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose text is painted with a left-to-right gradient across its width.
 */
public class GradientTextView extends AppCompatTextView {

    private static final int START_COLOR = Color.parseColor("#FF9F00");
    private static final int END_COLOR = Color.parseColor("#FF4D4D");

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader is rebuilt here so it spans the current width. With CLAMP, any text drawn
        // past either end keeps that end's colour.
        getPaint().setShader(new LinearGradient(0, 0, w, 0, START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
    }
}
