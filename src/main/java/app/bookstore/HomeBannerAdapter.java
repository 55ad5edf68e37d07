/*
 * Top-level adapter for the home bookstore list. It registers a fixed set of section delegates,
 * each given this adapter, and holds the state they share: layout managers, scroll position and
 * offset maps, per-section state holders and the bubble banner items. Banner pagers that are alive
 * are tracked in a weak set, so stopAllBanners can reach each one without holding detached views
 * in memory. All banner helpers key off bubbleItems: getBubbleItem wraps any index into it, and
 * setupBanner and updateBannerState branch on whether it holds more than one item.
 */
package app.bookstore;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.ui.me.bonus.records.MultiTypeItemDelegate;
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate;
import com.zhpan.bannerview.BannerViewPager;

import ui.click.BaseAdapter;
import com.calvotia.common.BaseApp;
import callback.AdapterCallback;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import state.StateHolder;
import task.BannerRestoreTask;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.WeakHashMap;

public final class HomeBannerAdapter extends BaseAdapter {
    public AdapterCallback callback;
    public RecyclerView recyclerView;
    public LinearLayoutManager horizontalLayoutManager;
    public LinearLayoutManager carouselLayoutManager;
    public LinearLayoutManager rankLayoutManager;
    public LinearLayoutManager shelfLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager titledListLayoutManager;
    public LinearLayoutManager featuredLayoutManager;
    public LinearLayoutManager recordsLayoutManager;
    /**
     * Source list for every banner helper below; the field is final, so it is only ever changed in
     * place.
     */
    public final ArrayList bubbleItems = new ArrayList<>();
    // Banner pagers currently bound, held weakly
    public final Set activePagers = Collections.newSetFromMap(new WeakHashMap<>());
    public final WeakHashMap pagerStates = new WeakHashMap<>();
    public final StateHolder carouselState = new StateHolder();
    public final StateHolder rankState = new StateHolder();
    public final StateHolder shelfState = new StateHolder();
    public final HashMap scrollPositions = new HashMap<>();
    public final HashMap scrollOffsets = new HashMap<>();
    public final HashMap selectedTabs = new HashMap<>();
    public final HashMap tabOffsets = new HashMap<>();
    public final HashMap pageIndexes = new HashMap<>();
    public final HashMap expandedItems = new HashMap<>();
    public final HashMap loadedItems = new HashMap<>();
    public final HashMap cachedViews = new HashMap<>();
    public final HashMap visibleItems = new HashMap<>();
    public final DrawableCrossFadeFactory options;
    public final Context context;
    public final int screenWidth;
    public final int smallSpacing;
    public final int mediumSpacing;
    public final int largeSpacing;

    public HomeBannerAdapter(Context context, ArrayList list) {
        super(list);
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder();
        builder.setCrossFadeEnabled(true);
        this.options = builder.build();
        this.context = context;

        // Screen width and the three spacings are fixed in pixels at construction; the spacings
        // are 40, 72 and 96 dp, which at 3x density are 120, 216 and 288 px.
        this.screenWidth = BaseApp.getContext().getResources().getDisplayMetrics().widthPixels;
        this.smallSpacing = DensityUtils.dpToPx(40.0f);
        this.mediumSpacing = DensityUtils.dpToPx(72.0f);
        this.largeSpacing = DensityUtils.dpToPx(96.0f);
        // Twelve delegates are registered here in this order; which one binds an item depends on
        // each delegate's own matching.
        addDelegate(new MultiTypeItemDelegate(this, 15));
        addDelegate(new NestedListDelegate(this));
        addDelegate(new BookstoreCarouselDelegate(this));
        addDelegate(new BookstoreTitledListDelegate(this));
        addDelegate(new BookstoreStyle10Delegate(this));
        addDelegate(new BookstoreHorizontalDelegate(this));
        addDelegate(new BookstoreBannerDelegate(this));
        addDelegate(new BookstoreGridDelegate(this));
        addDelegate(new BookstoreSearchGridDelegate(this));
        addDelegate(new BookstoreLinearDelegate(this));
        addDelegate(new RecordsItemDelegate(11));
        addDelegate(new FeaturedBookDelegate(this));
    }

    public final void stopAllBanners() {
        // Copying into a list fixes the pagers before the loop, so changes to the weak set during
        // the loop cannot disturb the iteration; each copied entry is still null-checked.
        ArrayList pagers = new ArrayList<>(this.activePagers);
        int size = pagers.size();
        for (int i = 0; i < size; i++) {
            BannerViewPager bannerViewPager = (BannerViewPager) pagers.get(i);
            if (bannerViewPager != null) {
                bannerViewPager.m();
            }
        }
    }



    public final BubbleBannerItem getBubbleItem(int i) {
        // An empty list returns null instead of reaching the modulo, which would divide by zero,
        // so callers must handle null.
        if (this.bubbleItems.isEmpty()) {
            return null;
        }
        // Wrap the position around the item list
        int size = i % this.bubbleItems.size();
        // Java's % keeps the sign of the dividend, so a negative index needs the size added back:
        // with 3 items, -1 % 3 is -1 and becomes 2, while 7 % 3 is 1.
        if (size < 0) {
            size += this.bubbleItems.size();
        }
        return (BubbleBannerItem) this.bubbleItems.get(size);
    }

    public final void updateBannerState(BannerViewPager bannerViewPager) {
        if (bannerViewPager != null) {
            // The branch follows the size of bubbleItems at call time, so calling this again after
            // the list changes moves the pager between the two calls.
            if (this.bubbleItems.size() > 1) {
                bannerViewPager.l();
            } else {
                bannerViewPager.m();
            }
        }
    }

    public final void setupBanner(BannerViewPager bannerViewPager) {
        if (bannerViewPager != null) {
            // hasMultiple drives the toggles below. An empty or single-item banner gets false for
            // both flag calls and 8 for k, while two or more items get true and 0.
            boolean hasMultiple = this.bubbleItems.size() > 1;
            bannerViewPager.i(hasMultiple);
            bannerViewPager.h(hasMultiple);
            bannerViewPager.g.a().a = 3000;
            bannerViewPager.g.a().m.getClass();
            bannerViewPager.k(hasMultiple ? 0 : 8);
            bannerViewPager.g.a().d = 0;
            // The posted task receives a copy of bubbleItems, so later edits to the adapter's list
            // do not reach it. View.post runs it on the pager's UI thread after the current work.
            ArrayList arrayList = new ArrayList(this.bubbleItems);
            bannerViewPager.post(new BannerRestoreTask(14, bannerViewPager, arrayList));
            // This runs right away, before the posted task, since post defers only that task.
            updateBannerState(bannerViewPager);
        }
    }
}
