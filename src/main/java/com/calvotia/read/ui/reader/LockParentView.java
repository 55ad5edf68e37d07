/*
 * Applies the same tap and swipe rules as the reader's content view to the whole layout, except
 * for gestures that start inside the child lockLl. Those are left to ConstraintLayout's default
 * handling. Every other gesture is consumed, so the layout keeps receiving it through ACTION_UP.
 * Tap areas are the shared ChapterProvider rectangles, tested against view-relative coordinates.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotia.read.R;

import com.calvotia.read.ui.reader.provider.ChapterProvider;

public class LockParentView extends ConstraintLayout {
    public final RectF prevArea = ChapterProvider.getInstance().getLeftRect();
    public final RectF menuArea = ChapterProvider.getInstance().getCenterRect();
    public final RectF nextArea = ChapterProvider.getInstance().getRightRect();
    public OnContentListener listener;
    public float downX = 0;
    public float downY = 0;
    /**
     * Set on each ACTION_DOWN and used for every later event of that gesture.
     */
    public boolean touchInsideView;

    public LockParentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setOnContentListener(OnContentListener listener) {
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

                // The raw touch point is in screen coordinates, as the lockLl rectangle is.
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                // Searches this layout's own subtree; without a lockLl child, every gesture goes
                // to the tap and swipe logic.
                View displayLayout = (View) findViewById(R.id.lockLl);
                if (displayLayout == null) {
                    touchInsideView = false;
                } else {
                    int[] location = new int[2];
                    displayLayout.getLocationOnScreen(location);

                    // A child at screen position (0,800) sized 1080 by 400 gives the rect
                    // (0,800)-(1080,1200), so a press at raw (500,900) counts as inside.
                    Rect displayRect = new Rect(location[0], location[1], location[0] + displayLayout.getWidth(), location[1] + displayLayout.getHeight());
                    touchInsideView = displayRect.contains(rawX, rawY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Gestures that began on lockLl skip tap and swipe handling entirely, even if they
                // end outside it.
                if (!touchInsideView) {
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
                }
                break;
        }
        // Returning true for outside gestures claims the whole gesture; inside ones take
        // ConstraintLayout's result, which decides whether later events arrive.
        if (touchInsideView) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }
}
