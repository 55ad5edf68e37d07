/*
 * Smooth-scrolls a RecyclerView so that the target child ends up centered in the padded area, on
 * each axis the layout manager can scroll. onTargetFound works out a separate offset for each
 * axis. It joins them into one straight-line distance to choose a deceleration time, then hands
 * the negated offsets to the scroll action.
 */
package app.gallery;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    /**
     * Both axis blocks find the padded frame's midpoint and subtract the child's midpoint, where
     * the child's bounds include decorations and margins. A positive offset means the child must
     * move toward the end.
     */
    public final void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int left;
        int right;
        int top;
        int bottom;

        RecyclerView.LayoutManager layoutManagerX = getLayoutManager();
        // An axis with no layout manager, or one that cannot scroll that way, gets a zero offset.
        if (layoutManagerX == null || !layoutManagerX.canScrollHorizontally()) {
            left = 0;
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) targetView.getLayoutParams();

            int leftX = layoutManagerX.getDecoratedLeft(targetView) - layoutParams.leftMargin;
            int rightX = layoutManagerX.getDecoratedRight(targetView) + layoutParams.rightMargin;
            int startX = layoutManagerX.getPaddingLeft();
            int endX = layoutManagerX.getWidth() - layoutManagerX.getPaddingRight();
            int centerChild = (int) (startX + (endX - startX) / 2.0f);
            int centerView = (int) ((rightX - leftX) / 2.0f);
            // Example: width 1000, no padding, child from 100 to 300. centerChild is 500,
            // centerView is 100, so left = 500 - 200 = 300.
            left = centerChild - (leftX + centerView);
        }

        RecyclerView.LayoutManager layoutManagerY = getLayoutManager();
        if (layoutManagerY == null || !layoutManagerY.canScrollVertically()) {
            top = 0;
        } else {
            RecyclerView.LayoutParams layoutParamsY = (RecyclerView.LayoutParams) targetView.getLayoutParams();

            int startY = layoutManagerY.getDecoratedTop(targetView) - layoutParamsY.topMargin;
            int endY = layoutManagerY.getDecoratedBottom(targetView) + layoutParamsY.bottomMargin;
            int topHeight = layoutManagerY.getPaddingTop();
            int heightFrame = layoutManagerY.getHeight() - layoutManagerY.getPaddingBottom();
            int centerChildY = (int) (topHeight + (heightFrame - topHeight) / 2.0f);
            int centerViewY = (int) ((endY - startY) / 2.0f);
            top = centerChildY - (startY + centerViewY);
        }

        int dx = left;
        int dy = top;

        // Example: dx 300, dy 400 gives a distance of 500, which sets a single time for the
        // diagonal move.
        int dist = (int) Math.sqrt(dx * dx + dy * dy);
        int time = calculateTimeForDeceleration(dist);
        // A zero time leaves the action unchanged. The offsets are negated because the content
        // must scroll the opposite way to the child's needed movement.
        if (time > 0) {
            action.update(-dx, -dy, time, this.mDecelerateInterpolator);
        }
    }
}
