/*
 * Callback receiving a scroll direction change along with the view that scrolled.
 */
package app.ui.tabs;

import com.calvotia.read.ui.widget.RvScrollDirectionView;

public interface ScrollDirectionListener {
    public void onScrollDirection(RvScrollDirectionView.ScrollDirectionEnum direction, RvScrollDirectionView view);
}
