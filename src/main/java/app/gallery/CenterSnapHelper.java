/*
 * Snap helper for linear lists. findSnapView chooses an orientation helper from the layout
 * manager's scroll direction and asks findCenterView which child to snap to.
 * calculateDistanceToFinalSnap then measures how far that child's decorated start lies from the
 * padded start line on each scrollable axis. Both helpers are created on first use and kept in
 * fields shared by these methods.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class CenterSnapHelper extends LinearSnapHelper {

    /**
     * Each helper stays bound to the layout manager it was first created with and is reused for
     * later calls.
     */
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (this.horizontalHelper == null) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            OrientationHelper helperHorizontal = this.horizontalHelper;
            int daX = helperHorizontal.getDecoratedStart(targetView);
            int lineX = helperHorizontal.getStartAfterPadding();
            // Example: decorated start 120 with left padding 20 gives 100, so scrolling 100
            // forward brings the child's start to the padding line.
            out[0] = daX - lineX;

        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (this.verticalHelper == null) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            OrientationHelper helperVertical = this.verticalHelper;
            int daY = helperVertical.getDecoratedStart(targetView);
            int lineY = helperVertical.getStartAfterPadding();
            out[1] = daY - lineY;

        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * For a LinearLayoutManager, this returns the first visible child when its decorated end is
     * positive and at least half of its decorated size. Otherwise it returns the next child.
     */
    public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
            // When the last item is fully visible, or nothing is visible, null is returned and no
            // snap happens at the end of the list.
            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstChild == -1 || isLastItem) {
                return null;
            }
            View childDaX = layoutManager.findViewByPosition(firstChild);
            // Example: decorated width 200 gives 100. A child whose end is at 80 is passed over
            // for the next one, while an end at 120 keeps this child.
            int daY = helper.getDecoratedMeasurement(childDaX) / 2;

            if (helper.getDecoratedEnd(childDaX) >= daY && helper.getDecoratedEnd(childDaX) > 0) {
                return childDaX;
            } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.getItemCount() - 1) {
                return layoutManager.findViewByPosition(firstChild + 1);
            } else {
                return null;
            }
        } else {
            // Layout managers that are not linear use the parent class's own snap search.
            return super.findSnapView(layoutManager);
        }
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // Horizontal scrolling is checked first. Any other linear manager falls to the
            // vertical helper, even one that scrolls neither way.
            if (layoutManager.canScrollHorizontally()) {
                if (this.horizontalHelper == null) {
                    this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                return findCenterView(layoutManager, this.horizontalHelper);
            } else {
                if (this.verticalHelper == null) {
                    this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                }
                return findCenterView(layoutManager, this.verticalHelper);
            }
        }
        return super.findSnapView(layoutManager);
    }

}
