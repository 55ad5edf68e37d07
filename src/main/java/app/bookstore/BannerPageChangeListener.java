/*
 * Reacts to the banner pager selecting a page by updating the owning discover tab's exposure state
 * and asking the tab to report banner exposure. The item and click handler come from the adapter
 * passed in. A missing handler or item ends the call with no change.
 */
package app.bookstore;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.zhpan.bannerview.BannerViewPager;

import app.ui.tabs.BookstoreItemClickHandler;
import app.ui.tabs.TabDiscoverChildFragment;

public final class BannerPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final BookstoreBannerAdapter fragment;
    public final BannerViewPager bannerPager;

    public BannerPageChangeListener(BookstoreBannerAdapter fragment, BannerViewPager bannerPager) {
        super();
        this.fragment = fragment;
        this.bannerPager = bannerPager;
    }

    @Override
    public final void onPageSelected(int position) {
        BookstoreBannerAdapter fragment = this.fragment;
        BubbleBannerItem item = fragment.getBubbleItem(position);
        BookstoreItemClickHandler clickHandler = fragment.sharedState;
        if (clickHandler == null || item == null) {
            return;
        }

        BookstoreV2Bean bean = (BookstoreV2Bean)fragment.pagerCache.get(bannerPager);
        TabDiscoverChildFragment tabDiscChldFragment = clickHandler.owner;

        // When the tab already holds this same banner and its shown flag is set, only the flag is
        // cleared before reporting. Otherwise the tab records the new item and position and takes
        // a fresh token.
        if (tabDiscChldFragment.isSameBanner(item, position) && tabDiscChldFragment.bannerShown) {
            tabDiscChldFragment.bannerShown = false;
            tabDiscChldFragment.reportBannerExposure();
        } else {
            tabDiscChldFragment.bannerShown = false;
            tabDiscChldFragment.exposedBanner = item;
            tabDiscChldFragment.bannerPosition = position;
            // This is a prefix increment. With bannerSeq at 4, both bannerSeq and bannerToken
            // become 5, so each newly recorded banner gets a token one higher than the last.
            tabDiscChldFragment.bannerToken = tabDiscChldFragment.bannerSeq += 1L;
            tabDiscChldFragment.reportBannerExposure();
        }
    }
}
