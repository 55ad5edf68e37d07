package com.calvotia.read.ui.widget.read.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Cover turn: the current page slides off to the left over the next one, or the previous page slides
 * in from the left over the current one, with a shadow line at its edge.
 */
public class EffectOfCover extends Effect {

    private final Paint shadow = new Paint();

    public EffectOfCover(Context context) {
        super(context);
        shadow.setColor(0x44000000);
        shadow.setStrokeWidth(6);
    }

    @Override
    protected void drawTurn(Canvas canvas) {
        float edge;
        if (direction == NEXT) {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            edge = width - progress;
            canvas.drawBitmap(currBitmap, -progress, 0, null);
        } else {
            canvas.drawBitmap(currBitmap, 0, 0, null);
            edge = progress;
            canvas.drawBitmap(nextBitmap, progress - width, 0, null);
        }
        canvas.drawLine(edge, 0, edge, height, shadow);
    }
}
