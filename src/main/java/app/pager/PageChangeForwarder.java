/*
 * Adapts a PageChangeListener to ViewPager2's callback. Scroll progress and page selection pass
 * straight through, while scroll-state changes are dropped. The listener is fixed at construction.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeForwarder extends ViewPager2.OnPageChangeCallback {

    public final PageChangeListener listener;

    public PageChangeForwarder(PageChangeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.listener.onPageSelected(position);
    }
}
