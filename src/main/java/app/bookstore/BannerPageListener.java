/*
 * Reacts to page changes of a banner ViewPager2 and passes the selected banner on to the discover
 * fragment for exposure tracking. It reads the item through HomeBannerAdapter and reaches the
 * fragment via the adapter's themeConfig callback. It updates the fragment's banner fields before
 * calling trackBannerExposure.
 */
package app.bookstore;

import androidx.viewpager2.widget.ViewPager2;

import app.discover.AdapterCallback;

import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.fragment.TabDiscoverChildFragment;
import com.zhpan.bannerview.BannerViewPager;

public final class BannerPageListener extends ViewPager2.b_2 {
    public final BannerViewPager bannerPager;
    public final HomeBannerAdapter bookstoreAdapter;

    public BannerPageListener(HomeBannerAdapter bookstoreAdapter, BannerViewPager bannerViewPager) {
        this.bookstoreAdapter = bookstoreAdapter;
        this.bannerPager = bannerViewPager;
    }

    @Override
    public void c(int i) {
        HomeBannerAdapter bookstore = this.bookstoreAdapter;
        BubbleBannerItem bubbleItem = bookstore.getBubbleItem(i);
        AdapterCallback adapterCallback = bookstore.themeConfig;
        if (adapterCallback != null && bubbleItem != null) {
            BookstoreV2Bean bean = (BookstoreV2Bean) bookstore.pagerRefs.get(this.bannerPager);
            TabDiscoverChildFragment fragment = adapterCallback.fragment;
            // The same banner at the same index with hasBanner set only clears the flag and tracks
            // again, leaving the sequence untouched.
            if (fragment.isSameBanner(bubbleItem, i) && fragment.hasBanner) {
                fragment.hasBanner = false;
                fragment.trackBannerExposure();
            } else {
                // Any other case is treated as a new banner, which increments bannerSeq and copies
                // it into bannerVersion. For example, a bannerSeq of 4 becomes 5, and both fields
                // then read 5.
                fragment.hasBanner = false;
                fragment.currentBanner = bubbleItem;
                fragment.bannerIndex = i;
                long j2 = fragment.bannerSeq + 1;
                fragment.bannerSeq = j2;
                fragment.bannerVersion = j2;
                fragment.trackBannerExposure();

            }

        }

    }
}
