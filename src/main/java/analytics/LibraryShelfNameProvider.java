/*
 * Names the library tab for tracking from its ViewPager2: page 0, or no pager, gives library_shelf
 * and any other page gives library_viewed; the pager is cleared on detach.
 */
package analytics;

import com.calvotia.track.page.PageNameFactor;

import androidx.viewpager2.widget.ViewPager2;

public class LibraryShelfNameProvider implements PageNameFactor {

    public ViewPager2 pager;

    @Override
    public void onDetachedView() {
        this.pager = null;
    }

    @Override
    public boolean isPageTrackable(String screenName) {
        return "TabLibraryFragment".equals(screenName);
    }

    @Override
    public String getTrackPageName(String screenName) {
        return this.pager == null ? "library_shelf" : this.pager.getCurrentItem() == 0 ? "library_shelf" : "library_viewed";
    }
}
