/*
 * Turns a list of BookstoreV2Bean rows into a bookstore feed: the constructor registers twelve
 * RViewItem binders, and each row is drawn by the one whose isItemView matches its style (1 to 11,
 * or 10001 for the daily-featured heading). Most binders fill a child RecyclerView whose adapter
 * is built on the first bind at a row position and cached in a map keyed by that position. Later
 * binds reattach the cached adapter without reading the row's new items, so clearMap must run
 * before positions take new rows. Every click goes to one OnDiscoverListener with its row bean,
 * and resume and pause drive the banner bound last.
 */
package com.calvotia.read.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.util.DensityUtils;
import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.common.view.adapter.RViewAdapter;
import com.calvotia.common.view.adapter.RViewHolder;
import com.calvotia.common.view.adapter.RViewItem;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.entity.BookMostSearchedBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.ui.widget.BannerLoader;
import com.calvotia.read.ui.widget.MyPagerSnapHelper;
import com.calvotia.read.utils.NumberUtils;
import com.calvotia.read.utils.PadUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书城布局 V2
 * <p>
 * 热读：style 8
 * 最受欢迎：style 6
 * banner:style 1
 * 狼灾特辑：style 11
 */
public class TabDiscoverV2Adapter extends RViewAdapter<BookstoreV2Bean> {

    /**
     * Used only to build the layout managers of the child lists; it is never read for sizes or
     * resources.
     */
    private Context context;
    /**
     * One helper instance serves every best-novel row, and it is attached only when a row's child
     * adapter is first created, so a list reattached from the cache keeps whatever attachment it
     * already had.
     */
    private MyPagerSnapHelper myPagerSnapHelper = new MyPagerSnapHelper();
    /**
     * Counterpart of the best-novel helper for popular-stories rows, attached under the same
     * first-creation rule.
     */
    private MyPagerSnapHelper storiesSnapHelper = new MyPagerSnapHelper();

    /**
     * Each field holds the manager created most recently for its row type. Every child
     * RecyclerView keeps its own manager, so with two rows of one type the field refers only to
     * the later one. Only the weekly-featured and hot-werewolf managers are exposed through
     * getters.
     */
    private LinearLayoutManager bestNovelLayoutManager, popularStoriesLayoutManager, kikiTrendingLayoutManager,
        weeklyFeaturedLinearLayoutManager, speoialFeatureLayoutManager, hotTagsLayoutManager, hotWerewolfLinearLayoutManager;
    /**
     * Reassigned on every popular-stories bind, so it points at the list view bound last.
     */
    private RecyclerView rvPopularStories;
    /**
     * Holds the most recent most-searched grid manager, built with four spans laid out
     * horizontally.
     */
    private GridLayoutManager mostSearchedLayoutManager;

    /**
     * Read in pixels once, at construction; later width changes are not picked up by the item size
     * math below.
     */
    private int screenWidth;
    /**
     * Horizontal margin taken off the screen width for phone-sized best-novel and popular-stories
     * cards.
     */
    private int dp_40;
    /**
     * Null until the first banner row binds; resume and pause do nothing while it is null.
     */
    private Banner banner;
    private OnDiscoverListener onDiscoverListener;
    /**
     * Attached to a most-searched list only when that list gets its first layout manager.
     */
    private MyPagerSnapHelper mostPagerSnapHelper = new MyPagerSnapHelper();

    /**
     * All nine maps are keyed by the row's adapter position and filled when a child adapter is
     * first built at that position. The getters return the map objects themselves, so callers
     * share the same entries that drive reuse here.
     */
    private Map<Integer, HomeMostSearchedChildAdapter> homeMostSearchedAdapterMap = new HashMap<>();
    private Map<Integer, HomeBestNovelAdapter> homeBestNovelAdapterMap = new HashMap<>();
    private Map<Integer, HomePopularStoriesAdapter> homePopularStoriesAdapterMap = new HashMap<>();
    private Map<Integer, CalvotiaTrendingAdapter> calvotiaTrendingAdapterMap = new HashMap<>();
    private Map<Integer, HomeSpeoialFeatureAdapter> homeSpeoialFeatureAdapterMap = new HashMap<>();
    /**
     * Filled whenever a hot-category child adapter is created, but the hot-category binder decides
     * reuse from the list view's adapter rather than from this map.
     */
    private Map<Integer, HomeHotCategoryAdapter> homeHotCategoryAdapterMap = new HashMap<>();
    private Map<Integer, HomeHotTagsAdapter> homeHotTagsAdapterMap = new HashMap<>();
    private Map<Integer, WeeklyFeaturedAdapter> weeklyFeaturedAdapterMap = new HashMap<>();
    private Map<Integer, HotWerewolfAdapter> hotWerewolfViewHolderHashMap = new HashMap<>();

    /**
     * Fixed cover size of 72 by 96 dp, passed to Glide's override so daily-featured covers are
     * decoded at that size.
     */
    private int dailyWidth, dailyHeight;

    /**
     * Each registered binder tests a distinct style, so at most one of them matches a given row,
     * whatever the order in which they are registered.
     */
    public TabDiscoverV2Adapter(Context context, List<BookstoreV2Bean> datas) {
        super(datas);
        this.context = context;
        // Taken from the application context rather than the passed context, so the width is the
        // default display metrics' width in pixels.
        screenWidth = App.getContext().getResources().getDisplayMetrics().widthPixels;
        dp_40 = DensityUtils.dip2px(40);

        dailyWidth = DensityUtils.dip2px(72);
        dailyHeight = DensityUtils.dip2px(96);

        addItemStyles(new BannerViewHolder());
        addItemStyles(new BestNovelViewHolder());
        addItemStyles(new PopularStoriesViewHolder());
        addItemStyles(new KikiTrendingViewHolder());
        addItemStyles(new WeeklyFeaturedViewHolder());
        addItemStyles(new HotWerewolfViewHolder());
        addItemStyles(new SpecialFeatureViewHolder());
        addItemStyles(new HotCategoryViewHolder());
        addItemStyles(new MostSearchedViewHolder());
        addItemStyles(new HotTagsViewHolder());
        addItemStyles(new DailyFeaturedHeadViewHolder());
        addItemStyles(new DailyFeaturedContentViewHolder());
    }

    /**
     * Rebinds one row. For a hot-category row, the rebind pushes that row's current items into the
     * existing child adapter through updateData.
     */
    public void notifyDataHotCatefory(int position) {
        notifyItemChanged(position);
    }

    /**
     * Restarts autoplay on the banner of the banner row bound last. Before any banner row has
     * been bound, it does nothing.
     */
    public void resume() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * Stops autoplay on the banner bound last; before any banner row has been bound, it does
     * nothing.
     */
    public void pause() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }


    /**
     * Configures a banner once, on the first bind into that banner view. The order of the setter
     * calls matters only in that start must come last.
     */
    private void initBanner(final List<BookstoreV2Bean.BookstoreV2DTO> list, Banner banner, final BookstoreV2Bean v2Bean) {
        // With no items or no banner view, nothing is configured and autoplay never starts. The
        // caller has already stored the banner field, so setup is not retried on later binds of
        // that view.
        if (list == null || banner == null) {
            return;
        }
        // Image URLs are gathered in item order, so banner page i shows list.get(i); the click
        // handler relies on that match.
        List<String> images = new ArrayList<>();
        for (BookstoreV2Bean.BookstoreV2DTO dto : list) {
            images.add(dto.getImage());
        }
        // 设置banner样式
        banner.setBannerStyle(1);
        // 设置图片加载器  
        banner.setImageLoader(new BannerLoader());
        // 设置图片集合  
        banner.setImages(images);
        // 设置banner动画效果  
        banner.setBannerAnimation(Transformer.Default);
        // 设置轮播间隔时间
        banner.setDelayTime(3000);
        // 设置自动轮播
        banner.isAutoPlay(true);
        // 设置指示器位置（当banner模式中有指示器时）  
        banner.setIndicatorGravity(6);
        // 设置点击事件
        banner.setOnBannerListener(position -> {
            // The listener is read at click time, so it may be set after binding. The list and row
            // bean are the ones captured at setup, even if the row later gets new items.
            if (onDiscoverListener != null) {
                onDiscoverListener.onBannerClick(list.get(position), v2Bean);
            }
        });
        // banner设置方法全部调用完毕时最后调用  
        banner.start();
    }


    /**
     * Replaces the single receiver for every row's clicks. Passing null makes all clicks do
     * nothing, because every forwarding path checks for null first.
     */
    public void setOnDiscoverListener(OnDiscoverListener onDiscoverListener) {
        this.onDiscoverListener = onDiscoverListener;
    }

    /**
     * Empties all nine position caches, so the next bind at each position builds a fresh child
     * adapter from that row's current items. Lists already on screen keep their old adapters until
     * they are rebound. The banner field is not reset.
     */
    public void clearMap() {
        if (homeMostSearchedAdapterMap.size() > 0) {
            homeMostSearchedAdapterMap.clear();
        }
        if (homeBestNovelAdapterMap.size() > 0) {
            homeBestNovelAdapterMap.clear();
        }
        if (homePopularStoriesAdapterMap.size() > 0) {
            homePopularStoriesAdapterMap.clear();
        }
        if (calvotiaTrendingAdapterMap.size() > 0) {
            calvotiaTrendingAdapterMap.clear();
        }
        if (homeSpeoialFeatureAdapterMap.size() > 0) {
            homeSpeoialFeatureAdapterMap.clear();
        }
        if (homeHotCategoryAdapterMap.size() > 0) {
            homeHotCategoryAdapterMap.clear();
        }
        if (homeHotTagsAdapterMap.size() > 0) {
            homeHotTagsAdapterMap.clear();
        }

        if (weeklyFeaturedAdapterMap.size() > 0) {
            weeklyFeaturedAdapterMap.clear();
        }

        if (hotWerewolfViewHolderHashMap.size() > 0) {
            hotWerewolfViewHolderHashMap.clear();
        }
    }

    /**
     * Returns the live map, not a copy; removing an entry forces a rebuild at that position on the
     * next bind.
     */
    public Map<Integer, HomeMostSearchedChildAdapter> getHomeMostSearchedAdapterMap() {
        return homeMostSearchedAdapterMap;
    }

    public Map<Integer, HomeBestNovelAdapter> getHomeBestNovelAdapterMap() {
        return homeBestNovelAdapterMap;
    }

    public Map<Integer, HomeSpeoialFeatureAdapter> getHomeSpeoialFeatureAdapterMap() {
        return homeSpeoialFeatureAdapterMap;
    }

    public Map<Integer, CalvotiaTrendingAdapter> getCalvotiaTrendingAdapterMap() {
        return calvotiaTrendingAdapterMap;
    }

    public Map<Integer, HomePopularStoriesAdapter> getHomePopularStoriesAdapterMap() {
        return homePopularStoriesAdapterMap;
    }

    public Map<Integer, HomeHotCategoryAdapter> getHomeHotCategoryAdapterMap() {
        return homeHotCategoryAdapterMap;
    }

    public Map<Integer, HomeHotTagsAdapter> getHomeHotTagsAdapterMap() {
        return homeHotTagsAdapterMap;
    }

    public Map<Integer, WeeklyFeaturedAdapter> getWeeklyFeaturedAdapterMap() {
        return weeklyFeaturedAdapterMap;
    }

    public Map<Integer, HotWerewolfAdapter> getHotWerewolfViewHolderHashMap() {
        return hotWerewolfViewHolderHashMap;
    }

    /**
     * Null until a weekly-featured row has been bound; afterwards it is the manager of the list
     * bound most recently, not necessarily the one on screen.
     */
    public LinearLayoutManager getWeeklyFeaturedLinearLayoutManager() {
        return weeklyFeaturedLinearLayoutManager;
    }

    /**
     * Same rule as the weekly-featured getter, for hot-werewolf rows.
     */
    public LinearLayoutManager getHotWerewolfLinearLayoutManager() {
        return hotWerewolfLinearLayoutManager;
    }

    /**
     * Clears only the hot-category cache; the hot-category binder reuses whatever adapter its list
     * view already holds.
     */
    public void hotCategoryAdapterMapClear() {
        if (homeHotCategoryAdapterMap.size() > 0) {
            homeHotCategoryAdapterMap.clear();
        }
    }

    /**
     * Each callback also receives the row bean that was bound when the click handler was created,
     * so the host can tell which section the click came from.
     */
    public interface OnDiscoverListener {
        void onRefreshHotCategoryClick(int position, BookstoreV2Bean v2Bean);

        void onBannerClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean);

        void onItemMostSearchedClick(BookMostSearchedBean dto, BookstoreV2Bean v2Bean);

        void onReadClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean);

        /**
         * Hands over the child adapter and the index of the item inside it, so the host can change
         * that one entry after acting on it.
         */
        void onCollectionClick(HomePopularStoriesAdapter adapter, BookstoreV2Bean.BookstoreV2DTO dto, int pos, BookstoreV2Bean v2Bean);

        void onAllNovelClick(BookstoreV2Bean v2Bean);

        void onItemTrendingClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean);

        void onPopularStoriesItemClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean);

        void onWeeklyFeaturedClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean);

        void onSpeoialFeatureItemClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean);

        void onSpeoialFeatureCoverClick(BookstoreV2Bean v2Bean);

        /**
         * The position is the daily-featured row's own adapter position, not an index inside a
         * child list.
         */
        void onDailyFeaturedClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean, int position);

        void onAllHotClick(BookstoreV2Bean v2Bean);//全部热门类别

        /**
         * 热门分类item
         *
         * @param dto    v2
         * @param v2Bean v2
         */
        void onHotCategoryItemClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean);

        void onHotTagsItemClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean);

        void onHotWerewolfClick(BookstoreV2Bean.BookstoreV2DTO dto, BookstoreV2Bean v2Bean);

        void onAllPopularClick(BookstoreV2Bean v2Bean);

    }

    /**
     * Binds style 1 rows: a card sized from the screen width that holds an auto-scrolling banner.
     */
    class BannerViewHolder implements RViewItem<BookstoreV2Bean> {

        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 1;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_160_banner;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            // Every row root except the daily-featured heading is tagged with its row's trace
            // value, so code holding the view can read it back.
            holder.getConvertView().setTag(v2Bean.getTrace());
            CardView cardView = holder.getView(R.id.cardBannerView);
            // Example: on a 1080 px screen where 30 dp is 90 px, the card is 990 px wide and
            // (int)(990 × 0.35) = 346 px tall.
            int width = (screenWidth - DensityUtils.dip2px(30));
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = (int) (width * 0.35f);
            // The banner is set up on the first bind into each banner view. Later binds of the same
            // view, even with new items, leave it unchanged. This field holds the banner bound last,
            // the only one that resume and pause act on.
            if (banner != holder.getView(R.id.banner)) {
                banner = holder.getView(R.id.banner);
                initBanner(v2Bean.getItems(), banner, v2Bean);
            }
        }
    }

    /**
     * 最佳小说
     */
    class BestNovelViewHolder implements RViewItem<BookstoreV2Bean> {

        /**
         * Style 2: a titled horizontal list of book cards, with snap paging and a "see all" link.
         */
        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 2;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_best_novel;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            holder.getConvertView().setTag(v2Bean.getTrace());
            TextView tvTitle = holder.getView(R.id.tvBestNovelTitle);
            TextView tvAll = holder.getView(R.id.tvAllNovel);
            RecyclerView rvList = holder.getView(R.id.rvBestNovel);
            // Stops the horizontal child list from taking part in nested scrolling with the
            // vertical feed.
            rvList.setNestedScrollingEnabled(false);
            // A recycled row view keeps its manager, so a new one is built only the first time a
            // given list view is bound.
            if (rvList.getLayoutManager() == null) {
                bestNovelLayoutManager = new LinearLayoutManager(context);
                bestNovelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvList.setLayoutManager(bestNovelLayoutManager);
            }

            tvTitle.setText(v2Bean.getTitle());
            // Tablets use 40% of the screen width and phones use the full width minus 40 dp.
            // Example: a 1080 px phone where 40 dp is 120 px gives 960. With 18 dp at 54 px, the
            // card is 906 px wide and (int)(906 × 1.08) = 978 px tall, and the width ratio passed
            // on is 960 / 1080 ≈ 0.89.
            int itemWidth;
            if (PadUtils.isPad()) {
                itemWidth = (int) (screenWidth * 0.4f);
            } else {
                itemWidth = (screenWidth - dp_40);
            }
            // Three cases. With no cached adapter, one is built from the row's items and cached.
            // With a cached adapter but an empty list view, the cached one is attached. With both
            // present, the cached one replaces the view's adapter only when their getTag values
            // differ under !=.
            if (homeBestNovelAdapterMap.get(position) == null) {
                myPagerSnapHelper.attachToRecyclerView(rvList);
                rvList.setTag(true);
                // Arguments in order: card width, card height at 1.08 times that width, the item
                // width as a fraction of the screen, and the row position.
                HomeBestNovelAdapter adapter = new HomeBestNovelAdapter(v2Bean.getItems(), itemWidth - DensityUtils.dip2px(18),
                        (int) ((itemWidth - DensityUtils.dip2px(18)) * 1.08f), itemWidth / (screenWidth * 1.0f), position);
                // The row bean is captured at creation, so later clicks report that bean even
                // after the row's data changes.
                adapter.setOnBestNovelListener(dto -> {
                    if (onDiscoverListener != null) {
                        onDiscoverListener.onReadClick(dto, v2Bean);
                    }
                });
                rvList.setAdapter(adapter);
                homeBestNovelAdapterMap.put(position, adapter);
            } else if (rvList.getAdapter() == null) {
                rvList.setAdapter(homeBestNovelAdapterMap.get(position));
            } else {
                // If the list holds an adapter of another type, this branch leaves it in place.
                if (rvList.getAdapter() != null && rvList.getAdapter() instanceof HomeBestNovelAdapter) {
                    HomeBestNovelAdapter adapter = homeBestNovelAdapterMap.get(position);
                    HomeBestNovelAdapter old = (HomeBestNovelAdapter) rvList.getAdapter();
                    if (adapter.getTag() != old.getTag()) {
                        rvList.setAdapter(homeBestNovelAdapterMap.get(position));
                    }
                }
            }

            // Reassigned on every bind, so the "see all" click always reports the row bean bound
            // last.
            tvAll.setOnClickListener(v -> {
                if (onDiscoverListener != null) {
                    onDiscoverListener.onAllNovelClick(v2Bean);
                }
            });
        }
    }

    /**
     * 人气故事
     */
    class PopularStoriesViewHolder implements RViewItem<BookstoreV2Bean> {

        /**
         * Style 3: the same card sizing and caching as best novels, with collection and item
         * callbacks and its own snap helper.
         */
        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 3;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_popular_stories;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            holder.getConvertView().setTag(v2Bean.getTrace());
            TextView tvTitle = holder.getView(R.id.tvPopularTitle);
            TextView tvAllPopular = holder.getView(R.id.tvAllPopular);
            // Stores the view in the shared field as well as using it locally, so the field
            // follows the last bound popular-stories row.
            rvPopularStories = holder.getView(R.id.rvPopularStories);
            rvPopularStories.setNestedScrollingEnabled(false);
            if (rvPopularStories.getLayoutManager() == null) {
                popularStoriesLayoutManager = new LinearLayoutManager(context);
                popularStoriesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvPopularStories.setLayoutManager(popularStoriesLayoutManager);
            }
            tvTitle.setText(v2Bean.getTitle());
            int itemWidth;
            if (PadUtils.isPad()) {
                itemWidth = (int) (screenWidth * 0.4f);
            } else {
                itemWidth = (screenWidth - dp_40);
            }
            if (homePopularStoriesAdapterMap.get(position) == null) {

                storiesSnapHelper.attachToRecyclerView(rvPopularStories);
                rvPopularStories.setTag(true);
                // Uses the same width, 1.08 height and ratio formula as the best-novel cards, so
                // both rows produce identical card sizes on the same screen.
                HomePopularStoriesAdapter adapter = new HomePopularStoriesAdapter(v2Bean.getItems(), itemWidth - DensityUtils.dip2px(18),
                        (int) ((itemWidth - DensityUtils.dip2px(18)) * 1.08f), itemWidth / (screenWidth * 1.0f), position);
                // Collection clicks pass this child adapter along, so the host can update the
                // collected state of item pos inside it.
                adapter.setOnPopularStoriesListener(new HomePopularStoriesAdapter.OnPopularStoriesListener() {
                    @Override
                    public void onCollectionClick(BookstoreV2Bean.BookstoreV2DTO dto, int pos) {
                        if (onDiscoverListener != null) {
                            onDiscoverListener.onCollectionClick(adapter, dto, pos, v2Bean);
                        }
                    }

                    @Override
                    public void onPopularStoriesItemClick(BookstoreV2Bean.BookstoreV2DTO dto) {
                        if (onDiscoverListener != null) {
                            onDiscoverListener.onPopularStoriesItemClick(dto, v2Bean);
                        }
                    }
                });
                rvPopularStories.setAdapter(adapter);
                homePopularStoriesAdapterMap.put(position, adapter);
            } else if (rvPopularStories.getAdapter() == null) {
                rvPopularStories.setAdapter(homePopularStoriesAdapterMap.get(position));
            } else {
                if (rvPopularStories.getAdapter() != null && rvPopularStories.getAdapter() instanceof HomePopularStoriesAdapter) {
                    // The view's adapter and the cached adapter are compared by tag; when the tags
                    // match, the view keeps its current adapter.
                    HomePopularStoriesAdapter adapter = (HomePopularStoriesAdapter) rvPopularStories.getAdapter();
                    HomePopularStoriesAdapter old = homePopularStoriesAdapterMap.get(position);
                    if (adapter.getTag() != old.getTag()) {
                        rvPopularStories.setAdapter(homePopularStoriesAdapterMap.get(position));
                    }
                }

            }

            tvAllPopular.setOnClickListener(v -> {
                if (onDiscoverListener != null) {
                    onDiscoverListener.onAllPopularClick(v2Bean);
                }
            });
        }
    }

    /**
     * Style 4: a titled horizontal list with no snap helper and no explicit item size, cached per
     * position like the other rows.
     */
    class KikiTrendingViewHolder implements RViewItem<BookstoreV2Bean> {

        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 4;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_calvotia_trending;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            holder.getConvertView().setTag(v2Bean.getTrace());
            TextView tvTitle = holder.getView(R.id.tvKikiTrendingTitle);
            RecyclerView rvTrending = holder.getView(R.id.rvTrending);
            rvTrending.setNestedScrollingEnabled(false);
            if (rvTrending.getLayoutManager() == null) {
                kikiTrendingLayoutManager = new LinearLayoutManager(context);
                kikiTrendingLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTrending.setLayoutManager(kikiTrendingLayoutManager);
            }
            tvTitle.setText(v2Bean.getTitle());
            // The item list is read only when no adapter is cached at this position; otherwise the
            // cached adapter's data is shown unchanged.
            if (calvotiaTrendingAdapterMap.get(position) == null) {
                CalvotiaTrendingAdapter ktAdapter = new CalvotiaTrendingAdapter(v2Bean.getItems(), position);
                ktAdapter.setOnTrendingListener(dto -> {
                    if (onDiscoverListener != null) {
                        onDiscoverListener.onItemTrendingClick(dto, v2Bean);
                    }
                });
                rvTrending.setAdapter(ktAdapter);
                calvotiaTrendingAdapterMap.put(position, ktAdapter);
            } else if (rvTrending.getAdapter() == null) {
                rvTrending.setAdapter(calvotiaTrendingAdapterMap.get(position));
            } else {
                if (rvTrending.getAdapter() != null && rvTrending.getAdapter() instanceof CalvotiaTrendingAdapter) {
                    CalvotiaTrendingAdapter kiAdapter = calvotiaTrendingAdapterMap.get(position);
                    CalvotiaTrendingAdapter old = (CalvotiaTrendingAdapter) rvTrending.getAdapter();
                    if (kiAdapter.getTag() != old.getTag()) {
                        rvTrending.setAdapter(calvotiaTrendingAdapterMap.get(position));
                    }
                }
            }
        }
    }

    /**
     * Style 10: a titled horizontal list whose clicks arrive through the generic ItemListener
     * interface.
     */
    class WeeklyFeaturedViewHolder implements RViewItem<BookstoreV2Bean> {

        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 10;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_weekly_featured;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            holder.getConvertView().setTag(v2Bean.getTrace());
            TextView tvTitle = holder.getView(R.id.tvTitle);
            RecyclerView rvWeeklyFeatured = holder.getView(R.id.rvWeeklyFeatured);
            tvTitle.setText(v2Bean.getTitle());
            // Unlike the best-novel and trending lists, nested scrolling is left at its default
            // here.
            if (rvWeeklyFeatured.getLayoutManager() == null) {
                weeklyFeaturedLinearLayoutManager = new LinearLayoutManager(context);
                weeklyFeaturedLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvWeeklyFeatured.setLayoutManager(weeklyFeaturedLinearLayoutManager);
            }
            if (weeklyFeaturedAdapterMap.get(position) == null) {
                WeeklyFeaturedAdapter adapter = new WeeklyFeaturedAdapter(v2Bean.getItems(), position);
                adapter.setItemListener(new ItemListener<BookstoreV2Bean.BookstoreV2DTO>() {
                    @Override
                    public void onItemClick(View view, BookstoreV2Bean.BookstoreV2DTO bookstoreV2DTO, int position) {
                        if (onDiscoverListener != null) {
                            onDiscoverListener.onWeeklyFeaturedClick(bookstoreV2DTO, v2Bean);
                        }
                    }

                    // Returning false leaves long presses unconsumed.
                    @Override
                    public boolean onItemLongClick(View view, BookstoreV2Bean.BookstoreV2DTO bookstoreV2DTO, int position) {
                        return false;
                    }
                });
                rvWeeklyFeatured.setAdapter(adapter);
                weeklyFeaturedAdapterMap.put(position, adapter);
            } else if (rvWeeklyFeatured.getAdapter() == null) {
                rvWeeklyFeatured.setAdapter(weeklyFeaturedAdapterMap.get(position));
            } else {
                if (rvWeeklyFeatured.getAdapter() != null && rvWeeklyFeatured.getAdapter() instanceof WeeklyFeaturedAdapter) {
                    WeeklyFeaturedAdapter weeklyFeaturedAdapter = (WeeklyFeaturedAdapter) rvWeeklyFeatured.getAdapter();
                    WeeklyFeaturedAdapter old = weeklyFeaturedAdapterMap.get(position);
                    if (weeklyFeaturedAdapter.getTag() != old.getTag()) {
                        rvWeeklyFeatured.setAdapter(weeklyFeaturedAdapterMap.get(position));
                    }
                }
            }
        }
    }

    /**
     * 狼灾特辑
     */
    class HotWerewolfViewHolder implements RViewItem<BookstoreV2Bean> {

        /**
         * Style 11: the same caching and click pattern as weekly featured, backed by
         * HotWerewolfAdapter.
         */
        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 11;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_hot_werewolf;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            holder.getConvertView().setTag(v2Bean.getTrace());
            TextView tvTitle = holder.getView(R.id.tvTitle);
            RecyclerView rvHotSecond = holder.getView(R.id.rvHotWerewolf);
            tvTitle.setText(v2Bean.getTitle());
            if (rvHotSecond.getLayoutManager() == null) {
                hotWerewolfLinearLayoutManager = new LinearLayoutManager(context);
                hotWerewolfLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvHotSecond.setLayoutManager(hotWerewolfLinearLayoutManager);
            }
            if (hotWerewolfViewHolderHashMap.get(position) == null) {
                HotWerewolfAdapter adapter = new HotWerewolfAdapter(v2Bean.getItems(), position);
                adapter.setItemListener(new ItemListener<BookstoreV2Bean.BookstoreV2DTO>() {
                    @Override
                    public void onItemClick(View view, BookstoreV2Bean.BookstoreV2DTO bookstoreV2DTO, int position) {
                        if (onDiscoverListener != null) {
                            onDiscoverListener.onHotWerewolfClick(bookstoreV2DTO, v2Bean);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, BookstoreV2Bean.BookstoreV2DTO bookstoreV2DTO, int position) {
                        return false;
                    }
                });
                rvHotSecond.setAdapter(adapter);
                hotWerewolfViewHolderHashMap.put(position, adapter);
            } else if (rvHotSecond.getAdapter() == null) {
                rvHotSecond.setAdapter(hotWerewolfViewHolderHashMap.get(position));
            } else {
                if (rvHotSecond.getAdapter() != null && rvHotSecond.getAdapter() instanceof HotWerewolfAdapter) {
                    HotWerewolfAdapter hotWerewolfAdapter = (HotWerewolfAdapter) rvHotSecond.getAdapter();
                    HotWerewolfAdapter old = hotWerewolfViewHolderHashMap.get(position);
                    if (hotWerewolfAdapter.getTag() != old.getTag()) {
                        rvHotSecond.setAdapter(hotWerewolfViewHolderHashMap.get(position));
                    }
                }
            }
        }
    }


    /**
     * Style 8: a horizontal tag list with no title view, cached per position like the other rows.
     */
    class HotTagsViewHolder implements RViewItem<BookstoreV2Bean> {

        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 8;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_hot_tags;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            holder.getConvertView().setTag(v2Bean.getTrace());
            RecyclerView rvHotTags = holder.getView(R.id.rvHotTags);
            if (rvHotTags.getLayoutManager() == null) {
                hotTagsLayoutManager = new LinearLayoutManager(context);
                hotTagsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvHotTags.setLayoutManager(hotTagsLayoutManager);
            }
            // Only the item list is passed in; the row bean reaches the click path through the
            // lambda captured here.
            if (homeHotTagsAdapterMap.get(position) == null) {
                HomeHotTagsAdapter adapter = new HomeHotTagsAdapter(v2Bean.getItems(), position);
                adapter.setOnHotTagsListener(dto -> {
                    if (onDiscoverListener != null) {
                        onDiscoverListener.onHotTagsItemClick(dto, v2Bean);
                    }
                });
                rvHotTags.setAdapter(adapter);
                homeHotTagsAdapterMap.put(position, adapter);
            } else if (rvHotTags.getAdapter() == null) {
                rvHotTags.setAdapter(homeHotTagsAdapterMap.get(position));
            } else {
                if (rvHotTags.getAdapter() != null && rvHotTags.getAdapter() instanceof HomeHotTagsAdapter) {
                    HomeHotTagsAdapter ktAdapter = (HomeHotTagsAdapter) rvHotTags.getAdapter();
                    HomeHotTagsAdapter old = homeHotTagsAdapterMap.get(position);
                    if (ktAdapter.getTag() != old.getTag()) {
                        rvHotTags.setAdapter(homeHotTagsAdapterMap.get(position));
                    }
                }
            }
        }
    }

    /**
     * 最受欢迎【热门】
     */
    class HotCategoryViewHolder implements RViewItem<BookstoreV2Bean> {

        /**
         * Style 6: a three-column grid, the one row type that refreshes its child data on every
         * bind instead of keeping cached data.
         */
        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 6;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_hot_category;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            holder.getConvertView().setTag(v2Bean.getTrace());
            TextView tvTitle = holder.getView(R.id.tvHotCategoryTitle);
            TextView tvHot = holder.getView(R.id.tvAllHot);
            RecyclerView rvCategory = holder.getView(R.id.rvHotCategory);
            rvCategory.setNestedScrollingEnabled(false);
            tvTitle.setText(v2Bean.getTitle());
            if (rvCategory.getLayoutManager() == null) {
                // A vertical grid of three spans: for example, seven items fill rows of 3, 3 and
                // 1.
                rvCategory.setLayoutManager(new GridLayoutManager(context, 3));
            }
            // Reuse is decided by the list view's own adapter, not by the position map. A recycled
            // view therefore keeps its adapter, and the map entry is only overwritten when a new
            // adapter is built.
            if (rvCategory.getAdapter() == null) {
                HomeHotCategoryAdapter hotCategoryAdapter = new HomeHotCategoryAdapter(v2Bean.getItems(), position);
                hotCategoryAdapter.setOnHotCategoryListener(new HomeHotCategoryAdapter.OnHotCategoryListener() {

                    @Override
                    public void onHotCategoryItemClick(BookstoreV2Bean.BookstoreV2DTO dto) {
                        if (onDiscoverListener != null) {
                            onDiscoverListener.onHotCategoryItemClick(dto, v2Bean);
                        }
                    }
                });
                rvCategory.setAdapter(hotCategoryAdapter);
                homeHotCategoryAdapterMap.put(position, hotCategoryAdapter);
            } else {
                if (rvCategory.getAdapter() instanceof HomeHotCategoryAdapter) {
                    HomeHotCategoryAdapter hotCategoryAdapter = (HomeHotCategoryAdapter) rvCategory.getAdapter();
                    // Pushes the row's current items into the existing adapter, so new data shows
                    // even though the adapter object is reused.
                    hotCategoryAdapter.updateData(v2Bean.getItems());
                }
            }
            tvHot.setOnClickListener(v -> {
                if (onDiscoverListener != null) {
                    onDiscoverListener.onAllHotClick(v2Bean);
                }
            });
        }
    }

    /**
     * 特色专题
     */
    class SpecialFeatureViewHolder implements RViewItem<BookstoreV2Bean> {

        /**
         * Style 5: a cover image above a horizontal list, with separate callbacks for the cover
         * and for list items.
         */
        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 5;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_speoial_feature;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            holder.getConvertView().setTag(v2Bean.getTrace());
            TextView tvTitle = holder.getView(R.id.tvSpecialFeatureTitle);
            ImageView ivCover = holder.getView(R.id.ivSpeoialFeatureCover);
            RecyclerView rvSpeoialFeature = holder.getView(R.id.rvSpeoialFeature);
            tvTitle.setText(v2Bean.getTitle());
            rvSpeoialFeature.setNestedScrollingEnabled(false);
            if (rvSpeoialFeature.getLayoutManager() == null) {
                speoialFeatureLayoutManager = new LinearLayoutManager(context);
                speoialFeatureLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvSpeoialFeature.setLayoutManager(speoialFeatureLayoutManager);
            }
            //加载专题封面
            Glide.with(ivCover)
                    .load(v2Bean.getCover())
                    .placeholder(R.mipmap.ic_banner_picture_load_error)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);

            // Same three-case reuse as the other cached rows; the cover is refreshed on each bind,
            // while the list keeps its cached data.
            if (homeSpeoialFeatureAdapterMap.get(position) == null) {
                HomeSpeoialFeatureAdapter adapter = new HomeSpeoialFeatureAdapter(v2Bean.getItems(), position);
                adapter.setOnSpeoialFeatureListener(dto -> {
                    if (onDiscoverListener != null) {
                        onDiscoverListener.onSpeoialFeatureItemClick(dto, v2Bean);
                    }
                });
                rvSpeoialFeature.setAdapter(adapter);
                homeSpeoialFeatureAdapterMap.put(position, adapter);
            } else if (rvSpeoialFeature.getAdapter() == null) {
                rvSpeoialFeature.setAdapter(homeSpeoialFeatureAdapterMap.get(position));
            } else {
                if (rvSpeoialFeature.getAdapter() != null && rvSpeoialFeature.getAdapter() instanceof HomeSpeoialFeatureAdapter) {
                    HomeSpeoialFeatureAdapter adapter = (HomeSpeoialFeatureAdapter) rvSpeoialFeature.getAdapter();
                    HomeSpeoialFeatureAdapter old = homeSpeoialFeatureAdapterMap.get(position);
                    if (adapter.getTag() != old.getTag()) {
                        rvSpeoialFeature.setAdapter(homeSpeoialFeatureAdapterMap.get(position));
                    }
                }
            }
            // Reassigned on each bind, so a cover click reports the row bean bound last.
            ivCover.setOnClickListener(v -> {
                if (onDiscoverListener != null) {
                    onDiscoverListener.onSpeoialFeatureCoverClick(v2Bean);
                }
            });
        }
    }


    /**
     * 热门搜索
     */
    class MostSearchedViewHolder implements RViewItem<BookstoreV2Bean> {

        /**
         * Style 7: a paged grid built from getMostSearchedBeans rather than getItems.
         */
        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 7;
        }

        @Override
        public int getItemLayout() {
            return R.layout.layout_most_earched_01;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            holder.getConvertView().setTag(v2Bean.getTrace());
            TextView tvTitle = holder.getView(R.id.tvMostSearchedTitle);
            RecyclerView rvSearched = holder.getView(R.id.vpSearched);
            rvSearched.setNestedScrollingEnabled(false);
            tvTitle.setText(v2Bean.getTitle());
            if (rvSearched.getLayoutManager() == null) {
                // With horizontal orientation, the four spans are rows and items fill each column
                // top to bottom. For example, ten items make columns of 4, 4 and 2, and the snap
                // helper pages across these columns.
                mostSearchedLayoutManager = new GridLayoutManager(context, 4);
                mostSearchedLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvSearched.setLayoutManager(mostSearchedLayoutManager);
                mostPagerSnapHelper.attachToRecyclerView(rvSearched);
            }
            if (homeMostSearchedAdapterMap.get(position) == null) {
                // Click callbacks carry BookMostSearchedBean entries rather than the
                // BookstoreV2DTO items used by the other rows.
                HomeMostSearchedChildAdapter adapter = new HomeMostSearchedChildAdapter(v2Bean.getMostSearchedBeans(), position);
                adapter.setOnMostSearchedListener(new HomeMostSearchedChildAdapter.OnMostSearchedListener() {
                    @Override
                    public void onItemMostSearchedClick(BookMostSearchedBean mostSearchedBean) {
                        if (onDiscoverListener != null) {
                            onDiscoverListener.onItemMostSearchedClick(mostSearchedBean, v2Bean);
                        }
                    }
                });
                rvSearched.setAdapter(adapter);
                homeMostSearchedAdapterMap.put(position, adapter);
            } else if (rvSearched.getAdapter() == null) {
                rvSearched.setAdapter(homeMostSearchedAdapterMap.get(position));
            } else {
                if (rvSearched.getAdapter() != null && rvSearched.getAdapter() instanceof HomeMostSearchedChildAdapter) {
                    HomeMostSearchedChildAdapter adapter = (HomeMostSearchedChildAdapter) rvSearched.getAdapter();
                    HomeMostSearchedChildAdapter old = homeMostSearchedAdapterMap.get(position);
                    if (adapter.getTag() != old.getTag()) {
                        rvSearched.setAdapter(homeMostSearchedAdapterMap.get(position));
                    }
                }
            }
        }
    }

    /**
     * Style 10001: a heading row that only sets its title. Unlike the other rows, its root view
     * gets no trace tag.
     */
    class DailyFeaturedHeadViewHolder implements RViewItem<BookstoreV2Bean> {

        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 10001;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_daily_featured_head;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            TextView tvTitle = holder.getView(R.id.tvDailyFeaturedTitle);
            tvTitle.setText(v2Bean.getTitle());
        }
    }

    /**
     * Style 9: a single book taken from getDailyFeaturedBean, with cover, status, summary, read
     * count and tags.
     */
    class DailyFeaturedContentViewHolder implements RViewItem<BookstoreV2Bean> {

        @Override
        public boolean isItemView(BookstoreV2Bean item, int position) {
            return item.getStyle() == 9;
        }

        @Override
        public int getItemLayout() {
            return R.layout.adapter_daily_featured;
        }

        @Override
        public boolean openClick() {
            return false;
        }

        @Override
        public void convert(RViewHolder holder, BookstoreV2Bean v2Bean, int position) {
            TextView tvFree = holder.getView(R.id.tvFree);
            TextView tvDiscount = holder.getView(R.id.tvDiscount);
            ImageView tvDm = holder.getView(R.id.tvDm);
            TextView tvAds = holder.getView(R.id.tvAds);
            holder.getConvertView().setTag(v2Bean.getTrace());

            ImageView ivCover = holder.getView(R.id.ivCover);
            TextView tvTitle = holder.getView(R.id.tvTitle);
            TextView tvContent = holder.getView(R.id.tvContent);
            TextView tvStatus = holder.getView(R.id.tvStatus);
            TextView tvNum = holder.getView(R.id.tvReadNum);
            RecyclerView rvTags = holder.getView(R.id.rvTags);
            // The status text comes from NumberUtils.bookStatusFormat applied to the serial
            // status, using the application context.
            tvStatus.setText(NumberUtils.bookStatusFormat(v2Bean.getDailyFeaturedBean().getSerial_status(), tvStatus.getContext().getApplicationContext()));
            if (rvTags.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(rvTags.getContext());
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvTags.setLayoutManager(layoutManager);
            }
            // Unlike the cached rows, the tag list gets a new adapter on every bind, so it always
            // shows the current book's tags.
            DailyFeaturedTagsAdapter adapter = new DailyFeaturedTagsAdapter(v2Bean.getDailyFeaturedBean().getTags(), position);
            rvTags.setAdapter(adapter);


            // Decoded at the fixed 72 × 96 dp size, with a cross-fade from the placeholder into
            // the loaded cover.
            Glide.with(ivCover)
                    .load(v2Bean.getDailyFeaturedBean().getCover())
                    .override(dailyWidth, dailyHeight)
                    .placeholder(R.mipmap.ic_150_200_default_img)
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivCover);
            tvTitle.setText(v2Bean.getDailyFeaturedBean().getTitle());
            tvContent.setText(v2Bean.getDailyFeaturedBean().getSummary());
            // The raw read count is formatted by NumberUtils.toReadNum before display.
            tvNum.setText(NumberUtils.toReadNum(v2Bean.getDailyFeaturedBean().getRead_num()));
            // The whole row is clickable. The click passes the daily-featured item, the row bean
            // and the row position captured at this bind.
            holder.getConvertView().setOnClickListener(v2 -> {
                if (onDiscoverListener != null) {
                    onDiscoverListener.onDailyFeaturedClick(v2Bean.getDailyFeaturedBean(), v2Bean, position);
                }
            });
        }
    }

    /**
     * 封面图片加载时的淡入过渡
     */
    private final DrawableCrossFadeFactory drawableCrossFadeFactory =
            new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

}
