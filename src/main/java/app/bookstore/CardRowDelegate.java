/*
 * Binds a style-3 section: a header plus a horizontal RecyclerView of cards sized from the screen
 * width. Each bind stores the row's list in the host's shared recyclerView field, so that field
 * refers to the most recently bound row. Adapters are cached per adapter position in the host's
 * tags map and reused when the row is bound again. After binding, the attached adapter gets a
 * CardClickData for this delegate and bean, and the header gets a click dispatcher.
 */
package app.bookstore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.utils.DeviceUtils;

import java.util.HashMap;

import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.util.DensityUtils;

public final class CardRowDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter host;

    public CardRowDelegate(BookstoreBannerAdapter host) {
        this.host = host;
    }

    @Override
    public boolean matches(Object obj) {
        return ((BookstoreV2Bean) obj).getStyle() == 3;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_discover_style_3;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder holder, Object obj, int position) {
        final BookstoreV2Bean data = (BookstoreV2Bean) obj;
        View header;
        HashMap<Integer, ScrollableBookSection> adapterMap;
        ScrollableBookSection adapterData;
        holder.itemView.setTag(data.getTrace());
        // bindSectionHeader returns the header view, which gets its click listener at the end of
        // the bind.
        header = BookstoreBannerAdapter.bindSectionHeader(holder, data);
        adapterMap = ((BookstoreBannerAdapter) this.host).tags;
        final int device_width = ((BookstoreBannerAdapter) this.host).screenWidth;
        ((BookstoreBannerAdapter) this.host).recyclerView = (RecyclerView) holder.findView(R.id.rcvList_2);
        ((BookstoreBannerAdapter) this.host).recyclerView.setNestedScrollingEnabled(false);
        // A recycled row keeps its layout manager; only a fresh list gets a new horizontal one,
        // stored on the host.
        if (((BookstoreBannerAdapter) this.host).recyclerView.getLayoutManager() == null) {
            ((BookstoreBannerAdapter) this.host).secondLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
            ((BookstoreBannerAdapter) this.host).secondLayoutManager.setOrientation(0);
            ((BookstoreBannerAdapter) this.host).recyclerView.setLayoutManager(((BookstoreBannerAdapter) this.host).secondLayoutManager);
        }

        adapterData = adapterMap.get(position);
        if (adapterData == null) {
            int itemWidth;
            if (DeviceUtils.isTablet()) {
                // On a tablet each card takes 40% of the screen, e.g. 2000 px wide gives itemWidth
                // 800.
                itemWidth = (int) (device_width * 0.4f);
            } else {
                // On a phone, e.g. screenWidth 1080 and smallSpacing 120 give itemWidth 960.
                itemWidth = device_width - ((BookstoreBannerAdapter) this.host).smallSpacing;
            }
            ((BookstoreBannerAdapter) this.host).cardPool.attachToRecyclerView(((BookstoreBannerAdapter) this.host).recyclerView);
            ((BookstoreBannerAdapter) this.host).recyclerView.setTag(Boolean.TRUE);
            // The constructor receives the items, itemWidth minus 18dp, 1.08 times that, the
            // position and itemWidth as a share of the screen; for 960 px at 3x density: 906, 978
            // (978.48 truncated), position and about 0.889.
            adapterData = new ScrollableBookSection(data.getItems(),
                    itemWidth - DensityUtils.dpToPx(18.0f),
                    (int) ((itemWidth - DensityUtils.dpToPx(18.0f)) * 1.08f)
                    , position, itemWidth / ((float) device_width));
            ((BookstoreBannerAdapter) this.host).recyclerView.setAdapter(adapterData);
            adapterMap.put(position, adapterData);
        } else if (((BookstoreBannerAdapter) this.host).recyclerView.getAdapter() == null) {
            ((BookstoreBannerAdapter) this.host).recyclerView.setAdapter(adapterData);
        } else if (((BookstoreBannerAdapter) this.host).recyclerView.getAdapter() instanceof ScrollableBookSection) {
            // An attached ScrollableBookSection with the same columnCount stays in place even if
            // it was cached for another position.
            if (((ScrollableBookSection) adapterData).columnCount != ((ScrollableBookSection) ((BookstoreBannerAdapter) this.host).recyclerView.getAdapter()).columnCount) {
                ((BookstoreBannerAdapter) this.host).recyclerView.setAdapter(adapterData);
            }
        }

        // The click data is rebuilt each bind so it always carries the current bean and the
        // adapter actually attached.
        if (((BookstoreBannerAdapter) this.host).recyclerView.getAdapter() instanceof ScrollableBookSection) {
            ((ScrollableBookSection) ((BookstoreBannerAdapter) this.host).recyclerView.getAdapter()).component = new CardClickData(this, (ScrollableBookSection) ((BookstoreBannerAdapter) this.host).recyclerView.getAdapter(), data);
        }
        header.setOnClickListener(new ClickDispatcher(28, this, data));
    }
}
