/*
 * Draws a ChapterPage's lines top to bottom with the shared ChapterProvider paints and padding,
 * and records how tall the drawn text ran. Touch handling tells taps from swipes by how far the
 * pointer moved between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. It then calls the matching
 * ContentTouchListener method, which may be null and is then skipped.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.calvotia.read.ui.reader.provider.ChapterProvider;

/**
 * Draws one page of chapter lines and turns taps and swipes into listener calls, using tap regions
 * shared through ChapterProvider.
 */
public class ContentTextView extends View {
    /**
     * A null page, or one with no lines, makes onDraw draw nothing.
     */
    public ChapterPage pageInfo;
    /**
     * These fields hold the ChapterProvider rectangles themselves, so a change made there applies to
     * every view using them.
     */
    public final RectF prevArea = ChapterProvider.getInstance().getLeftRect();
    public final RectF menuArea = ChapterProvider.getInstance().getCenterRect();
    public final RectF nextArea = ChapterProvider.getInstance().getRightRect();
    private final RectF rect = new RectF();

    public ContentTouchListener listener;

    public boolean drawTop = true;
    /**
     * Written only by onDraw, so it stays 0 until the first page with lines is drawn.
     */
    public float contentHeight = 0;

    /**
     * Recorded on ACTION_DOWN and compared with the point where the gesture ends.
     */
    public float downX = 0;
    public float downY = 0;

    public ContentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setOnContentTextListener(ContentTouchListener listener) {
        this.listener = listener;
    }

    public float getContentHeight() {
        return contentHeight;
    }

    public void setDrawTop(boolean drawTop) {
        this.drawTop = drawTop;
    }

    public void setPageInfo(ChapterPage pageInfo) {
        this.pageInfo = pageInfo;
        // postInvalidate schedules a redraw and can be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    public ChapterPage getPageInfo() {
        return pageInfo;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty page returns before any paint is read, so contentHeight keeps the value from
        // the last drawn page.
        if (pageInfo == null || pageInfo.chapterLines.size() == 0) {
            return;
        }
        if (pageInfo == null) {
            canvas.drawColor(ChapterProvider.getInstance().bgColor, PorterDuff.Mode.CLEAR);
            return;
        }

        TextPaint normalPaint = ChapterProvider.getInstance().mMainBodyPaint;
        TextPaint specialPaint = ChapterProvider.getInstance().mChapterPaint;
        // The running baseline starts at the provider's top padding only when drawTop is set,
        // otherwise at the view's top edge.
        float t = drawTop ? ChapterProvider.getInstance().paddingTop : 0;
        float x = ChapterProvider.getInstance().paddingLeft;

        TextLine line;
        for (int i = 0; i < pageInfo.chapterLines.size(); i++) {
            line = pageInfo.chapterLines.get(i);
            // Height is added before drawing because drawText takes y as the baseline. With
            // paddingTop 20, two lines of height 30 and space 10 give baselines 50 and 90, and
            // contentHeight ends at 100.
            t += line.getLineHeight();
            // Lines of any other type are not drawn but still advance the baseline by their height
            // and space.
            if (line.getTextLineType() == TextLineType.Content) {
                canvas.drawText(line.getText(), x, t, normalPaint);
            } else if (line.getTextLineType() == TextLineType.Title) {
                canvas.drawText(line.getText(), x, t, specialPaint);
            }
            t += line.getLineSpace();
        }
        contentHeight = t;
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
                // A gesture counts as a tap when it moved under 10 px on both axes, for example
                // down (100,200) and up (105,208). The centre area is checked first, so a point
                // that lies in two areas goes to the menu.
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
                    // The axis with the larger travel decides. Down (300,400) and up (150,420)
                    // gives 150 against 20, and downX - x = 150 calls showUnlockHintVertical.
                    // Rightward or downward swipes call nothing.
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
        // Whether ACTION_UP reaches this view depends on what View.onTouchEvent returned for
        // ACTION_DOWN, which follows the view's clickable state.
        return super.onTouchEvent(event);
    }
}
