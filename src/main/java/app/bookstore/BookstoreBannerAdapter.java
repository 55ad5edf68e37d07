/*
 * Drives the bookstore home list. The constructor registers thirteen row delegates, each holding
 * this adapter, and the static helpers give those rows their section background, bottom margin,
 * card style, end padding, header and exposure context. A section's look depends on its
 * neighbours, so applyItemMargins reads the items before and after a position. Bubble banners live
 * in one list that bindBannerPager, updateAutoScroll and both position lookups read, and its size
 * decides whether pagers loop. Visibility set here is pushed to nested adapters held in a weak
 * set, and recycling a row takes its three-column adapter out of that set.
 */
package app.bookstore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotia.common.BaseApp;
import app.gallery.CenterSnapHelper;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.ui.tabs.BookstoreItemClickHandler;
import app.util.DensityUtils;

import com.calvotia.read.R;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.track.exposure.BookExposureListContext;
import com.calvotia.read.track.exposure.ExposedItemSet;
import com.calvotia.read.track.exposure.ExposureAdapter;
import com.calvotia.read.track.exposure.ExposureLogger;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import ui.click.ClickDispatcher;
import ui.click.ItemHolder;

public final class BookstoreBannerAdapter extends ExposureAdapter {
    /**
     * Last value given to setVisible, stored before the base adapter and the nested adapters are
     * told.
     */
    public boolean visible2;
    public RecyclerView recyclerView;
    public LinearLayoutManager firstLayoutManager;
    public LinearLayoutManager secondLayoutManager;
    public LinearLayoutManager thirdLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager fourthLayoutManager;
    public LinearLayoutManager fifthLayoutManager;
    public LinearLayoutManager sixthLayoutManager;
    public BookstoreItemClickHandler sharedState;
    /**
     * createExposureContext returns null while this page name is null or blank, or while
     * exposureSession is null.
     */
    public String pageName;
    public ExposedItemSet exposureSession;
    /**
     * Banners read by every bubble banner pager; a size above one turns on looping and auto-play.
     */
    public final ArrayList<BubbleBannerItem> bubbleBanners = new ArrayList<>();
    /**
     * Held weakly, so a pager with no other references drops out; pauseAllPagers stops those still
     * present.
     */
    public final Set<BannerViewPager> bannerPagers = Collections.newSetFromMap(new WeakHashMap<>());
    public final WeakHashMap pagerCache = new WeakHashMap<>();
    /**
     * Nested adapters that mirror this adapter's visibility; clearTag removes a three-column
     * adapter when its row is recycled.
     */
    public final Set<ExposureAdapter> nestedAdapters = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * When true, createExposureContext considers every section; when false, only sections of style
     * 100.
     */
    public boolean forceShow;
    public final Set recycledHolders;
    public final WeakHashMap holderCache;

    public final CenterSnapHelper bannerPool;
    public final CenterSnapHelper cardPool;
    public final CenterSnapHelper titlePool;

    public final HashMap pageStates;

    public final HashMap pageIndexes;

    public final HashMap tags;

    public final HashMap sizes;

    public final HashMap offsets;

    public final HashMap handlers;

    public final HashMap listeners;

    public final HashMap visibilities;
    public final DrawableCrossFadeFactory imageOptions;
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final int screenWidth;
    public final int smallSpacing;
    public final int mediumSpacing;
    public final int largeSpacing;

    public BookstoreBannerAdapter(Context context, ArrayList items, LifecycleOwner lifecycleOwner, boolean forceShow) {
        super(items, lifecycleOwner, true);
        this.forceShow = true;
        this.recycledHolders = Collections.newSetFromMap(new WeakHashMap<>());
        this.holderCache = new WeakHashMap<>();
        this.bannerPool = new CenterSnapHelper();
        this.cardPool = new CenterSnapHelper();
        this.titlePool = new CenterSnapHelper();
        this.pageStates = new HashMap<>();
        this.pageIndexes = new HashMap<>();
        this.tags = new HashMap<>();
        this.sizes = new HashMap<>();
        this.offsets = new HashMap<>();
        this.handlers = new HashMap<>();
        this.listeners = new HashMap<>();
        this.visibilities = new HashMap<>();
        this.forceShow = forceShow;
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(0);
        builder.setCrossFadeEnabled(true);
        this.imageOptions = builder.build();
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        // Screen width is read once from the application context at construction and is not
        // refreshed later.
        android.util.DisplayMetrics metrics = BaseApp.getContext().getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.smallSpacing = DensityUtils.dp(40.0F);
        this.mediumSpacing = DensityUtils.dp(102.0F);
        this.largeSpacing = DensityUtils.dp(136.0F);
        // BannerBookstoreDelegate is added twice, with 0 and 1 as its second argument; the last
        // delegate gets the adapter through a FragmentHolder.
        addDelegate(new BannerBookstoreDelegate(this, 0));
        addDelegate(new NestedRowDelegate(this));
        addDelegate(new CardRowDelegate(this));
        addDelegate(new NovelRowDelegate(this));
        addDelegate(new RecommendRowDelegate(this));
        addDelegate(new HorizontalShelfDelegate(this));
        addDelegate(new BannerDelegate(this));
        addDelegate(new BookstoreGridBinder(this));
        addDelegate(new GridRowDelegate(this));
        addDelegate(new ShelfRowDelegate(this));
        addDelegate(new BannerBookstoreDelegate(this, 1));
        addDelegate(new DailyFeaturedDelegate(this));
        addDelegate(new DailyFeaturedBinder(new FragmentHolder(this)));
    }

    /**
     * A null neighbour counts as not joined, so the first item keeps roundTop, and the last keeps
     * roundBottom and a 15dp gap. Example: previous style 9 and next style 3 give roundTop false,
     * roundBottom true and a 15dp bottom margin. A next item of style 10001 would leave the margin
     * at 0.
     */
    public static void applyItemMargins(BookstoreBannerAdapter adapter, View view, int position) {
        if (view != null) {
            BookstoreV2Bean previous = (BookstoreV2Bean) adapter.getItemOrNull(position - 1);
            int bottomMargin = 0;
            boolean joinsNext = true;
            // sections of style 9 or 10001 are drawn joined to their neighbours
            boolean roundTop = !(previous != null && (previous.getStyle() == 10001 || previous.getStyle() == 9));
            BookstoreV2Bean next = (BookstoreV2Bean) adapter.getItemOrNull(position + 1);
            if (next == null || next.getStyle() != 10001 && next.getStyle() != 9) {
                joinsNext = false;
            }
            boolean roundBottom = !joinsNext;
            int radius = DensityUtils.dp(16.0F);
            android.support.v4.media.session.a_2.a0(view, new SectionBackgroundStyle(radius, roundTop, roundBottom));
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                if (!joinsNext) {
                    bottomMargin = DensityUtils.dp(15.0F);
                }
                // Params are reassigned only when the margin changes, so rebinding an unchanged
                // row requests no new layout.
                if (params.bottomMargin != bottomMargin) {
                    params.bottomMargin = bottomMargin;
                    view.setLayoutParams(params);
                    return;
                }
            }
        }
    }

    /**
     * A CardView gets an opaque white background (-1 as an ARGB int) and a 15dp radius. Any other
     * view gets a DefaultBackgroundStyle built with 1. A null view is ignored.
     */
    public static void applyCardStyle(BookstoreBannerAdapter adapter, View view) {
        if (view == null) {
            return;
        }
        if (view instanceof CardView) {
            CardView cardView = (CardView) view;
            cardView.setCardBackgroundColor(-1);
            cardView.setRadius(DensityUtils.dp(15.0F));
            return;
        }
        android.support.v4.media.session.a_2.a0(view, new DefaultBackgroundStyle(1));
    }

    /**
     * Only the end padding is set, to 15dp. clipToPadding is turned off on every call so children
     * stay drawn while scrolling through that padding.
     */
    public static void applyRecyclerPadding(BookstoreBannerAdapter adapter, RecyclerView view) {
        int paddingEnd = DensityUtils.dp(15.0F);
        view.setClipToPadding(false);
        if (view.getPaddingEnd() == paddingEnd) {
            return;
        }
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), paddingEnd, view.getPaddingBottom());
    }

    /**
     * The listener goes on the show-all view, not the row, so a section whose show-all is GONE has
     * no click target.
     */
    public static void bindSectionClick(BookstoreBannerAdapter adapter, ItemHolder holder, BookstoreV2Bean bean) {
        bindSectionHeader(holder, bean).setOnClickListener(new ClickDispatcher(25, adapter, bean));
    }

    /**
     * A section is considered only when forceShow is set or its style is 100. It then needs a
     * non-blank page name, a session and a bean. Only styles 6, 9 and 100 get a context. Example:
     * forceShow false with style 9 returns null without logging. Example: forceShow true, style 9
     * and id "abc" logs under "discover-context-abc" and returns a context whose last flag is
     * false.
     */
    public static BookExposureListContext createExposureContext(BookstoreBannerAdapter adapter, BookstoreV2Bean bean) {
        String pageName = adapter.pageName;
        ExposedItemSet session = adapter.exposureSession;
        boolean forceShow = adapter.forceShow;
        if (forceShow || bean != null && bean.getStyle() == 100) {
            if (pageName == null || StringsKt.isBlank(pageName) || session == null || bean == null) {
                ExposureLogger.log("discover-context-empty",
                        "首页书籍版位曝光上下文等待：pageName="
                        + pageName + ", sessionReady=" + (session != null) + ", sectionReady=" + (bean != null));
                return null;
            }
            int style = bean.getStyle();
            if (style == 6 || style == 9 || style == 100) {
                String id = bean.getId();
                // A blank id is folded into null so both take the missing-id branch, logged under
                // a key ending in the style.
                if (id == null || StringsKt.isBlank(id)) {
                    id = null;
                }
                if (id == null) {
                    String key = "discover-context-missing-component-" + bean.getStyle();
                    int sectionStyle = bean.getStyle();
                    List items = bean.getItems();
                    ExposureLogger.log(key,
                            "首页书籍版位曝光上下文缺少版位ID：style="
                            + sectionStyle + ", itemCount=" + (items != null ? items.size() : 0));
                    return null;
                }
                String key = "discover-context-".concat(id);
                int sectionStyle = bean.getStyle();
                List<BookstoreV2Bean.BookstoreV2DTO> items = bean.getItems();
                int itemCount = items != null ? items.size() : 0;
                ExposureLogger.log(key,
                        new StringBuilder("首页书籍版位曝光上下文创建成功：style=").append(sectionStyle)
                        .append(", componentId=").append(id).append(", itemCount=").append(itemCount).toString());
                List bucketInfos = bean.getBucketInfos();
                // Missing bucket infos become Kotlin's empty list, so the context never receives
                // null for them.
                if (bucketInfos == null) {
                    bucketInfos = EmptyList.INSTANCE;
                }
                // The last flag is true only for style 100 sections.
                return new BookExposureListContext(pageName, session, id, bucketInfos, bean.getStyle() == 100);
            }
        }
        return null;
    }

    /**
     * Show-all is visible only when getShowAll() is Boolean.TRUE; null and false both hide it. The
     * view is returned so bindSectionClick can attach the click.
     */
    public static View bindSectionHeader(ItemHolder holder, BookstoreV2Bean bean) {
        ((TextView) holder.findView(R.id.text_title)).setText(bean.getTitle());
        View showAll = holder.findView(R.id.text_show_all);
        showAll.setVisibility(Boolean.TRUE.equals(bean.getShowAll()) ? View.VISIBLE : View.GONE);
        return showAll;
    }

    @Override
    public final void clearTag(ItemHolder holder) {
        View itemView = holder.itemView;
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler);
        if (recyclerView != null && recyclerView.getAdapter() instanceof ThreeColumnBookAdapter) {
            Object nestedAdapter = recyclerView.getAdapter();
            nestedAdapters.remove(nestedAdapter);
            recyclerView.setAdapter(null);
        }
        super.clearTag(holder);
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible2 = visible;
        super.setVisible(visible);
        for (ExposureAdapter nestedAdapter : this.nestedAdapters) {
            nestedAdapter.setVisible(visible);
        }
    }

    /**
     * Wraps any position onto the list. With 3 banners, -1 gives (-1 % 3 + 3) % 3 = 2, and 7 gives
     * 1. An empty list returns null, which also keeps the modulo from dividing by zero.
     */
    public final BubbleBannerItem getBubbleBanner(int position) {
        ArrayList arrayList = this.bubbleBanners;
        BubbleBannerItem bubbleBannerItem = null;
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            int index = (position % size + size) % size;
            bubbleBannerItem = (BubbleBannerItem) arrayList.get(index);
        }
        return bubbleBannerItem;
    }

    /**
     * Looping, auto-play and the indicator (0 visible, 8 gone) are on only with more than one
     * banner. The pager gets a copy, so later changes to bubbleBanners reach it only on the next
     * bind. A null pager is ignored.
     */
    public final void bindBannerPager(BannerViewPager pager) {
        if (pager == null) {
            return;
        }
        ArrayList<BubbleBannerItem> bubbleList = bubbleBanners;
        int size = bubbleList.size();
        boolean hasMultiple = size > 1;
        pager.setCanLoop(hasMultiple);
        pager.setAutoPlay(hasMultiple);
        pager.setInterval(3000);
        pager.setIndicatorVisibility(hasMultiple ? 0 : 8);
        ArrayList copy = new ArrayList<>(bubbleList);
        pager.refreshData(copy);
        updateAutoScroll(pager);
    }

    @Override
    public final void onViewRecycled(ItemHolder holder) {
        clearTag((ItemHolder) holder);
    }

    /**
     * Walks a strong copy so changes to bannerPagers during the loop cannot affect it; null
     * entries are skipped.
     */
    public final void pauseAllPagers() {
        ArrayList<BannerViewPager> copy = new ArrayList<>(bannerPagers);
        Iterator<BannerViewPager> pagerIterator = copy.iterator();
        while (pagerIterator.hasNext()) {
            BannerViewPager pager = pagerIterator.next();
            if (pager != null) {
                pager.stopLoop();
            }
        }
    }

    /**
     * startLoop is called only with more than one banner; otherwise stopLoop. A null pager is ignored.
     */
    public final void updateAutoScroll(BannerViewPager pager) {
        if (pager == null) {
            return;
        }
        int size = bubbleBanners.size();
        if (size > 1) {
            pager.startLoop();
        } else {
            pager.stopLoop();
        }
    }

    /**
     * The banner at a pager position, wrapping around the list (with 3 banners, 7 gives 1 and -1
     * gives 2); null when there are none.
     */
    public final BubbleBannerItem getBubbleItem(int i) {
        if (bubbleBanners.isEmpty()) {
            return null;
        }
        int index = i % bubbleBanners.size();
        return bubbleBanners.get(index < 0 ? index + bubbleBanners.size() : index);
    }
}
