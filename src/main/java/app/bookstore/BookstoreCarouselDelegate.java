/*
 * Binds style-3 bookstore sections as a horizontal carousel of books whose size comes from the
 * screen width. Every bind stores this row's RecyclerView in owner.recyclerView, so that field
 * always points at the most recently bound carousel. The adapters are cached in
 * owner.carouselAdapters by position. Each new adapter carries a CarouselClickParams that bundles
 * this delegate, the adapter and the bean, and the "more" text gets an ActionClickListener.
 */
package app.bookstore;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.utils.ScreenUtils;

import java.util.HashMap;

import app.clicks.ActionClickListener;
import ui.click.ItemDelegate;
import ui.click.ItemHolder;
import app.util.DensityUtils;

public final class BookstoreCarouselDelegate implements ItemDelegate {

    public final BookstoreBannerAdapter owner;

    public BookstoreCarouselDelegate(BookstoreBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(Object obj) {
        Object data = obj;
        return ((BookstoreV2Bean) data).getStyle() == 3;
    }

    @Override
    public int getLayoutRes() {
        return 2131558693;
    }

    @Override
    public boolean isItemClickable() {
        return false;
    }

    @Override
    public void bindItem(ItemHolder ctx, Object data, int position) {
        BookstoreV2Bean bean = (BookstoreV2Bean) data;
        ctx.itemView.setTag(bean.getTrace());
        TextView headerTitle = ctx.findViewById(2131363286);
        TextView moreText = ctx.findViewById(2131363167);
        owner.recyclerView = ctx.findViewById(2131362978);
        int screenWidth = owner.screenWidth;
        HashMap hashMap = this.owner.carouselAdapters;
        owner.recyclerView.setNestedScrollingEnabled(false);
        // The layout manager is created only for a view that has none, and the newest one replaces
        // owner.newLayoutManager.
        if (owner.recyclerView.getLayoutManager() == null) {
            LinearLayoutManager lm = new LinearLayoutManager(ctx.itemView.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            owner.newLayoutManager = lm;
            owner.recyclerView.setLayoutManager(lm);
        }
        headerTitle.setText(bean.getTitle());
        // Example with screenWidth 1080, smallSpacing 60 and dpToPx(18) returning 54: a normal
        // screen gives carouselItemWidth 1080 - 60 = 1020, so the book list gets width 966, height
        // (int)(966 * 1.08) = 1043 and fraction 1020/1080 ≈ 0.944. A wide screen gives 432, width
        // 378, height 408 and fraction 0.4.
        if (hashMap.get(position) == null) {
            // wide screens use a fixed share of the width, others leave a margin
            int carouselItemWidth;
            if (ScreenUtils.isWideScreen()) {
                carouselItemWidth = (int) (screenWidth * 0.4f);
            } else {
                carouselItemWidth = screenWidth - this.owner.smallSpacing;
            }
            // The attach call and the TRUE tag run only when a new adapter is built for a
            // position, not on later binds of the same position.
            owner.visiblePagerIds.attachToRecyclerView(this.owner.recyclerView);
            owner.recyclerView.setTag(Boolean.TRUE);
            // The last argument is the item's share of the screen width. It is computed in float,
            // so a screenWidth of 0 yields Infinity or NaN instead of throwing.
            BookListAdapter bookListAdapter = new BookListAdapter(
                    bean.getItems(),
                    carouselItemWidth - DensityUtils.dpToPx(18.0f),
                    (int) ((carouselItemWidth - DensityUtils.dpToPx(18.0f)) * 1.08f),
                    position,
                    (float) carouselItemWidth / screenWidth
            );
            bookListAdapter.loadingState = new CarouselClickParams(this, bookListAdapter, bean);
            owner.recyclerView.setAdapter(bookListAdapter);
            hashMap.put(position, bookListAdapter);
        } else if (this.owner.recyclerView.getAdapter() != null &&
                this.owner.recyclerView.getAdapter() instanceof BookListAdapter) {
            // The cached adapter is restored only when the view currently holds a BookListAdapter
            // with a different spanCount; a view with no adapter is left untouched.
            if (((BookListAdapter) this.owner.recyclerView.getAdapter()).spanCount !=
                    ((BookListAdapter) hashMap.get(position)).spanCount) {
                owner.recyclerView.setAdapter((RecyclerView.Adapter) hashMap.get(position));
            }
        }
        moreText.setOnClickListener(new ActionClickListener(26, this, bean));
    }
}
