/*
 * Keeps the bubble banner view model's current index in step with the pager and reports banner
 * exposure after every page selection.
 */
package app.glue;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.MainActivity;
import com.calvotia.read.ui.bubble.BubbleBannerViewModel;

public final class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MainActivity owner = this.activity;
        BubbleBannerViewModel viewModel = owner.getBubbleViewModel();
        if (viewModel == null) {
            return;
        }
        // When a pending selection lands on the index already stored, only the pending flag is
        // cleared; otherwise the new position is stored as well.
        boolean shouldResetState = viewModel.getPending() && position == viewModel.getCurrentIndex();
        if (shouldResetState) {
            viewModel.setPending(false);
        } else {
            viewModel.setPending(false);
            viewModel.setCurrentIndex(position);
        }
        owner.reportBannerExposure();
    }
}
