package com.calvotia.read.ui.widget.read.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Paper turn, one way: the page folds back from its right edge. Turning on, the current page folds
 * away and uncovers the next; turning back, the previous page unfolds over the current one. The back
 * of the folded part is a grey strip half as wide as the part turned.
 */
public class EffectOfRealOneWay extends Effect {

    private final Paint back = new Paint();
    private final Paint shadow = new Paint();

    public EffectOfRealOneWay(Context context) {
        super(context);
        back.setColor(0xFFD8D8D8);
        shadow.setColor(0x55000000);
        shadow.setStrokeWidth(4);
    }

    @Override
    protected void drawTurn(Canvas canvas) {
        float fold;
        if (direction == NEXT) {
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            fold = width - progress;
            canvas.save();
            canvas.clipRect(0, 0, fold, height);
            canvas.drawBitmap(currBitmap, 0, 0, null);
            canvas.restore();
        } else {
            canvas.drawBitmap(currBitmap, 0, 0, null);
            fold = progress;
            canvas.save();
            canvas.clipRect(0, 0, fold, height);
            canvas.drawBitmap(nextBitmap, 0, 0, null);
            canvas.restore();
        }
        float backWidth = (width - fold) / 2f;
        canvas.drawRect(fold, 0, fold + backWidth, height, back);
        canvas.drawLine(fold + backWidth, 0, fold + backWidth, height, shadow);
    }
}
