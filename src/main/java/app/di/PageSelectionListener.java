package app.di;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.MainActivity;

/** Page callback for MainActivity's pager that keeps the banner view model's index in sync. */
public final class PageSelectionListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public PageSelectionListener(MainActivity a) { this.activity = a; }
    @Override
    public void onPageSelected(int position) {
        if (activity.getBubbleViewModel() == null) return;
        // Both branches end with pending false and currentIndex equal to position. Exposure
        // is tracked for every selection.
        if (activity.getBubbleViewModel().getPending() && position == activity.getBubbleViewModel().getCurrentIndex()) {
            activity.getBubbleViewModel().setPending(false);
        } else {
            activity.getBubbleViewModel().setPending(false);
            activity.getBubbleViewModel().setCurrentIndex(position);
        }
        activity.reportBannerExposure();
    }
}
