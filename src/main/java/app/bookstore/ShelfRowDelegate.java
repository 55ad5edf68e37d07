/*
 * Binds shelf rows (style 8) in the bookstore feed: a card with a section click and a horizontal
 * RecyclerView showing the bean's items through a ShelfHeaderSection adapter. Adapters are cached
 * per list position in the shared adapter's handlers map and reattached to recycled views when
 * needed. The item callback is replaced on every bind so it refers to the current section bean.
 */
package app.bookstore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.dispatch.CallbackDispatcher;

import java.util.HashMap;
import com.calvotia.read.R;

public final class ShelfRowDelegate implements ItemDelegate {
    public final BookstoreBannerAdapter fragment;

    public ShelfRowDelegate(BookstoreBannerAdapter fragment) {
        this.fragment = fragment;
    }

    @Override // ui.click.ItemDelegate
    public final boolean isItemClickable() {
        return false;
    }

    @Override // ui.click.ItemDelegate
    public final boolean matches(Object obj) {
        return ((BookstoreV2Bean)obj).getStyle() == 8;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_shelf_row;
    }
    @Override
    public final void bindItem(ItemHolder holder, Object bean, int position) {
        BookstoreV2Bean bean2 = (BookstoreV2Bean)bean;
        holder.itemView.setTag(bean2.getTrace());
        View itemView = holder.itemView;
        // Card style and section click come from the shared adapter's static helpers, as in the
        // other shelf delegates.
        BookstoreBannerAdapter.applyCardStyle(this.fragment, itemView);
        HashMap<Integer, ShelfHeaderSection> map = this.fragment.handlers;
        BookstoreBannerAdapter.bindSectionClick(this.fragment, holder, bean2);
        RecyclerView containerView = holder.findView(R.id.container_view);
        // A layout manager is created only once per RecyclerView; the shared field keeps the most
        // recently created one.
        if (containerView.getLayoutManager() == null) {
            this.fragment.fourthLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
            this.fragment.fourthLayoutManager.setOrientation(0);
            containerView.setLayoutManager((RecyclerView.LayoutManager) this.fragment.fourthLayoutManager);
        }
        ShelfHeaderSection henderadapter = map.get(position);
        if (henderadapter == null) {
            // A position's adapter keeps the items it was built with, because later binds at that
            // position find it in the cache.
            ShelfHeaderSection section = new ShelfHeaderSection(bean2.getItems(), position);
            containerView.setAdapter(section);
            map.put(position, section);
        } else if (!(containerView.getAdapter() instanceof ShelfHeaderSection)) {
            containerView.setAdapter(henderadapter);
        } else {
            ShelfHeaderSection currentHeaderAdapter = (ShelfHeaderSection) containerView.getAdapter();
            // Between two ShelfHeaderSection adapters, only a different columns value makes the
            // cached one replace the current one.
            if (henderadapter.columns != currentHeaderAdapter.columns) {
                containerView.setAdapter(henderadapter);
            }
        }
        // The callback, built with code 27, goes to whichever adapter ends up on the view.
        if (containerView.getAdapter() instanceof ShelfHeaderSection) {
            ((ShelfHeaderSection) containerView.getAdapter()).delegate = new CallbackDispatcher(27, this, bean2);
        }
    }
}
