/*
 * Binds horizontal shelf rows (style 11) in the bookstore feed. Each row holds a horizontal
 * RecyclerView whose RankingBookSection adapter is cached per list position in the shared
 * adapter's visibilities map, so scrolling back to a row reuses its adapter instead of rebuilding
 * it. The click listener is replaced on every bind so it always refers to the section bean being
 * shown.
 */
package app.bookstore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;

import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import java.util.HashMap;
import com.calvotia.read.R;

public final class HorizontalShelfDelegate implements ItemDelegate {
    public final BookstoreBannerAdapter fragment;

    public HorizontalShelfDelegate(BookstoreBannerAdapter fragment) {
        this.fragment = fragment;
    }

    @Override // ui.click.ItemDelegate
    public final boolean isItemClickable() {
        return false;
    }

    @Override // ui.click.ItemDelegate
    public final boolean matches(Object obj) {
        return ((BookstoreV2Bean)obj).getStyle() == 11;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_horizontal_shelf;
    }
    @Override
    public final void bindItem(ItemHolder holder, Object bean, int position) {
        BookstoreV2Bean bean2 = (BookstoreV2Bean)bean;
        holder.itemView.setTag(bean2.getTrace());
        View itemView = holder.itemView;
        // Card styling and the section click both come from static helpers on the shared adapter.
        BookstoreBannerAdapter.applyCardStyle(this.fragment, itemView);
        HashMap<Integer, RankingBookSection> map = this.fragment.visibilities;
        BookstoreBannerAdapter.bindSectionClick(this.fragment, holder, bean2);
        RecyclerView containerView = holder.findView(R.id.container_view_0507);
        BookstoreBannerAdapter.applyRecyclerPadding(this.fragment, containerView);
        // A layout manager is created only for a RecyclerView that has none yet; the shared field
        // then points to the most recently created one.
        if (containerView.getLayoutManager() == null) {
            this.fragment.sixthLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
            this.fragment.sixthLayoutManager.setOrientation(0);
            containerView.setLayoutManager((RecyclerView.LayoutManager) this.fragment.sixthLayoutManager);
        }
        // The cache key is the list position, so a position keeps the adapter and items it was
        // first built with.
        RankingBookSection presectionAdpter = map.get(position);
        if (presectionAdpter == null) {
            // A new adapter is built from the bean's items and stored under this position for
            // later binds.
            RankingBookSection adapter = new RankingBookSection(bean2.getItems(), position);
            containerView.setAdapter(adapter);
            map.put(position, adapter);
        } else if (containerView.getAdapter() instanceof RankingBookSection) {
            RankingBookSection presectinAdapter = (RankingBookSection) containerView.getAdapter();
            // The cached adapter is reattached only when it is not already the adapter on the view.
            if (presectionAdpter != presectinAdapter) {
                containerView.setAdapter(presectionAdpter);
            }
        } else {
            // Reached when the view has no adapter or one of another type, so the cached adapter
            // is attached as is.
            containerView.setAdapter(presectionAdpter);
        }
        // The listener is set after the adapter is chosen, so whichever adapter ends up on the
        // view gets it.
        if (containerView.getAdapter() instanceof RankingBookSection) {
            ((RankingBookSection) containerView.getAdapter()).itemClickListener = new BookGalleryClickListener(this, bean2);
        }
    }
}
