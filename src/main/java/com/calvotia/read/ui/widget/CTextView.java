/*
 * Text view that forces fake bold on its paint before every draw, so its text is drawn bold
 * whatever the typeface; a failure to set this is ignored and drawing still continues.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CTextView extends AppCompatTextView {

    public CTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void draw(Canvas canvas) {
        try {
            getPaint().setFakeBoldText(true);
        } catch (Exception e) {
        }
        super.draw(canvas);
    }

}
