/*
 * Lets a scrollable child inside a ViewPager2 take drags along the pager's axis while it can still
 * scroll that way, and hands those drags to the pager otherwise. On attach, init caches the
 * nearest ViewPager2 ancestor, the first child and the system touch slop. Each intercept pass then
 * compares the drag since ACTION_DOWN against that slop and sets the ancestors' disallow-intercept
 * flag. Whether this host itself intercepts is still left to FrameLayout.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps a scrollable child inside a ViewPager2 so the child gets to scroll before the pager intercepts the gesture.
 */
public class NestedScrollableHost extends FrameLayout {
    private final Context context;
    public ViewPager2 parentViewPager;
    private View child;
    private int touchSlop = 0;
    private float initialX = 0;
    private float initialY = 0;
    
    public NestedScrollableHost(Context context) {
        super(context);
        this.context = context;
    }
    
    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    
    public NestedScrollableHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    
    public NestedScrollableHost(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }
    
    /**
     * Walks up the parent chain to the nearest ViewPager2 and returns null when no ancestor is
     * one, which turns all intercept handling off.
     */
    public ViewPager2 get() {
        ViewParent v = getParent();
        while (v != null && !(v instanceof ViewPager2)) {
            v = v.getParent();
        }
        return (ViewPager2) v;
    }
    
    /**
     * Must run before any touch handling; only the first child is ever checked for scrollability.
     */
    public void init() {
        parentViewPager = get();
        if (getChildCount() > 0) {
            child = getChildAt(0);
        } else {
            child = null;
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }
    
    /**
     * Orientation 0 and 1 match ViewPager2's horizontal and vertical constants. Only the sign of
     * the truncated delta matters, and a negative sign asks about scrolling toward the start.
     */
    public boolean canChildScroll(int orientation, float delta) {
        int direction = (int) delta;
        switch (orientation) {
            case 0:
                return child.canScrollHorizontally(direction);
            case 1:
                return child.canScrollVertically(direction);
            default:
                return false;
        }
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only changes the ancestors' permission to intercept; this view's own result comes
        // unchanged from FrameLayout.
        handleInterceptTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }
    
    private void handleInterceptTouchEvent(MotionEvent e) {
        if (parentViewPager == null) return;
        
        int orientation = parentViewPager.getOrientation();
        
        // Early return if child can't scroll in same direction as parent
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }
        
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            // Blocks ancestors at once so the pager cannot grab the gesture before its direction
            // is known.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            boolean isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            
            // assuming ViewPager2 touch-slop is 2x touch-slop of child
            float scaledDx = Math.abs(dx) * (isVpHorizontal ? .5f : 1f);
            // Halving the distance along the pager's axis means it must pass twice the slop to
            // count. With a horizontal pager and a slop of 8, dx 20 and dy 5 scale to 10 and 5, so
            // this move is judged.
            float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1f : .5f);
            
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when the larger scaled movement runs across the pager's axis. With a
                // horizontal pager, dx 10 and dy 30 scale to 5 and 30.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular, allow all parents to intercept
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Gesture is parallel, query child if movement in that direction is possible
                    float delta = isVpHorizontal ? -dx : -dy;
                    // The drag is negated, so a finger moving right by 40 px asks
                    // canScrollHorizontally(-40): can the content still move back toward its
                    // start.
                    if (canChildScroll(orientation, delta)) {
                        // Child can scroll, disallow all parents to intercept
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        // Child cannot scroll, allow all parents to intercept
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
        }
    }
}
