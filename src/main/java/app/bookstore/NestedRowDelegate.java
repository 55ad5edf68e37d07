/*
 * Binds nested-row sections (style 2): a section header plus a horizontal RecyclerView of
 * SummaryBookAdapter cards. Adapters are cached per list position in the shared adapter's
 * pageIndexes map, and the card size, derived from the screen width, is fixed when an adapter is
 * first built for a position. Each bind refreshes the item callback and header click so both carry
 * the current section bean.
 */
package app.bookstore;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.utils.DeviceUtils;

import app.util.DensityUtils;
import app.dispatch.CallbackDispatcher;
import ui.click.ClickDispatcher;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;

import java.util.HashMap;
import com.calvotia.read.R;

public final class NestedRowDelegate implements ItemDelegate {
    public final BookstoreBannerAdapter fragment;

    public NestedRowDelegate(BookstoreBannerAdapter fragment) {
        this.fragment = fragment;
    }

    @Override // ui.click.ItemDelegate
    public final boolean isItemClickable() {
        return false;
    }

    @Override // ui.click.ItemDelegate
    public final boolean matches(Object obj) {
        return ((BookstoreV2Bean)obj).getStyle() == 2;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_nested_row;
    }
    @Override
    public final void bindItem(ItemHolder holder, Object bean, int position) {
        BookstoreV2Bean bean2 = (BookstoreV2Bean)bean;
        holder.itemView.setTag(bean2.getTrace());
        // The static helper binds the section header and returns the view that gets the header
        // click below.
        View headerView = BookstoreBannerAdapter.bindSectionHeader(holder, bean2);
        BookstoreBannerAdapter fragment = this.fragment;
        HashMap<Integer, SummaryBookAdapter> map = fragment.pageIndexes;
        int DNS = fragment.screenWidth;
        RecyclerView recyclerView = holder.findView(R.id.recycler_view_04fa);
        // Nested scrolling is off so the horizontal row does not pass its scrolling on to the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getLayoutManager() == null) {
            fragment.firstLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
            fragment.firstLayoutManager.setOrientation(0);
            recyclerView.setLayoutManager((RecyclerView.LayoutManager) fragment.firstLayoutManager);
        }
        SummaryBookAdapter presectionAdpter = map.get(position);
        if (presectionAdpter == null) {
            // Card width is 40% of the screen on tablets and the screen width less smallSpacing
            // elsewhere; for example a 1200px tablet gives 480px, and 18dp (54px at density 3)
            // less leaves 426px wide and (int) 460.08 = 460px high.
            int screenWidth2 = DeviceUtils.isTablet() ? (int) (((float) DNS) * 0.4f) : DNS - fragment.smallSpacing;
            // The shared bannerPool is attached only when a new adapter is built, that is, on the
            // first bind of each position.
            fragment.bannerPool.attachToRecyclerView(recyclerView);
            recyclerView.setTag(true);
            // The last argument is the card's share of the screen width, 480 / 1200 = 0.4 in the
            // tablet example.
            SummaryBookAdapter randomadapter = new SummaryBookAdapter(bean2.getItems(), screenWidth2 - DensityUtils.dp2px(18.0f), (int) (((float) (screenWidth2 - DensityUtils.dp2px(18.0f))) * 1.08f), position, ((float) screenWidth2) / ((float) DNS));
            recyclerView.setAdapter(randomadapter);
            map.put(position, randomadapter);
        } else if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(presectionAdpter);
        } else if (recyclerView.getAdapter() instanceof SummaryBookAdapter) {
            SummaryBookAdapter presectionAdpter2 = (SummaryBookAdapter) recyclerView.getAdapter();
            // The cached adapter is reattached only when its selectedPosition differs from that of
            // the adapter currently on the view.
            if (!(presectionAdpter.selectedPosition == presectionAdpter2.selectedPosition)) {
                recyclerView.setAdapter(presectionAdpter);
            }
        }
        if (recyclerView.getAdapter() instanceof SummaryBookAdapter) {
            ((SummaryBookAdapter) recyclerView.getAdapter()).callback = new CallbackDispatcher(25, this, bean2);
        }
        // The header click is built with code 26 and the item callback above with code 25, both
        // with this delegate and the bean.
        headerView.setOnClickListener(new ClickDispatcher(26, this, bean2));
    }
}
