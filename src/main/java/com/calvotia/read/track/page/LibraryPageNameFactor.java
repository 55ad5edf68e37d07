/*
 * Names the library tab by its pager page: position 0 maps to library_shelf and any other position
 * to library_viewed. The pager comes from bindExtraData and is cleared on detach.
 */
package com.calvotia.read.track.page;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotia.track.page.PageNameFactor;

public class LibraryPageNameFactor implements PageNameFactor {
    public static final String LIBRARY_READING = "library_shelf";
    public static final String LIBRARY_VIEWED = "library_viewed";

    private ViewPager2 viewPager;


    @Override
    public boolean isPageTrackable(String pageName) {
        return "TabLibraryFragment".equals(pageName);
    }

    @Override
    public String getTrackPageName(String pageName) {
        // With no bound pager, the shelf name is reported, the same as for position 0.
        if (viewPager == null) {
            return LIBRARY_READING;
        } else {
            return viewPager.getCurrentItem() == 0 ? LIBRARY_READING : LIBRARY_VIEWED;
        }
    }

    @Override
    public void onDetachedView() {
        viewPager = null;
    }


    public void bindExtraData(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

}
