/*
 * Binds a style-10 recommendation section to a horizontal list of books. The layout manager is
 * created once per RecyclerView and kept on the host, and a GridBookAdapter is cached per adapter
 * position in the host's listeners map. Each bind sets a new BookClickCallback holding this
 * delegate and the bean on the attached adapter, and that callback opens the tapped book's
 * details.
 */
package app.bookstore;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.HashMap;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class RecommendRowDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter host;

    public RecommendRowDelegate(BookstoreBannerAdapter host) {
        this.host = host;
    }

    @Override
    public boolean matches(Object obj) {
        return ((BookstoreV2Bean) obj).getStyle() == 10;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_discover_style_10;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder holder, Object obj, int position) {
        final BookstoreV2Bean data = (BookstoreV2Bean) obj;
        HashMap<Integer, GridBookAdapter> adapterMap;
        GridBookAdapter adapterData;
        RecyclerView gridView;
        holder.itemView.setTag(data.getTrace());
        BookstoreBannerAdapter.applyCardStyle(this.host, holder.itemView);
        adapterMap = host.listeners;
        BookstoreBannerAdapter.bindSectionClick(this.host, holder, data);
        gridView = (RecyclerView) holder.findView(R.id.rvRecommend);
        // Padding is reapplied on each bind, before the layout manager check.
        BookstoreBannerAdapter.applyRecyclerPadding(this.host, gridView);
        if (gridView.getLayoutManager() == null) {
            host.fifthLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
            host.fifthLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gridView.setLayoutManager(host.fifthLayoutManager);
        }
        adapterData = adapterMap.get(position);
        if (adapterData == null) {
            // A new adapter is created only when this position has none cached; later binds reuse
            // it.
            adapterData = new GridBookAdapter(data.getItems(), position);
            gridView.setAdapter(adapterData);
            adapterMap.put(position, adapterData);
        } else if (gridView.getAdapter() instanceof GridBookAdapter) {
            // The cached adapter is set again when it is not the attached one or its displayMode
            // differs from the attached one.
            if (gridView.getAdapter() != adapterData
                    || adapterData.displayMode != ((GridBookAdapter) gridView.getAdapter()).displayMode) {
                gridView.setAdapter(adapterData);
            }
        } else {
            // Reached when the list has no adapter or one of another type.
            gridView.setAdapter(adapterData);
        }
        // The callback is rebuilt each bind so the clicked book is looked up in this bind's
        // section bean.
        if (gridView.getAdapter() instanceof GridBookAdapter) {
            ((GridBookAdapter) gridView.getAdapter()).itemClickListener = new BookClickCallback(this, data);
        }
    }

}
