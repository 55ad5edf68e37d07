/*
 * Renders one bookstore channel as a sectioned list and reports what the user sees. initData reads
 * the exposure switch and calls initViews, which builds the list, the adapter and the refresh
 * listeners, then starts reloadData. reloadData bumps requestId and asks the book presenter and
 * the banner ViewModel for data. showBookList and showLoadError drop replies that arrive when no
 * request is pending or whose id differs. applyLoadedData renders once, only when requesting,
 * dataReady and viewReady are all true, turning each section bean into adapter rows by style.
 * Book, component and banner exposure are deduplicated through reportedIds and reportedBanners,
 * which pause and destroy clear, and load-more pages arrive through showTags.
 */
package app.ui.tabs;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.BookCollectionPresenter;
import app.book.BookHotCategoryV2Presenter;
import app.book.BookTagsPresenter;
import app.book.BookstoreV2Callback;
import app.book.BookstoreV2Presenter;

import com.calvotia.common.view.BaseMvpLazyFragment;
import com.calvotia.common.view.loadsir.callback.EmptyCallback;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.loadsir.callback.SuccessCallback;
import com.calvotia.read.R;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.book.BookHotCategoryV2Contract;
import com.calvotia.read.model.book.BookRecommendContract;
import com.calvotia.read.model.book.BookTagsContract;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookMostSearchedBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.model.entity.ExposureBean;
import com.calvotia.read.model.event.CollectionEvent;
import com.calvotia.read.model.event.LibraryEvent;
import com.calvotia.read.model.store.BookstoreV2Contract;
import com.calvotia.read.track.event.OpsTaskTrackParams;
import com.calvotia.read.track.exposure.BookExposureTracker;
import com.calvotia.read.track.exposure.ExposedItemSet;
import com.calvotia.read.track.exposure.ExposureAdapter;
import com.calvotia.read.track.exposure.ExposureLogger;
import com.calvotia.read.ui.discover.BookshelfAddHelper;
import com.calvotia.read.ui.discover.BookstoreUtils;
import com.calvotia.read.ui.discover.DiscoverChildBannerViewModel;
import com.calvotia.read.ui.discover.TabDiscover3Fragment;
import com.calvotia.read.ui.me.MeFragmentPreDrawListener;
import com.calvotia.read.ui.widget.RvScrollDirectionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import app.track.BookComponentExposureTracker;
import app.track.OpsTaskViewEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.EmptyList;

import com.calvotia.common.presenter.MultiplePresenter;

import logging.Logger2;

import app.bookstore.BookstoreBannerAdapter;
import app.bookstore.GridSpacingDecoration;
import app.bookstore.ScrollableBookSection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书城子频道
 * 一个频道对应一个实例，每个实例独立实例化presenter，自行处理数据请求和渲染
 */
public class TabDiscoverChildFragment extends BaseMvpLazyFragment<MultiplePresenter> implements BookstoreV2Contract.IBookstoreV2View, BookHotCategoryV2Contract.IBookHotCategoryV2View, BookCollectionContract.IBookCollectionView, BookTagsContract.IBookTagsView, BookRecommendContract.IBookRecommendView {
    public RvScrollDirectionView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BookstoreBannerAdapter adapter;
    public LinearLayoutManager layoutManager;
    public BookshelfAddHelper bookshelfAddHelper;
    public DiscoverChildBannerViewModel viewModel;
    /**
     * Rows backing the adapter and refreshHelper.datas. applyLoadedData fills it with a style 1
     * banner row, section beans and derived feature rows. It stays the same list object for the
     * fragment's lifetime, so the adapter sees changes once it is notified.
     */
    public final ArrayList dataList = new ArrayList();
    public RefreshHelper refreshHelper;
    public BookstoreV2Presenter bookstoreModel;
    public BookCollectionPresenter collectionModel;
    public ScrollableBookSection itemAdapter;
    /**
     * Book whose collection flag onCollectionLoaded and onCollectionRemoved set. It must be
     * assigned before either callback runs, since both dereference it without a check.
     */
    public BookstoreV2Bean.BookstoreV2DTO currentBook;
    public int pageNo = 1;
    /**
     * Id of the last style 9 or style 100 section seen during rendering.
     */
    public String lastSectionId = "";
    /**
     * Row in itemAdapter to redraw after a collection change. -1 means none is pending, and both
     * collection callbacks reset it to -1 after one notify.
     */
    public int collectPosition = -1;
    public BookTagsPresenter tagsModel;
    public ScrollDirectionListener parentFragment;
    /**
     * Whether the fragment counts as on screen for exposure. refreshExposure, onResume, banner
     * exposure and component exposure check it, and trackPageState folds it into canTrack.
     */
    public boolean exposureVisible = false;
    public MeFragmentPreDrawListener preDrawListener;
    /**
     * Bound to the looper of the thread that creates the fragment. It runs initialExposureTask two
     * seconds after initViews, and onDestroyView removes that task.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final DelayedTask initialExposureTask = new DelayedTask(this, 1);
    public int itemCount = 0;
    public String channelId;
    /**
     * Component ids already reported while they stay fully visible. reportComponentExposure2 trims
     * it each pass to the ids that are still visible.
     */
    public final HashSet reportedIds = new HashSet();
    /**
     * True while a task posted by scheduleExposure is pending, so repeated calls post only one
     * task. cancelPendingExposure clears it.
     */
    public boolean exposureScheduled = false;
    /**
     * Created anew on every render in applyLoadedData and handed to the adapter. trackPageState
     * treats its absence as not trackable.
     */
    public ExposedItemSet exposureSession;
    public List filteredBeans;

    public final ArrayList bannerItems = new ArrayList();

    /**
     * Banner last counted as exposed. bannerPosition holds its pager position, and -1 means none.
     */
    public BubbleBannerItem exposedBanner;
    public int bannerPosition = -1;
    /**
     * bannerSeq grows with each new banner selection and bannerToken copies it. A token of -1
     * therefore means nothing is selected, and reportBannerExposure requires a positive token.
     */
    public long bannerSeq = 0;
    public long bannerToken = -1;
    /**
     * Keys of banners already reported, built as id:, image: or position: in reportBannerExposure.
     */
    public final HashSet reportedBanners = new HashSet();

    public boolean bannerShown = false;
    /**
     * Set from bannerItems in applyLoadedData. reportBannerExposure proceeds only while it is
     * false.
     */
    public boolean hasBanner = false;

    // 请求序号：用于丢弃过期回调，避免旧请求回包覆盖新请求的状态
    public int requestId = 0;
    /**
     * Task last posted by scheduleExposure, kept so cancelPendingExposure can remove it from the
     * view's queue.
     */
    public DelayedTask pendingExposureTask;

    // 请求状态：请求中且各项数据都就绪后才一次性渲染
    public boolean requesting = false;
    public boolean dataReady = false;
    public boolean viewReady = false;
    public boolean loadSuccess = false;
    /**
     * Book list of the current request, held until applyLoadedData can render. It is never null
     * after a reply, because showBookList substitutes an empty list.
     */
    public List pendingList = new ArrayList();
    /**
     * Single-book exposure switch from the ads config. It counts as true while no config is
     * loaded.
     */
    public boolean remoteEnabled = true;

    /**
     * Sends one exposure for each visible row whose view carries a tag, using the tag text as the
     * book id. Nothing is deduplicated here, so every call reports each tagged visible row again.
     * Both positions are -1 when nothing is laid out, and then the loop is skipped.
     */
    public final void reportVisibleExposure() {
        int first, end;
        if (layoutManager != null && recyclerView != null) {
            first = layoutManager.findFirstVisibleItemPosition();
            end = layoutManager.findLastVisibleItemPosition();

            if (first >= 0 && end >= 0) {
                while (first <= end) {
                    // findViewByPosition returns null for a position that has no attached view,
                    // and such rows are skipped.
                    View v = layoutManager.findViewByPosition(first);
                    if (v != null && v.getTag() != null) {
                        String bookId = v.getTag().toString();

                        HashMap<String, Object> map = new HashMap<>();

                        List<Object> array = new ArrayList<>();

                        array.add(new ExposureBean(bookId));
                        map.put("items", array);
                        DataReporterV2Manager.getInstance().reportExposure(bookId, map);

                    }
                    first++;
                }
            }
        }
    }


    /**
     * Builds one MultiplePresenter over four presenters. Fields keep the book list, collection and
     * tags presenters for direct calls, while the hot-category presenter is only registered.
     * reloadData relies on bookstoreModel being set here.
     */
    @Override
    public final MultiplePresenter createPresenter() {
        MultiplePresenter presenterFactory = new MultiplePresenter(this);
        bookstoreModel = new BookstoreV2Presenter();
        presenterFactory.addPresenter(bookstoreModel);
        collectionModel = new BookCollectionPresenter();
        presenterFactory.addPresenter(collectionModel);
        BookHotCategoryV2Presenter hotCategoryV2Presenter = new BookHotCategoryV2Presenter();
        presenterFactory.addPresenter(hotCategoryV2Presenter);
        tagsModel = new BookTagsPresenter();
        presenterFactory.addPresenter(tagsModel);
        return presenterFactory;
    }
    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Both view models are stored with this fragment as owner. The banner one is built by the
        // activity's default factory but is still scoped to this fragment instance, and its banner
        // list is observed with the fragment's lifecycle rather than the view's.
        bookshelfAddHelper = new ViewModelProvider(this).get(BookshelfAddHelper.class);

        // ===== 使用 Activity 的默认工厂创建 ViewModel =====
        viewModel = new ViewModelProvider(this, requireActivity().getDefaultViewModelProviderFactory()).get(DiscoverChildBannerViewModel.class);

        // ===== 监听 ViewModel 中的 Banner 数据 =====
        viewModel.getBannerItems().observe(this, new ObserverCallback(this, 0));

        // 读取广告配置中的单书曝光远程开关
        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getConfig();
        // A missing config counts as enabled; otherwise the config flag decides.
        remoteEnabled = (advertsConfig == null) || advertsConfig.isAndroidCBookExposure();
        ExposureLogger.log("remote-switch-" + System.identityHashCode(this),
                "首页单书曝光远程开关：enabled=" + remoteEnabled
                        + ", configReady=" + (advertsConfig != null));

        // On a first run adapter, session and channelId are all unset, so trackPageState returns
        // without logging.
        trackPageState();

        // Loading stays on screen until applyLoadedData or a failure callback switches the state.
        showCallback(LoadingCallback.class);
        initViews();
    }

    /**
     * The base class calls initView when the layout is inflated: the views are looked up there,
     * and set up once initData has run (initViews needs the remote switch and the presenter).
     */
    @Override
    public final void initView(View viewRoot) {
        onViewCreated(viewRoot);
    }

    /**
     * Takes a single View, so it is not the framework's two-argument onViewCreated and runs only
     * through initView. It only looks up the refresh layout and the list.
     */
    public final void onViewCreated(View rootView) {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.mRefreshLayout);
        recyclerView = (RvScrollDirectionView) rootView.findViewById(R.id.rv_home_list);

    }

    /**
     * Requires fragment arguments and the views found by onViewCreated. It ends by starting the
     * first load.
     */
    public final void initViews() {
        channelId = getArguments().getString("channelId");

        // EventBus throws if the same subscriber registers twice, hence the check. onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 滑动事件监听
        recyclerView.setOnScrollDirectionListener(new HomeEventListener(this));
        // 滑动状态监听
        recyclerView.setOnScrollStatusListener(new HomeEventListener(this));
        // The list starts linear. applyLoadedData swaps in a three-column grid when featured
        // sections are present.
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        adapter = new BookstoreBannerAdapter(mContext, dataList, getViewLifecycleOwner(), remoteEnabled);
        // 复用已拿到的 Banner 列表刷新到新 adapter
        ArrayList bubbleBanners = adapter.bubbleBanners;
        // Banners fetched before this adapter existed are copied in, so the first render can show
        // them.
        bubbleBanners.clear();
        if (bannerItems != null) {
            bubbleBanners.addAll(bannerItems);
        }
        // Banner pagers already tracked by the adapter are rebound. The set is copied to a list
        // first, so rebinding cannot disturb the iteration.
        Set bannerViews = adapter.bannerPagers;
        if (!bannerViews.isEmpty()) {
            ArrayList bannerViewList = new ArrayList(bannerViews);
            for (Object bannerView : bannerViewList) {
                adapter.bindBannerPager((BannerViewPager) bannerView);
            }
        }
        // Page size is 10. The helper and the adapter share the same dataList object.
        refreshHelper = new RefreshHelper<>(10, refreshLayout);
        if (dataList == null) {
            throw new NullPointerException("datas=====================data list Null");
        }
        refreshHelper.datas = dataList;
        recyclerView.setAdapter(adapter);
        // The adapter exists now but no exposure session does, so canTrack is false, the state is
        // logged, and the adapter is told not to track.
        trackPageState();
        // 延迟 2 秒再检查一次曝光
        handler.postDelayed(initialExposureTask, 2000);
        // 列表内点击回调
        adapter.sharedState = new BookstoreItemClickHandler(TabDiscoverChildFragment.this);
        // One HomeEventListener handles pull-to-refresh and another handles load-more; each
        // registration gets a new instance.
        refreshLayout.setOnRefreshListener(new HomeEventListener(this));
        refreshLayout.setOnLoadMoreListener(new HomeEventListener(this));
        // First request; the page shows Loading until the reply renders.
        reloadData();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.tab_discover_child_fragment;
    }

    /**
     * Accepts a list only for the pending request whose id matches. A null list becomes empty, so
     * rendering treats it as a successful load with no sections.
     */
    @Override
    public final void showBookList(int requestId, List bookstoreV2List) {
        // 过滤过期请求
        if (!requesting || requestId != this.requestId) {
            return;
        }
        dataReady = true;
        loadSuccess = true;
        pendingList = bookstoreV2List == null ? new ArrayList() : bookstoreV2List;
        // Rendering still waits for viewReady, which reloadData clears at the start of each
        // request.
        applyLoadedData();
    }

    /**
     * Turns pendingList into adapter rows and picks the page state. requesting is cleared first,
     * so a second call for the same request stops at the guard.
     */
    public final void applyLoadedData() {
        // 只有请求中且各项数据都就绪时才一次性渲染
        if (!requesting || !dataReady || !viewReady) {
            return;
        }
        requesting = false;

        // 结束刷新/加载状态
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // 请求失败：根据当前是否有旧数据决定展示 Error 还是旧内容
        if (!loadSuccess) {
            if (dataList.size() == 0) {
                showCallback(ErrorCallback.class);
            } else {
                showCallback(SuccessCallback.class);
            }
            return;
        }

        List bookstoreV2List = pendingList;
        // When BookstoreUtils reports a featured style, only style 100 sections are kept. A reply
        // holding one style 100 and one style 2 section would keep just the style 100 one.
        if (BookstoreUtils.containsFeaturedStyle(bookstoreV2List)) {
            if (bookstoreV2List == null) {
                bookstoreV2List = EmptyList.INSTANCE;
            }
            ArrayList featuredBeans = new ArrayList();
            for (Object element : (Iterable<?>) bookstoreV2List) {
                BookstoreV2Bean b = (BookstoreV2Bean) element;
                if (b != null && b.getStyle() == 100) {
                    featuredBeans.add(element);
                }
            }
            bookstoreV2List = featuredBeans;
        }
        filteredBeans = bookstoreV2List;

        // 每次刷新都创建新的曝光会话
        exposureSession = new ExposedItemSet();

        // ===== 渲染前一次性重置所有页面级状态 =====
        if (adapter != null) {
            // The adapter's banner copy is refreshed from bannerItems before the rows are rebuilt.
            ArrayList bubbleBanners = adapter.bubbleBanners;
            bubbleBanners.clear();
            if (bannerItems != null) {
                bubbleBanners.addAll(bannerItems);
            }
        }

        // Rows are rebuilt from scratch, and the adapter is notified only after the loop.
        dataList.clear();

        // 根据 filteredBeans 决定是否使用 GridLayoutManager
        boolean willUseGridLayout = BookstoreUtils.containsFeaturedStyle(filteredBeans);
        // The layout manager is replaced only when the wanted kind differs from the current one;
        // otherwise the existing one is reused.
        boolean currentlyUsingGrid = layoutManager instanceof GridLayoutManager;
        if (willUseGridLayout != currentlyUsingGrid) {
            if (willUseGridLayout) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                // Span sizes for the three-column grid come from SpanSizeLookup.
                gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup(TabDiscoverChildFragment.this));
                layoutManager = gridLayoutManager;
            } else {
                layoutManager = new LinearLayoutManager(mContext);
            }
            recyclerView.setLayoutManager(layoutManager);
        }

        // 会话变化时清空已曝光记录并重新检查可见性
        boolean sessionChanged = adapter.exposureSession != exposureSession;
        adapter.pageName = getPageName();
        adapter.exposureSession = exposureSession;
        if (sessionChanged) {
            BookExposureTracker tracker = adapter.exposureTracker;
            if (tracker != null) {
                tracker.exposureState.exposureRecords.clear();
                tracker.resetEvaluation();
            }
        }

        // Banner exposure restarts with each render. reportedBanners is emptied, so a banner seen
        // before is reported again.
        exposedBanner = null;
        bannerPosition = -1;
        bannerSeq = 0;
        bannerToken = -1;
        reportedBanners.clear();
        bannerShown = false;
        hasBanner = false;
        hasBanner = !bannerItems.isEmpty();
        itemCount = 0;
        // Load-more stays off unless a style 9 or style 100 section with items is rendered below.
        refreshLayout.setEnableLoadMore(false);

        BookstoreV2Bean bannerBean;
        if (bannerItems.isEmpty()) {
            bannerBean = null;
        } else {
            // With banners present, a synthetic style 1 row with a fixed id goes first, so the
            // adapter draws the carousel at position 0.
            bannerBean = new BookstoreV2Bean();
            bannerBean.setId("position_bookstore_banner");
            bannerBean.setTrace("position_bookstore_banner");
            bannerBean.setStyle(1);
        }
        if (bannerBean != null) {
            dataList.add(bannerBean);

            BubbleBannerItem firstBanner = (BubbleBannerItem) bannerItems.get(0);
            // exposedBanner was cleared above, so isSameBanner is false here. A non-null first
            // banner is therefore always recorded at position 0, with bannerSeq and bannerToken
            // both 1.
            if (firstBanner != null && !isSameBanner(firstBanner, 0)) {
                exposedBanner = firstBanner;
                bannerPosition = 0;
                bannerSeq++;
                bannerToken = bannerSeq;
                bannerShown = true;
            }
            // itemCount counts the rendered rows: the banner row, one per plain section, and all
            // rows of a style 100 section. A style 9 section adds its header plus its feature
            // rows, but the feature rows count only when that section is not last in
            // filteredBeans. Example: a banner, a non-last style 9 section yielding 5 rows, and a
            // style 2 section give 1 + 1 + 5 + 1 = 8.
            itemCount++;
        }

        // With no sections, only the banner row, if any, is shown. The page ends up Empty when
        // there is no banner either.
        if (filteredBeans == null) {
            adapter.notifyDataSetChanged();
            trackPageState();
            scheduleExposure();
        } else {
            for (int i = 0; i < filteredBeans.size(); i++) {
                BookstoreV2Bean bsBean = (BookstoreV2Bean) filteredBeans.get(i);
                if (bsBean == null) continue;
                if (bsBean.getStyle() == 9) {
                    // A style 9 section is never added itself. It becomes a style 10001 header
                    // that copies cover, title, id, trace and bucket infos, followed by feature
                    // rows built from its items. lastSectionId is taken even when the section has
                    // no items.
                    lastSectionId = bsBean.getId();
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        refreshLayout.setEnableLoadMore(true);
                        BookstoreV2Bean updateBean = new BookstoreV2Bean();
                        updateBean.setCover(bsBean.getCover());
                        updateBean.setTitle(bsBean.getTitle());
                        updateBean.setId(bsBean.getId());
                        updateBean.setTrace(bsBean.getTrace());
                        updateBean.setStyle(10001);
                        if (bsBean.getBucketInfos() != null) {
                            updateBean.setBucketInfos(bsBean.getBucketInfos());
                        }
                        dataList.add(updateBean);
                        itemCount++;
                        List<BookstoreV2Bean> books = BookstoreUtils.buildDailyFeatureBeans(bsBean.getItems(), bsBean);
                        if (books != null && books.size() > 0) {
                            dataList.addAll(books);
                            // indexOf compares with equals, so the feature rows count toward
                            // itemCount only when this section is not the last entry.
                            if (filteredBeans.indexOf(bsBean) != filteredBeans.size() - 1) {
                                itemCount += books.size();
                            }
                        }
                    }
                } else if (bsBean.getStyle() == 100) {
                    // A style 100 section contributes only its feature rows, with no header. Its
                    // id becomes lastSectionId only when it has items.
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        lastSectionId = bsBean.getId();
                        refreshLayout.setEnableLoadMore(true);
                        List<BookstoreV2Bean> books = BookstoreUtils.buildDailyFeatureBeans(bsBean.getItems(), bsBean);
                        dataList.addAll(books);
                        itemCount += books.size();
                    }
                } else if (bsBean.getStyle() == 7) {
                    // Style 7 items are copied into BookMostSearchedBean objects whose index is
                    // the item's position in the source list, so a null item leaves a gap in the
                    // numbering. The section row is kept only if at least one copy was made.
                    List<BookstoreV2Bean.BookstoreV2DTO> items = bsBean.getItems();
                    ArrayList<BookMostSearchedBean> books = null;
                    if (items != null) {
                        books = new ArrayList<>();
                        for (int j = 0; j < items.size(); j++) {
                            BookstoreV2Bean.BookstoreV2DTO itemBean = items.get(j);
                            if (itemBean != null) {
                                BookMostSearchedBean book = new BookMostSearchedBean();
                                book.setIndex(j);
                                book.setAuthor(itemBean.getAuthor());
                                book.setId(itemBean.getId());
                                book.setCover(itemBean.getCover());
                                book.setAuthor_id(itemBean.getAuthor_id());
                                book.setCategory(itemBean.getCategory());
                                book.setViews(itemBean.getViews());
                                book.setRating(itemBean.getRating());
                                book.setTitle(itemBean.getTitle());
                                book.setChapter_count(itemBean.getChapter_count());
                                book.setSummary(itemBean.getSummary());
                                book.setNovel_cover(itemBean.getNovel_cover());
                                book.setSerial_status(itemBean.getSerial_status());
                                book.setNovel_id(itemBean.getNovel_id());
                                book.setTimeLimitedInfoBean(itemBean.getTime_limited_info());
                                book.setTime_limited_discount(itemBean.getTime_limited_discount());
                                book.setWaiting_free(itemBean.getWaiting_free());
                                book.setAlias_id(itemBean.getAlias_id());
                                book.setAll_chapter_free(itemBean.getAll_chapter_free());
                                book.setAd_free(itemBean.getAd_free());
                                books.add(book);
                            }
                        }
                    }
                    if (books != null && books.size() > 0) {
                        bsBean.setMostSearchedBeans(books);
                        dataList.add(bsBean);
                        itemCount++;
                    }
                } else if (bsBean.getStyle() == 2) {
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        dataList.add(bsBean);
                        itemCount++;
                    }
                } else if (bsBean.getStyle() == 3) {
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        dataList.add(bsBean);
                        itemCount++;
                    }
                } else if (bsBean.getStyle() == 4) {
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        dataList.add(bsBean);
                        itemCount++;
                    }
                } else if (bsBean.getStyle() == 5) {
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        dataList.add(bsBean);
                        itemCount++;
                    }
                } else if (bsBean.getStyle() == 6) {
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        dataList.add(bsBean);
                        itemCount++;
                    }
                } else if (bsBean.getStyle() == 8) {
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        dataList.add(bsBean);
                        itemCount++;
                    }
                } else if (bsBean.getStyle() == 10) {
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        dataList.add(bsBean);
                        itemCount++;
                    }
                } else if (bsBean.getStyle() == 11) {
                    if (bsBean.getItems() != null && bsBean.getItems().size() > 0) {
                        dataList.add(bsBean);
                        itemCount++;
                    }
                }
            }

            // A full notify is used because the row count and the layout manager may both have
            // changed.
            adapter.notifyDataSetChanged();
            trackPageState();
            scheduleExposure();
        }

        // 显示页面：Success/Empty
        if (dataList.isEmpty()) {
            showCallback(EmptyCallback.class);
        } else {
            showCallback(SuccessCallback.class);
        }
    }

    /**
     * Name used for component and banner tracking; it is null when channelId is empty. A channelId
     * of 12 gives discover_channel_12.
     */
    public final String getPageName() {
        return TextUtils.isEmpty(channelId) ? null : "discover_channel_" + channelId;
    }

    /**
     * 外部请求刷新曝光
     */
    public final void refreshExposure() {
        // Does nothing unless the fragment is marked exposed and attached. Otherwise it reports
        // visible books, queues the delayed pass, checks the banner and updates the adapter's
        // tracking flag.
        if (!exposureVisible || !isAdded()) return;
        reportVisibleExposure();
        scheduleExposure();
        reportBannerExposure();
        trackPageState();
    }

    /**
     * 取消所有待执行的曝光延迟任务，避免 fragment 不可见时残留回调
     */
    public final void cancelPendingExposure() {
        // The flag is cleared first, so scheduleExposure can post again even if no task reference
        // was held.
        exposureScheduled = false;
        if (recyclerView != null && pendingExposureTask != null) {
            recyclerView.removeCallbacks(pendingExposureTask);
            pendingExposureTask = null;
        }
        if (recyclerView != null && preDrawListener != null) {
            ViewTreeObserver vto = recyclerView.getViewTreeObserver();
            // Removing a listener from a dead ViewTreeObserver throws, so the alive check comes
            // first.
            if (vto.isAlive()) {
                vto.removeOnPreDrawListener(preDrawListener);
            }
            preDrawListener = null;
        }
    }

    /**
     * Scans dataList from the end for a style 100 or style 9 row and returns null when none
     * exists. showTags uses the result as the section that load-more rows belong to.
     */
    public final BookstoreV2Bean findLastSectionBean() {
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (((BookstoreV2Bean) dataList.get(i)).getStyle() == 100 || ((BookstoreV2Bean) dataList.get(i)).getStyle() == 9) {
                return (BookstoreV2Bean) dataList.get(i);
            }
        }
        return null;
    }

    /**
     * True only for style 100. showTags uses it to choose between an insert and a change
     * notification.
     */
    public static boolean isSectionStyle(BookstoreV2Bean bean) {
        return bean != null && bean.getStyle() == 100;
    }

    /**
     * True for styles 4, 7 and 11, and false for null.
     */
    public static boolean isSpecialStyle(BookstoreV2Bean bean) {
        if (bean == null) return false;
        int style = bean.getStyle();
        return style == 4 || style == 7 || style == 11;
    }

    /**
     * 将位置索引映射到 banner 列表索引（循环轮播时取模）
     */
    public final int toBannerIndex(int position) {
        if (bannerItems.isEmpty()) return -1;
        // Returns -1 when there are no banners. With 3 banners, position 7 maps to 1 and position
        // -1 maps to 2, because Java's % keeps the sign of the dividend and the correction adds
        // the size back.
        int index = position % bannerItems.size();
        if (index < 0) index += bannerItems.size();
        return index;
    }

    /**
     * Gathers the items of every style 3 row, or returns null when dataList is empty.
     * applyLoadedData adds style 3 rows only when their items are non-empty.
     */
    public final ArrayList collectBookItems() {
        ArrayList items = null;
        if (dataList != null && dataList.size() != 0) {
            items = new ArrayList();

            for (int i = 0; i < dataList.size(); ++i) {
                BookstoreV2Bean bean = (BookstoreV2Bean) dataList.get(i);
                if (bean.getStyle() == 3) {
                    items.addAll(bean.getItems());
                }
            }
        }

        return items;
    }

    /**
     * Posts at most one DelayedTask to the list's message queue, and exposureScheduled blocks
     * further posts while it is set. If post returns false, the flag and the task reference are
     * rolled back, so a later call can try again.
     */
    public final void scheduleExposure() {
        if (recyclerView == null || exposureScheduled) return;
        exposureScheduled = true;
        DelayedTask exposureTask = new DelayedTask(this, 0);
        pendingExposureTask = exposureTask;
        if (!recyclerView.post(exposureTask)) {
            pendingExposureTask = null;
            exposureScheduled = false;
        }
    }

    /**
     * A banner counts as the same only with the same id at the same pager position. The same
     * banner reached at another position of a looping pager counts as new.
     */
    public final boolean isSameBanner(BubbleBannerItem item, int position) {
        return exposedBanner != null && exposedBanner.getId() == item.getId() && bannerPosition == position;
    }

    public final void reportBannerExposure() {
        // Proceeds only while hasBanner is false and the fragment is exposed, added, resumed,
        // shown and has its list. It finds the first visible style 1 row and uses that row's
        // bannerView child, or the row itself, which must be fully visible.
        if (!hasBanner && exposureVisible && isAdded() && isResumed() && !isHidden() && recyclerView != null && layoutManager != null) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            View bannerView = null;

            View bv;
            if (first >= 0 && last >= 0) {
                while (first <= last) {
                    BookstoreV2Bean bean = first < dataList.size() ? (BookstoreV2Bean) dataList.get(first) : null;
                    if (bean != null && bean.getStyle() == 1) {
                        bv = layoutManager.findViewByPosition(first);
                        if (bv != null) {
                            // 找不到轮播控件时退回整个条目 View
                            View child = bv.findViewById(R.id.bannerView);
                            bannerView = child != null ? child : bv;
                            break;
                        }
                    }
                    ++first;
                }
            }

            if (bannerView != null && isFullyVisible(bannerView)) {
                // The pager's current item selects the banner through toBannerIndex; a view that
                // is not a pager counts as position 0.
                int bannerPos;
                if (bannerView instanceof BannerViewPager) {
                    bannerPos = ((BannerViewPager) bannerView).getCurrentItem();
                } else {
                    bannerPos = 0;
                }

                BubbleBannerItem currentBubble = null;
                if (!bannerItems.isEmpty()) {
                    currentBubble = (BubbleBannerItem) bannerItems.get(toBannerIndex(bannerPos));
                }

                // A new selection bumps bannerSeq and copies it into bannerToken.
                if (currentBubble != null && !isSameBanner(currentBubble, bannerPos)) {
                    exposedBanner = currentBubble;
                    bannerPosition = bannerPos;
                    ++bannerSeq;
                    bannerToken = bannerSeq;
                }

                if (exposedBanner != null && bannerToken > 0) {
                    int pos = bannerPosition;
                    // The report key falls back from a positive id to the image value and then to
                    // the wrapped index, so banners without ids still deduplicate. For example, a
                    // banner with id 0 and an image is keyed by its image.
                    String bannerKey = exposedBanner.getId() > 0 ? "id:" + exposedBanner.getId() :
                            (!TextUtils.isEmpty(exposedBanner.getImage()) ? "image:" + exposedBanner.getImage() :
                                    "position:" + toBannerIndex(pos));
                    if (!reportedBanners.contains(bannerKey)) {
                        // Each key is tracked once until reportedBanners is cleared by a render, a
                        // pause or destroy.
                        OpsTaskViewEvent.track(exposedBanner, OpsTaskTrackParams.OpsTaskPosition.BANNER, getPageName());
                        reportedBanners.add(bannerKey);
                    }
                }
            }
        }

    }

    /**
     * True only for a VISIBLE view whose on-screen rectangle covers its full width and height. A
     * row cut in half by the screen edge fails.
     */
    public static boolean isFullyVisible(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            Rect r = new Rect();
            if (!v.getGlobalVisibleRect(r)) {
                return false;
            } else {
                return r.width() >= v.getWidth() && r.height() >= v.getHeight();
            }
        }
    }

    /**
     * Reports each visible section once per stretch of full visibility. For every visible valid
     * row it picks a child view by style and falls back to the whole row; a nested RecyclerView
     * needs just one fully visible child. reportedIds keeps only this pass's ids. If A and B were
     * reported and the list now shows B and C fully, the set becomes B and C, and A reports again
     * when it returns.
     */
    public final void reportComponentExposure2() {
        if (layoutManager != null && recyclerView != null && !isHidden() && exposureVisible) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            if (first >= 0 && end >= 0) {
                HashSet currentVisible = new HashSet();

                while (first <= end) {
                    BookstoreV2Bean bean = first < dataList.size() ? (BookstoreV2Bean) dataList.get(first) : null;
                    if (!BookshelfAddHelper.isInvalidBook(bean)) {
                        View v = layoutManager.findViewByPosition(first);
                        String componentId = null;
                        boolean visible;
                        if (v != null && bean != null) {
                            // 按楼层样式找到用于判断可见性的子 View
                            int style = bean.getStyle();
                            // Styles 100 and 9 keep the default child id and style 1 uses the
                            // banner pager. An unmatched style uses -1, which falls back to the
                            // whole row.
                            int partInt = 2131362430;
                            if (style != 100) {
                                switch (style) {
                                    case 1:
                                        partInt = R.id.bannerView;
                                        break;
                                    case 2:
                                        partInt = 2131363066;
                                        break;
                                    case 3:
                                        partInt = 2131363083;
                                        break;
                                    case 4:
                                        partInt = 2131363095;
                                        break;
                                    case 5:
                                        partInt = 2131363092;
                                        break;
                                    case 6:
                                        partInt = 2131363076;
                                        break;
                                    case 7:
                                        partInt = 2131363637;
                                        break;
                                    case 8:
                                        partInt = 2131363078;
                                        break;
                                    case 9:
                                        break;
                                    case 10:
                                        partInt = 2131363098;
                                        break;
                                    case 11:
                                        partInt = 2131363079;
                                        break;
                                    default:
                                        partInt = -1;
                                        break;
                                }
                            }
                            View part = partInt == -1 ? null : v.findViewById(partInt);
                            if (part == null) {
                                visible = isFullyVisible(v);
                            } else if (part instanceof RecyclerView) {
                                RecyclerView rv = (RecyclerView) part;
                                visible = false;
                                for (int i = 0; i < rv.getChildCount(); ++i) {
                                    if (isFullyVisible(rv.getChildAt(i))) {
                                        visible = true;
                                        break;
                                    }
                                }
                            } else {
                                visible = isFullyVisible(part);
                            }

                            if (visible) {
                                componentId = bean.getId();
                                if (!TextUtils.isEmpty(componentId)) {
                                    if (!reportedIds.contains(componentId)) {
                                        String pageName = getPageName();
                                        Logger2.log("exposure", "reportComponentExposure() pageName = " + pageName + " id = " + bean.getId());
                                        // Reporting needs a page name, yet the id is recorded even
                                        // without one, so it is not retried while it stays on
                                        // screen.
                                        if (pageName != null && pageName.length() != 0 && !BookshelfAddHelper.isInvalidBook(bean)) {
                                            List bucketInfos = bean.getBucketInfos();
                                            if (bucketInfos == null) {
                                                bucketInfos = EmptyList.INSTANCE;
                                            }
                                            BookComponentExposureTracker.reportComponentExposure(bean.getId(), pageName, null, null, null, bucketInfos);
                                        }
                                        reportedIds.add(componentId);
                                    }

                                }
                            }
                        }

                        if (!TextUtils.isEmpty(componentId)) {
                            currentVisible.add(componentId);
                        }
                    }
                    ++first;
                }

                reportedIds.retainAll(currentVisible);
            } else {
                // No laid-out rows clears the set, so everything reports again once rows appear.
                reportedIds.clear();
            }
        } else {
            // A hidden or unexposed fragment also clears the set.
            reportedIds.clear();
        }

    }

    /**
     * Starts a fresh first-page request. Every pager is paused before the adapter's pager and
     * holder caches are dropped. refreshHelper goes back into refresh mode, in which showTags
     * ignores replies. Requires initViews to have run, since refreshHelper and bookstoreModel are
     * used without checks.
     */
    public final void reloadData() {
        if (adapter != null) {
            adapter.pauseAllPagers();
            adapter.bannerPagers.clear();
            adapter.pagerCache.clear();
            adapter.recycledHolders.clear();
            adapter.holderCache.clear();
            if (adapter.pageStates.size() > 0) {
                adapter.pageStates.clear();
            }
            if (adapter.pageIndexes.size() > 0) {
                adapter.pageIndexes.clear();
            }
            if (adapter.tags.size() > 0) {
                adapter.tags.clear();
            }
            if (adapter.sizes.size() > 0) {
                adapter.sizes.clear();
            }
            if (adapter.offsets.size() > 0) {
                adapter.offsets.clear();
            }
            if (adapter.handlers.size() > 0) {
                adapter.handlers.clear();
            }
            if (adapter.listeners.size() > 0) {
                adapter.listeners.clear();
            }
            if (adapter.visibilities.size() > 0) {
                adapter.visibilities.clear();
            }
        }
        refreshHelper.pageNo = 1;
        refreshHelper.isRefresh = true;

        // ===== 重置请求状态（丢弃旧请求结果，避免覆盖新请求）=====
        requestId++;
        // After requestId is bumped and these flags are reset, any reply carrying the old id fails
        // the checks in showBookList and showLoadError.
        requesting = true;
        dataReady = false;
        viewReady = false;
        loadSuccess = false;
        pendingList = new ArrayList();

        // The id is captured for both the book callback and the banner request, so each reply can
        // be matched to this request.
        final int curRequestId = requestId;

        // 书籍列表数据
        bookstoreModel.model.loadBookList(pageNo, channelId, new BookstoreV2Callback(bookstoreModel, curRequestId));

        // Banner 数据
        if (viewModel != null) {
            viewModel.requestBannerInfo(curRequestId, channelId);
        }

        // The pageNo field is sent and then incremented, so successive reloads send 1, 2, 3 and so
        // on. It is separate from refreshHelper.pageNo.
        pageNo++;
    }

    /**
     * Decides whether the adapter may track exposure: it needs the adapter and a session, and the
     * fragment must be exposed, added and not hidden. Logging is skipped only when nothing is set
     * up yet, and the result is pushed to the adapter with setVisible.
     */
    public final void trackPageState() {
        boolean hasController = adapter != null;
        boolean hasSession = exposureSession != null;
        boolean visible = exposureVisible && isAdded() && !isHidden();
        boolean canTrack = hasController && hasSession && visible;
        if (!canTrack && TextUtils.isEmpty(channelId) && !hasController && !hasSession) {
            return;
        }
        ExposureLogger.log("page-state-" + System.identityHashCode(this),
                "首页单书曝光状态：canTrack=" + canTrack
                        + ", trackerHostReady=" + hasController
                        + ", sessionReady=" + hasSession
                        + ", remoteEnabled=" + remoteEnabled
                        + ", isExposure=" + exposureVisible
                        + ", isAdded=" + isAdded()
                        + ", isHidden=" + isHidden()
                        + ", channelId=" + channelId
                        + ", fragment=" + System.identityHashCode(this)
                        + ", dataSize=" + (dataList != null ? dataList.size() : 0));
        if (adapter != null) {
            adapter.setVisible(canTrack);
        }
    }

    /**
     * Handles a generic presenter failure. It ends refresh and load-more and shows Error or the
     * old content, but leaves requesting and the request id untouched.
     */
    @Override
    public final void onFail(int code, String msg) {
        hideProgressDialog();
        // 结束刷新/加载状态
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // 请求失败：根据是否已有旧数据决定展示 Error 或 Success（保持旧内容）
        if (dataList.size() == 0) {
            showCallback(ErrorCallback.class);
        } else {
            showCallback(SuccessCallback.class);
        }
    }

    /**
     * Handles load-more pages only; in refresh mode the reply is ignored. A null list, or no
     * section row to attach to, ends load-more with no more data.
     */
    @Override
    public final void showTags(BaseRefreshBean bsBean) {
        int currentCount = dataList.size();
        int insertCount;
        if (!refreshHelper.isRefresh) {
            if (bsBean != null && bsBean.getList() != null) {
                BookstoreV2Bean sectionBean = findLastSectionBean();
                if (sectionBean == null) {
                    refreshHelper.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                List<BookstoreV2Bean> books = BookstoreUtils.buildDailyFeatureBeans(bsBean.getList(), sectionBean);
                refreshHelper.onLoadMore(books);
                // currentCount was taken before onLoadMore. For a style 100 section, the new rows
                // are announced as an insert at the old end. Otherwise the last old row and
                // everything after it are marked changed, so growing from 8 to 13 rows notifies
                // positions 7 through 12.
                if (isSectionStyle(sectionBean)) {
                    insertCount = books.size();
                    if (!books.isEmpty()) {
                        adapter.notifyItemRangeInserted(currentCount, insertCount);
                    }
                } else {
                    int insertPos = Math.max(currentCount - 1, 0);
                    adapter.notifyItemRangeChanged(insertPos, dataList.size() - insertPos);
                }
                // Newly shown rows get an exposure pass.
                scheduleExposure();
                return;
            }
            refreshHelper.refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Marks the pending request finished without data. applyLoadedData then ends the spinners and
     * shows Error or keeps the old rows.
     */
    @Override
    public final void showLoadError(int requestId) {
        // 过滤过期请求
        if (!requesting || requestId != this.requestId) {
            return;
        }
        hideProgressDialog();
        dataReady = true;
        loadSuccess = false;
        applyLoadedData();
    }

    /**
     * Forwards with the current requestId, so the list passes the id check whenever a request is
     * pending and is rendered as the book list reply.
     */
    @Override
    public final void showBannerList(List variableBeanList) {
        // 复用当前请求序号，走统一的 applyLoadedData() 渲染流程
        showBookList(requestId, variableBeanList);
    }

    /**
     * Switches the load-state page and logs only real transitions. For a non-success state while
     * the content layout is not visible, any animation on that layout is cleared.
     */
    public final void showCallback(Class callback) {
        Class cbBefore = loadService.getCurrentCallback();
        loadService.showCallback(callback);

        boolean animBefore = refreshLayout.getAnimation() != null;

        if(callback != SuccessCallback.class && refreshLayout.getVisibility()!=View.VISIBLE){
            refreshLayout.clearAnimation();
        }

        if (cbBefore != callback) {
            Logger2.log("TabDiscoverChild", "频道状态切换：channelId=" + channelId + ", 状态=" + cbBefore.getSimpleName() + " -> " + callback.getSimpleName() + ", 列表数量=" + dataList.size() + ", 内容可见性=" + refreshLayout.getVisibility() + ", 清理前动画=" + animBefore + ", 当前动画=" + (refreshLayout.getAnimation() != null));
        }


    }

    /**
     * Retry from the load-state page: show Loading and start a fresh request.
     */
    @Override
    public final void onReLoading() {
        showCallback(LoadingCallback.class);
        reloadData();
    }

    /**
     * Re-runs exposure when marked exposed, then refreshes the tracking flag and lets each tracked
     * banner pager update its auto-scroll. The pager set is copied before iterating.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (exposureVisible) {
            reportVisibleExposure();
            scheduleExposure();
            reportBannerExposure();
        }
        trackPageState();
        if (adapter != null) {
            ArrayList bannerViewList = new ArrayList(adapter.bannerPagers);
            for (Object bannerView : bannerViewList) {
                adapter.updateAutoScroll((BannerViewPager) bannerView);
            }
        }
    }

    /**
     * Stops tracking before super.onPause and clears both report sets, so items report again after
     * resume. Queued exposure work is cancelled, and pagers are paused last.
     */
    @Override
    public final void onPause() {
        if (adapter != null) {
            adapter.setVisible(false);
        }
        reportedIds.clear();
        reportedBanners.clear();
        cancelPendingExposure();
        super.onPause();
        if (adapter != null) {
            adapter.pauseAllPagers();
        }
    }


    /**
     * Releases and detaches the adapter's tracker and every nested adapter's tracker, then stops
     * the delayed first exposure check. Banner state is reset and EventBus unregistered before the
     * base class tears down the view.
     */
    @Override
    public final void onDestroyView() {
        if (adapter != null) {
            BookExposureTracker tracker = adapter.exposureTracker;
            if (tracker != null) {
                tracker.release();
            }
            adapter.exposureTracker = null;
            Set<ExposureAdapter> exposureAdapters = (Set<ExposureAdapter>) adapter.nestedAdapters;
            for (ExposureAdapter exposureAdapter : exposureAdapters) {
                BookExposureTracker childTracker = exposureAdapter.exposureTracker;
                if (childTracker != null) {
                    childTracker.release();
                }
                exposureAdapter.exposureTracker = null;
            }
            exposureAdapters.clear();
        }
        handler.removeCallbacks(initialExposureTask);
        reportedIds.clear();
        exposedBanner = null;
        bannerPosition = -1;
        bannerSeq = 0;
        bannerToken = -1;
        reportedBanners.clear();
        bannerShown = false;
        hasBanner = false;

        cancelPendingExposure();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Copies collection flags from a CollectionEvent into the style 3 items. A non-empty getId
     * takes priority; otherwise every id in getIds is matched. The novel id is turned into text by
     * concatenation before comparing, and sections are redrawn only if some item changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CollectionEvent event) {

        if (!TextUtils.isEmpty(event.getId())) {
            List<BookstoreV2Bean.BookstoreV2DTO> books = this.collectBookItems();
            if (books != null && books.size() > 0) {
                boolean ischanged = false;

                int j;
                for (j = 0; j < books.size(); ++j) {
                    if (("" + ((BookstoreV2Bean.BookstoreV2DTO) books.get(j)).getNovel_id()).equals(event.getId())) {
                        ischanged = true;
                        ((BookstoreV2Bean.BookstoreV2DTO) books.get(j)).setIs_collected(event.isCollection());
                    }
                }

                if (ischanged){
                    // Every ScrollableBookSection held in adapter.tags is redrawn, not only the
                    // one holding the changed book.
                    if (adapter.tags.size() > 0) {
                        Set<Integer> keys = adapter.tags.keySet(); // 获取所有的key

                        Iterator<Integer> iterator = keys.iterator(); // 创建迭代器

                        while (iterator.hasNext()) {
                            int key = iterator.next(); // 获取key
                            ScrollableBookSection scrollableBookSection = (ScrollableBookSection) adapter.tags.get(key);
                            if (scrollableBookSection != null) {
                                scrollableBookSection.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else if (event.getIds() != null) {
            List<BookstoreV2Bean.BookstoreV2DTO> books = this.collectBookItems();
            if (books != null && books.size() > 0) {
                boolean ischanged = false;

                for(int i = 0; i < books.size(); ++i) {
                    String id = "" + ((BookstoreV2Bean.BookstoreV2DTO)books.get(i)).getNovel_id();

                    for(int j = 0; j < ((List<String>)event.getIds()).size(); ++j) {
                        if (id.equals(((List<String>)event.getIds()).get(j))) {
                            ischanged = true;
                            ((BookstoreV2Bean.BookstoreV2DTO)books.get(i)).setIs_collected(event.isCollection());
                        }
                    }
                }

                if (ischanged){
                    if (adapter.tags.size() > 0) {
                        Set<Integer> keys = adapter.tags.keySet(); // 获取所有的key

                        Iterator<Integer> iterator = keys.iterator(); // 创建迭代器

                        while (iterator.hasNext()) {
                            int key = iterator.next(); // 获取key
                            ScrollableBookSection scrollableBookSection = (ScrollableBookSection) adapter.tags.get(key);
                            if (scrollableBookSection != null) {
                                scrollableBookSection.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets currentBook to not collected and redraws its row once if a position is pending, then
     * posts a LibraryEvent.
     */
    @Override
    public final void onCollectionLoaded() {
        this.hideProgressDialog();
        this.currentBook.setIs_collected(false);
        if (this.collectPosition != -1 && this.itemAdapter != null) {
            this.itemAdapter.notifyItemChanged(this.collectPosition);
            this.collectPosition = -1;
        }

        EventBus.getDefault().post(new LibraryEvent());
    }

    /**
     * Does the same as onCollectionLoaded, but sets currentBook to collected.
     */
    @Override
    public final void onCollectionRemoved() {
        this.hideProgressDialog();
        this.currentBook.setIs_collected(true);
        if (this.collectPosition != -1 && this.itemAdapter != null) {
            this.itemAdapter.notifyItemChanged(this.collectPosition);
            this.collectPosition = -1;
        }

        EventBus.getDefault().post(new LibraryEvent());
    }

}
