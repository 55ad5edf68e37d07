/*
 * Binds a style-4 section to a horizontal list of books from the bean's items. Padding is applied
 * to the list on every bind, while its layout manager is created once per RecyclerView and stored
 * on the host. Adapters are cached per adapter position in the host's sizes map and reattached
 * when needed, and the attached GridBookSection gets a new CallbackDispatcher bound to this
 * delegate and bean.
 */
package app.bookstore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;

import java.util.HashMap;

import app.dispatch.CallbackDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

public final class NovelRowDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter host;

    public NovelRowDelegate(BookstoreBannerAdapter host) {
        this.host = host;
    }

    @Override
    public boolean matches(Object obj) {
        return ((BookstoreV2Bean) obj).getStyle() == 4;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_discover_style_4;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder holder, Object obj, int position) {
        final BookstoreV2Bean data = (BookstoreV2Bean) obj;
        HashMap<Integer, GridBookSection> adapterMap;
        GridBookSection adapterData;
        RecyclerView gridView;
        holder.itemView.setTag(data.getTrace());
        BookstoreBannerAdapter.applyCardStyle(this.host, holder.itemView);
        adapterMap = ((BookstoreBannerAdapter) this.host).sizes;
        BookstoreBannerAdapter.bindSectionClick((BookstoreBannerAdapter) this.host, holder, data);
        gridView = (RecyclerView) holder.findView(R.id.rv_third);
        gridView.setNestedScrollingEnabled(false);
        // Padding is applied before the layout manager check, so recycled lists get it again on
        // each bind.
        BookstoreBannerAdapter.applyRecyclerPadding((BookstoreBannerAdapter) this.host, gridView);
        if (gridView.getLayoutManager() == null) {
            ((BookstoreBannerAdapter) this.host).thirdLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
            ((BookstoreBannerAdapter) this.host).thirdLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gridView.setLayoutManager(((BookstoreBannerAdapter) this.host).thirdLayoutManager);
        }
        adapterData = adapterMap.get(position);
        if (adapterData == null) {
            adapterData = new GridBookSection(data.getItems(), position);
            gridView.setAdapter(adapterData);
            adapterMap.put(position, adapterData);
        } else if (gridView.getAdapter() == null) {
            gridView.setAdapter(adapterData);
        } else if (gridView.getAdapter() instanceof GridBookSection) {
            if (((GridBookSection) adapterData).columnCount != ((GridBookSection) gridView.getAdapter()).columnCount) {
                gridView.setAdapter(adapterData);
            }
        }
        // When the attached adapter is not a GridBookSection, no dispatcher is set and this bind
        // wires no item clicks.
        if (gridView.getAdapter() instanceof GridBookSection) {
            ((GridBookSection) gridView.getAdapter()).delegate = new CallbackDispatcher(28, this, data);
        }
    }
}
