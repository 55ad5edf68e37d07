/*
 * Makes the cover page layout turn taps and swipes into OnContentListener calls, with the same 10
 * px thresholds, area order and swipe directions as the reader's content view. A missing listener
 * is skipped. onTouchEvent returns true for every event, so once no child takes a gesture this
 * layout receives it through ACTION_UP.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.ui.reader.provider.ChapterProvider;

public class ReaderCoverView extends ConstraintLayout {
    /**
     * These are the ChapterProvider rectangles themselves, so every view using them shares one set
     * of tap areas.
     */
    public final RectF prevArea = ChapterProvider.getInstance().getLeftRect();
    public final RectF menuArea = ChapterProvider.getInstance().getCenterRect();
    public final RectF nextArea = ChapterProvider.getInstance().getRightRect();
    public OnContentListener listener;
    public float downX = 0;
    public float downY = 0;

    public ReaderCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setOnContentTextListener(OnContentListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Under 10 px of travel on both axes is a tap; the centre area wins where areas
                // overlap.
                if (Math.abs(downX - x) < 10 && Math.abs(downY - y) < 10) {
                    if (menuArea.contains(x, y)) {
                        if (listener != null) {
                            listener.notifyActivityMenu();
                        }
                    } else if (prevArea.contains(x, y)) {
                        if (listener != null) {
                            listener.goPrevious();
                        }
                    } else if (nextArea.contains(x, y)) {
                        if (listener != null) {
                            listener.goNext();
                        }
                    }
                } else {
                    // Only a leftward horizontal swipe or an upward vertical swipe longer than 10
                    // px calls the listener.
                    if (Math.abs(downX - x) > Math.abs(downY - y)) {
                        // lateral swipe
                        if ((downX - x) > 10) {
                            if (listener != null) {
                                listener.showUnlockHintVertical();
                            }
                        }
                    } else {
                        // up down
                        if ((downY - y) > 10) {
                            if (listener != null) {
                                listener.showUnlockHintHorizontal();
                            }
                        }
                    }

                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the rest of the gesture
        // coming here.
        return true;
    }
}
