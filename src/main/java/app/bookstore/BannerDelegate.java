/*
 * Binds a style-5 bookstore section to a BannerViewPager that shows the section's books in pages
 * of four. Each bind tags the row with the section trace, styles the card, wires the section click
 * and records the banner against its bean in the host's pagerCache. The host's recycledHolders set
 * tells whether this banner view already has an adapter, so a first bind calls create() and later
 * binds call refreshData().
 */
package app.bookstore;

import android.view.View;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.discover.BookstoreAdapter;
import com.calvotia.read.ui.me.PageIndicator;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.util.DensityUtils;

/**
 * Row delegate chosen for beans whose style is 5, inflating the style-5 layout; its rows
 * themselves are not clickable.
 */
public final class BannerDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter host;

    public BannerDelegate(BookstoreBannerAdapter host) {
        this.host = host;
    }

    @Override
    public boolean matches(Object obj) {
        return ((BookstoreV2Bean) obj).getStyle() == 5;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_discover_style_5;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder holder, Object obj, int position) {
        final BookstoreV2Bean data = (BookstoreV2Bean) obj;
        BannerViewPager banner;
        Set recycledSet;
        holder.itemView.setTag(data.getTrace());
        BookstoreBannerAdapter.applyCardStyle(this.host, holder.itemView);
        BookstoreBannerAdapter.bindSectionClick(this.host, holder, data);
        banner = (BannerViewPager) holder.findView(R.id.vpBanner);
        recycledSet = ((BookstoreBannerAdapter) this.host).recycledHolders;
        // Rows whose layout lacks the banner still get the tag, card style and section click
        // above, but no pages.
        if (banner == null) {
            return;
        }

        ((BookstoreBannerAdapter) this.host).pagerCache.put(banner, data);

        // Split the non-null items into pages of four; a trailing partial page is dropped
        List<BookstoreV2Bean.BookstoreV2DTO> items = data.getItems();
        List<List<BookstoreV2Bean.BookstoreV2DTO>> pages = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            List<BookstoreV2Bean.BookstoreV2DTO> validItems = new ArrayList<>();
            for (BookstoreV2Bean.BookstoreV2DTO dto : items) {
                if (dto != null) validItems.add(dto);
            }

            // Up to four items form a single page, even when it has fewer than four.
            if (validItems.size() <= 4) {
                pages.add(new ArrayList<>(validItems));
            } else {
                // Rounds down to a multiple of four: 10 items give loopEnd 8, so pages hold items
                // 0-3 and 4-7 and items 8 and 9 are not shown; 5 items give one page of four.
                int loopEnd = validItems.size() - (validItems.size() % 4);
                for (int i = 0; i < loopEnd; i += 4) {
                    List<BookstoreV2Bean.BookstoreV2DTO> pageList = validItems.subList(i, i + 4);
                    // subList is a view over validItems, so each page is copied into its own list.
                    pages.add(new ArrayList<>(pageList));
                }
            }
        }

        final List<List<BookstoreV2Bean.BookstoreV2DTO>> finalPages = pages;

        boolean hasItems = !finalPages.isEmpty();
        if (!hasItems) {
            banner.setVisibility(View.GONE);
            // A banner that already has an adapter is cleared so it stops showing the previous
            // section's pages; a banner never set up is only hidden.
            if (recycledSet.contains(banner)) {
                banner.refreshData(new ArrayList<>());
            }
        } else {
            banner.setVisibility(View.VISIBLE);
            // Swiping and the indicator are enabled only when there is more than one page to move
            // between.
            boolean canScroll = pages.size() > 1;

            banner.setCanLoop(false);
            banner.setAutoPlay(false);
            banner.setUserInputEnabled(canScroll);
            PageIndicator indicator = new PageIndicator(banner.getContext());
            banner.setIndicatorView(indicator);
            // 0 is the value of View.VISIBLE.
            banner.setIndicatorVisibility(canScroll ? 0 : View.GONE);
            int indicatorGap = DensityUtils.dpToPx(3.0f);
            banner.setIndicatorSliderGap(indicatorGap);

            // On its first bind, a banner gets the section adapter, receives its pages through create()
            // and is recorded in recycledSet. Later binds pass the pages through refreshData() instead.
            if (!recycledSet.contains(banner)) {
                banner.setAdapter(new BookstoreAdapter(new BannerClickListener(this.host, banner)));
                banner.setCanLoop(false);
                banner.setAutoPlay(false);
                banner.setUserInputEnabled(canScroll);
                indicator = new PageIndicator(banner.getContext());
                banner.setIndicatorView(indicator);
                banner.setIndicatorVisibility(canScroll ? 0 : View.GONE);
                indicatorGap = DensityUtils.dpToPx(3.0f);
                banner.setIndicatorSliderGap(indicatorGap);
                // create() receives a copy, so later changes to finalPages do not reach the
                // banner's list.
                banner.create(new ArrayList<>(finalPages));
                recycledSet.add(banner);
            } else {
                banner.refreshData(new ArrayList<>(finalPages));
            }

            // Looping and auto-play are off, and stopLoop() is called after each bind so the
            // banner does not advance on its own.
            banner.stopLoop();
        }
    }

}
