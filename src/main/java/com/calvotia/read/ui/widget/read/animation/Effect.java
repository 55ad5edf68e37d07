package com.calvotia.read.ui.widget.read.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.calvotia.read.ui.widget.read.TurnStatus;
import com.calvotia.read.ui.widget.read.callback.PageChangedCallback;
import com.calvotia.read.ui.widget.read.callback.PageDrawingCallback;

/**
 * A page-turn effect of the old reader's ReadView. It takes the view's touches: a tap on the middle
 * third opens or closes the menu, a tap on the left or right third, or a swipe, turns to the previous
 * or next page. The current page stays in the current bitmap; the page turned to is drawn into the
 * next bitmap, and the subclass draws the two while the turn runs. When it ends the current bitmap
 * is redrawn with the new page.
 */
public abstract class Effect {

    protected static final int NEXT = 1;
    protected static final int PREV = -1;
    private static final int DURATION = 300;

    protected final Context context;
    protected int width;
    protected int height;
    protected Bitmap currBitmap;
    protected Bitmap nextBitmap;
    /** NEXT or PREV while a turn runs, 0 otherwise. */
    protected int direction;
    /** How far the turn has gone, 0 to width. */
    protected float progress;

    private PageChangedCallback pageChangedCallback;
    private PageDrawingCallback pageDrawingCallback;
    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private boolean moved;
    private boolean running;

    public Effect(Context context) {
        this.context = context;
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void config(int width, int height, Bitmap currBitmap, Bitmap nextBitmap) {
        this.width = width;
        this.height = height;
        this.currBitmap = currBitmap;
        this.nextBitmap = nextBitmap;
    }

    public void setPageChangedCallback(PageChangedCallback pageChangedCallback) {
        this.pageChangedCallback = pageChangedCallback;
    }

    public void setPageDrawingCallback(PageDrawingCallback pageDrawingCallback) {
        this.pageDrawingCallback = pageDrawingCallback;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (pageChangedCallback == null || pageDrawingCallback == null || currBitmap == null || running) {
            return running;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(x - downX) > touchSlop && !pageChangedCallback.isOpenMenuStatus()) {
                    moved = true;
                    if (!startTurn(x < downX ? NEXT : PREV)) {
                        return true;
                    }
                }
                if (direction != 0) {
                    progress = Math.min(width, Math.abs(x - downX));
                    pageDrawingCallback.invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (pageChangedCallback.isOpenMenuStatus() || (x > width / 3f && x < width * 2 / 3f)) {
                        pageChangedCallback.onOpenMenu();
                        return true;
                    }
                    if (!startTurn(x < width / 3f ? PREV : NEXT)) {
                        return true;
                    }
                }
                if (direction != 0) {
                    running = true;
                    scroller.startScroll((int) progress, 0, width - (int) progress, 0, DURATION);
                    pageDrawingCallback.invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the reader to the page turned to and draws it into the next bitmap. */
    private boolean startTurn(int direction) {
        TurnStatus status = direction == NEXT ? pageChangedCallback.toNextPage() : pageChangedCallback.toPrevPage();
        if (status != TurnStatus.LOAD_SUCCESS) {
            this.direction = 0;
            return false;
        }
        this.direction = direction;
        progress = 0;
        pageDrawingCallback.drawNextPage();
        return true;
    }

    public void computeScroll() {
        if (!running) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            progress = scroller.getCurrX();
            pageDrawingCallback.invalidate();
        } else {
            running = false;
            direction = 0;
            progress = 0;
            pageDrawingCallback.drawCurrPage();
            pageChangedCallback.onEndAnimationCallback();
            pageDrawingCallback.invalidate();
        }
    }

    public void onDraw(Canvas canvas) {
        if (currBitmap == null) {
            return;
        }
        if (direction == 0) {
            canvas.drawBitmap(currBitmap, 0, 0, null);
        } else {
            drawTurn(canvas);
        }
    }

    /** Draws the two pages while a turn runs, from direction and progress. */
    protected abstract void drawTurn(Canvas canvas);
}
