/*
 * Forwards paging events from the view pager to the banner's own listener `j` and view `d`,
 * converting virtual positions to real ones with PagerUtils. On selection it also stores the real
 * position in `banner.a`. When a looping pager reaches either end of its 10000-position range, it
 * jumps back without animation.
 */
package adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.BannerViewPager;

import pager.PagerUtils;
import widget.BaseCustomView;

public final class BannerPageChangeListener extends ViewPager2.b_2 {

    public final BannerViewPager banner;

    public BannerPageChangeListener(BannerViewPager banner) {
        this.banner = banner;
    }

    @Override
    public final void a(int state) {
        ViewPager2.b_2 pS = banner.j;
        if (pS != null) {
            pS.a(state);
        }
    }

    @Override
    public final void b(int pos, float offset, int offsetPx) {
        int itemCount = banner.i.items.size();
        int realCurPos = PagerUtils.getRealPosition(pos, itemCount);
        // With no items, nothing is forwarded, so listeners never see a position computed from an
        // empty list.
        if (itemCount > 0) {
            ViewPager2.b_2 pS = banner.j;
            if (pS != null) {
                pS.b(realCurPos, offset, offsetPx);
            }
            BaseCustomView baseVH = banner.d;
            if (baseVH != null) {
                baseVH.onPageScrolled(realCurPos, offset, offsetPx);
            }
        }
    }

    @Override
    public final void c(int position) {
        int itemCount = banner.i.items.size();
        boolean canLoop = banner.g.a().b;
        int realCurPos = PagerUtils.getRealPosition(position, itemCount);
        // Stored before the listeners are called, so `j` and `d` both receive the updated
        // `banner.a`.
        banner.a = realCurPos;
        // On reaching either end of the looping range, jump back without animation
        if (itemCount > 0 && canLoop && (position == 0 || position == (10000 - 1))) {
            if (banner.f()) {
                // The jump lands near the middle of the range, at realCurPos past a multiple of
                // the item count. For example, with 3 items and real position 1, the target is
                // 5000 - 2 + 1 = 4999.
                banner.f.c(5000 - 5000 % banner.i.items.size() + realCurPos, false);
            } else {
                banner.f.c(realCurPos, false);
            }
        }
        ViewPager2.b_2 pS = banner.j;
        if (pS != null) {
            pS.c(banner.a);
        }
        BaseCustomView baseVH = banner.d;
        if (baseVH != null) {
            baseVH.onPageSelected(banner.a);
        }
    }

}
