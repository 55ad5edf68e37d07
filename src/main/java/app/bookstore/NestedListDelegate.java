/*
 * Binds the style-2 bookstore row, which holds a title, a more button and a horizontal list of hot
 * book cards. A HotBookCardAdapter is built once per adapter position and cached in
 * hiddenPagerIds, so rebinding reuses it and keeps its selectedIndex. Card width depends on
 * whether the device is a tablet. The adapter's pendingPagerIds is attached to the list when the
 * card adapter is first built.
 */
package app.bookstore;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.dispatch.CallbackDispatcher;
import app.util.DensityUtils;

import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.utils.DeviceUtils;

import java.util.HashMap;

public final class NestedListDelegate implements ItemDelegate {
    
    public final HomeBannerAdapter adapter;

    public NestedListDelegate(HomeBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean matches(Object obj) {
        return ((BookstoreV2Bean) obj).getStyle() == 2;
    }

    @Override
    public void bindItem(ItemHolder itemViewHolder, Object obj, int i) {
        BookstoreV2Bean bookstoreV2Bean = (BookstoreV2Bean) obj;
        int adapterPosition = i;
        Object trace = bookstoreV2Bean.getTrace();
        View view = itemViewHolder.itemView;
        view.setTag(trace);

        HomeBannerAdapter homeBannerAdapter;

        TextView title = (TextView) itemViewHolder.findView(R.id.tv_title);
        final TextView moreBtn = (TextView) itemViewHolder.findView(R.id.ll_more);
        RecyclerView hotStoreList = (RecyclerView) itemViewHolder.findView(R.id.hot_store_list);
        // Disabling nested scrolling keeps the inner list out of the parent's nested scroll
        // handling.
        hotStoreList.setNestedScrollingEnabled(false);

        // The layout manager is made once per list view, and the newest one also replaces
        // hotLayoutManager on the adapter.
        if (hotStoreList.getLayoutManager() == null) {
            homeBannerAdapter = adapter;
            homeBannerAdapter.hotLayoutManager = new LinearLayoutManager(hotStoreList.getContext());
            homeBannerAdapter.hotLayoutManager.setOrientation(0);
            hotStoreList.setLayoutManager(homeBannerAdapter.hotLayoutManager);
        }

        title.setText(bookstoreV2Bean.getTitle());

        homeBannerAdapter = adapter;
        HashMap<Integer, HotBookCardAdapter> hashMap = homeBannerAdapter.hiddenPagerIds;
        int screenWidth = homeBannerAdapter.screenWidth;
        // A cache miss for this position builds, installs and stores a new card adapter.
        if (hashMap.get(adapterPosition) == null) {
            // Tablets use 40% of the screen width, and phones use the screen width minus
            // smallSpacing. For example, a 1080px phone with smallSpacing 120 gives a card of 960.
            // With 18dp as 54px, the adapter gets 906 by 978 and a ratio of 960/1080, about 0.89.
            int cardWidth = DeviceUtils.isTablet() ? (int)((float)screenWidth * 0.4f) : (screenWidth - adapter.smallSpacing);
            adapter.pendingPagerIds.attachToRecyclerView(hotStoreList);
            hotStoreList.setTag(Boolean.TRUE);
            HotBookCardAdapter bookCardAdapter2 = new HotBookCardAdapter(bookstoreV2Bean.getItems(), cardWidth - DensityUtils.dpToPx(18.0f), (int) (((float) (cardWidth - DensityUtils.dpToPx(18.0f))) * 1.08f), adapterPosition, ((float) cardWidth) / ((float) screenWidth));

            bookCardAdapter2.options = new CallbackDispatcher(15, this, bookstoreV2Bean);
            hotStoreList.setAdapter(bookCardAdapter2);
            hashMap.put(adapterPosition, bookCardAdapter2);
        } else if (hotStoreList.getAdapter() != null && (hotStoreList.getAdapter() instanceof HotBookCardAdapter)) {
            HotBookCardAdapter bookCardAdapter3 = hashMap.get(adapterPosition);
            HotBookCardAdapter bookCardAdapter4 = (HotBookCardAdapter) hotStoreList.getAdapter();
            if (bookCardAdapter3.selectedIndex != bookCardAdapter4.selectedIndex) {
                hotStoreList.setAdapter(hashMap.get(adapterPosition));
            }
        }

        moreBtn.setOnClickListener(new ActionClickListener(24, this, bookstoreV2Bean));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_bookstore_nested_list;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }
}
