package analytics;

import androidx.viewpager2.widget.ViewPager2;

public class LibraryShelfNameProvider implements tracking.TrackerComponent {

    public ViewPager2 pager;

    @Override
    public void reset() {
        this.pager = null;
    }

    @Override
    public boolean matches(String screenName) {
        return "TabLibraryFragment".equals(screenName);
    }

    @Override
    public String getPageName(String screenName) {
        // Page 0 or no pager gives library_shelf. Any other page gives library_viewed.
        return this.pager == null ? "library_shelf" : this.pager.getCurrentItem() == 0 ? "library_shelf" : "library_viewed";
    }
}
