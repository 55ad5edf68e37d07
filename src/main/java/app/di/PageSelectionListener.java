package app.di;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.MainActivity;

/** Page callback for MainActivity's pager that keeps the banner view model's index in sync. */
public final class PageSelectionListener extends ViewPager2.b_2 {
    public final MainActivity activity;
    public PageSelectionListener(MainActivity a) { this.activity = a; }
    @Override
    public void c(int position) {
        if (activity.bannerViewModel == null) return;
        // Both branches end with hasRequested false and currentIndex equal to position. Exposure
        // is tracked for every selection.
        if (activity.bannerViewModel.hasRequested && position == activity.bannerViewModel.currentIndex) {
            activity.bannerViewModel.hasRequested = false;
        } else {
            activity.bannerViewModel.hasRequested = false;
            activity.bannerViewModel.currentIndex = position;
        }
        activity.trackBannerExposure();
    }
}
