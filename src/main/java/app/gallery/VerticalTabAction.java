/*
 * Runnable whose action number picks one step on a VerticalTabLayout. Actions 0 and 2 animate the
 * indicator to the selected tab and post the next step to the tab list. This makes a chain 0, then
 * 2, then 3, with each step running on a later pass of the tab list's queue.
 */
package app.gallery;

import com.calvotia.read.ui.widget.VerticalTabLayout;

public class VerticalTabAction implements Runnable {

    public final int action;
    public final VerticalTabLayout layout;

    public VerticalTabAction(VerticalTabLayout layout, int action) {
        this.action = action;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Action 1 resets to the first tab. Action 3, and any number not listed, syncs the
        // indicator and ends the chain.
        switch (action) {
            case 0:
                layout.animateIndicatorToSelected(false, true);
                layout.tabList.post(new VerticalTabAction(layout, 2));
                break;
            case 1:
                VerticalTabLayout.resetToFirstTab(layout);
                break;
            case 2:
                layout.animateIndicatorToSelected(false, true);
                layout.tabList.post(new VerticalTabAction(layout, 3));
                break;
            default:
                layout.syncIndicator();
                break;
        }
    }
}
