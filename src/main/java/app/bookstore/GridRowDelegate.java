/*
 * Binds a style-7 section to a horizontal four-row grid of ranked books taken from the bean's
 * most-searched list. The grid's layout manager is created once per RecyclerView and stored on the
 * host; titlePool is attached at that moment. Adapters are cached per adapter position in the
 * host's pageStates map, and each bind sets a fresh CallbackDispatcher on the attached adapter so
 * clicks carry the current bean.
 */
package app.bookstore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.HashMap;

import app.dispatch.CallbackDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

/**
 * Row delegate for style 7; the row is not clickable itself, only the section click and its grid
 * items.
 */
public final class GridRowDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter host;

    public GridRowDelegate(BookstoreBannerAdapter host) {
        this.host = host;
    }

    @Override
    public boolean matches(Object obj) {
        return ((BookstoreV2Bean) obj).getStyle() == 7;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_discover_style_7;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder holder, Object obj, int position) {
        final BookstoreV2Bean data = (BookstoreV2Bean) obj;
        HashMap<Integer, RankedBookSection> adapterMap;
        RankedBookSection adapterData;
        RecyclerView gridView;
        holder.itemView.setTag(data.getTrace());
        BookstoreBannerAdapter.applyCardStyle(this.host, holder.itemView);
        adapterMap = ((BookstoreBannerAdapter) this.host).pageStates;
        BookstoreBannerAdapter.bindSectionClick((BookstoreBannerAdapter) this.host, holder, data);
        gridView = (RecyclerView) holder.findView(R.id.rcvList);
        gridView.setNestedScrollingEnabled(false);
        // With horizontal orientation the span count of 4 is the number of rows, so items fill
        // columns of four.
        if (gridView.getLayoutManager() == null) {
            ((BookstoreBannerAdapter) this.host).gridLayoutManager = new GridLayoutManager(holder.itemView.getContext(), 4);
            ((BookstoreBannerAdapter) this.host).gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            gridView.setLayoutManager(((BookstoreBannerAdapter) this.host).gridLayoutManager);
            ((BookstoreBannerAdapter) this.host).titlePool.attachToRecyclerView(gridView);
        }
        adapterData = adapterMap.get(position);
        if (adapterData == null) {
            // The grid is filled from getMostSearchedBeans(), not getItems() as the other sections
            // are.
            adapterData = new RankedBookSection(data.getMostSearchedBeans(), position);
            gridView.setAdapter(adapterData);
            adapterMap.put(position, adapterData);
        } else if (!(gridView.getAdapter() instanceof RankedBookSection)) {
            gridView.setAdapter(adapterData);
        } else if (gridView.getAdapter() instanceof RankedBookSection) {
            // Same-typed adapters with equal columnCount are kept, so the attached one is not
            // replaced even when it came from another position.
            if (((RankedBookSection) adapterData).columnCount != ((RankedBookSection) gridView.getAdapter()).columnCount) {
                gridView.setAdapter(adapterData);
            }
        }
        // The dispatcher is replaced on every bind so clicks use this bind's bean rather than one
        // from a recycled row.
        if (gridView.getAdapter() instanceof RankedBookSection) {
            ((RankedBookSection) gridView.getAdapter()).delegate = new CallbackDispatcher(29, this, data);
        }
    }
}
