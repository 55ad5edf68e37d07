/*
 * Binds style-7 bookstore sections as a horizontally scrolling four-row grid of most-searched
 * entries, taken from getMostSearchedBeans rather than getItems. ShelfAdapter instances are cached
 * per position in owner.searchGridAdapters, and their clicks go through a CallbackDispatcher
 * carrying this delegate and the section bean. The newest grid manager is kept in
 * owner.gridLayoutManager.
 */
package app.bookstore;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.dispatch.CallbackDispatcher;

public final class BookstoreSearchGridDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter owner;

    public BookstoreSearchGridDelegate(BookstoreBannerAdapter fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean matches(Object data) {
        return ((BookstoreV2Bean) data).getStyle() == 7;
    }

    @Override
    public int getLayoutRes() {
        return 2131558691;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder ctx, Object data, int position) {
        BookstoreV2Bean bean = (BookstoreV2Bean) data;
        ctx.itemView.setTag(bean.getTrace());
        TextView headerTitle = ctx.findViewById(2131363268);
        RecyclerView rv = ctx.findViewById(2131363446);
        rv.setNestedScrollingEnabled(false);
        headerTitle.setText(bean.getTitle());
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (manager == null) {
            // With HORIZONTAL orientation the span count of 4 sets the number of rows, and items
            // fill each four-item column before moving right. owner.hiddenPagerIds is attached
            // here, so a view gets it only once, when the view first receives a layout manager.
            owner.gridLayoutManager = new GridLayoutManager(ctx.itemView.getContext(), 4);
            owner.gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            rv.setLayoutManager(owner.gridLayoutManager);
            owner.hiddenPagerIds.attachToRecyclerView(rv);
        }
        // With no cache entry, an adapter is built and cached. A view without an adapter gets the
        // cached one. A view holding a ShelfAdapter whose spanCount differs from the cached
        // adapter's is switched to the cached one.
        if (owner.searchGridAdapters.get(position) == null) {
            ShelfAdapter shelfAdapter = new ShelfAdapter(bean.getMostSearchedBeans(), position);
            shelfAdapter.loadingState = new CallbackDispatcher(19, this, bean);
            rv.setAdapter(shelfAdapter);
            owner.searchGridAdapters.put(position, shelfAdapter);
        } else if (rv.getAdapter() == null) {
            rv.setAdapter((RecyclerView.Adapter) owner.searchGridAdapters.get(position));
        } else if (rv.getAdapter() != null && rv.getAdapter() instanceof ShelfAdapter) {
            if (((ShelfAdapter) owner.searchGridAdapters.get(position)).spanCount !=
                    ((ShelfAdapter) rv.getAdapter()).spanCount) {
                rv.setAdapter((RecyclerView.Adapter) owner.searchGridAdapters.get(position));
            }
        }
    }
}
