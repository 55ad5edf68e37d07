package app.glue;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.MainActivity;

public final class MainPageChangeListener extends ViewPager2.b_2 {

    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int position) {
        MainActivity owner = this.activity;
        com.calvotia.read.ui.bubble.d viewModel = owner.bubbleViewModel;
        if (viewModel == null) {
            return;
        }
        boolean shouldResetState = viewModel.skipNextSelection && position == viewModel.selectedPosition;
        if (shouldResetState) {
            viewModel.skipNextSelection = false;
        } else {
            viewModel.skipNextSelection = false;
            viewModel.selectedPosition = position;
        }
        owner.reportBannerExposure();
    }
}
