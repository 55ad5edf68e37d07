/*
 * Builds one channel page of a bookstore discovery tab and reports what the user actually sees.
 * reloadData bumps requestSeq, then asks for the channel's blocks and banners. showBooks and
 * showBookstoreError accept only answers for the current sequence. applyBookstoreData rebuilds
 * displayItems, the list shared with the adapter and refreshHelper, once isLoading,
 * responseReceived and isRefreshReady are all true. showTags appends further featured books on
 * load-more. Component and banner exposure state is shared by scroll, resume, pause and teardown
 * callbacks, and an EventBus subscription keeps the collected flag of style-3 books in sync.
 */
package com.calvotia.read.ui.fragment;

import app.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.di.ResultObserver;

import app.presenter.BookTagsPresenter;
import app.presenter.BookstorePresenter;
import app.presenter.BookCollectionPresenter;
import app.presenter.BookHotCategoryPresenter;
import app.presenter.BookstoreCallback;
import mvp.BookshelfPresenterHost;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.track.event.OpsTaskViewEvent;
import app.track.event.BookComponentExposureTracker;

import butterknife.BindView;

import com.calvotia.common.view.loadsir.callback.EmptyCallback;
import com.calvotia.common.view.loadsir.callback.ErrorCallback;
import com.calvotia.common.view.loadsir.callback.LoadingCallback;
import com.calvotia.common.view.BaseMvpFragment;
import com.calvotia.read.R;
import com.calvotia.read.model.BubbleBannerItem;
import com.calvotia.read.model.RefreshHelper;
import com.calvotia.read.model.book.BookCollectionContract;
import com.calvotia.read.model.book.BookHotCategoryV2Contract;
import com.calvotia.read.model.book.BookRecommendContract;
import com.calvotia.read.model.book.BookTagsContract;
import com.calvotia.read.model.db.dao.DataReporterV2Manager;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.BookMostSearchedBean;
import com.calvotia.read.model.entity.BookstoreV2Bean;
import com.calvotia.read.model.entity.ExposureBean;
import com.calvotia.read.model.event.CollectionEvent;
import com.calvotia.read.model.event.LibraryEvent;
import com.calvotia.read.model.store.BookstoreV2Contract;
import com.calvotia.read.track.event.OpsTaskTrackParams;
import com.calvotia.read.ui.discover.TabDiscover3Fragment;
import com.calvotia.read.ui.discover.BookstoreEventTracker;
import com.calvotia.read.ui.discover.DiscoverChildBannerViewModel;
import listener.LoadTimeoutTask;
import com.calvotia.read.ui.widget.RvScrollDirectionView;
import listener.ScrollStatusListener;
import listener.AdapterCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import app.bookstore.HomeBannerAdapter;
import app.bookstore.BookListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

/** 书城分类 tab 子页面。 */
public class TabDiscoverChildFragment extends
        BaseMvpFragment<BookshelfPresenterHost> implements
        BookstoreV2Contract.IBookstoreV2View,
        BookHotCategoryV2Contract.IBookHotCategoryV2View,
        BookCollectionContract.IBookCollectionView,
        BookTagsContract.IBookTagsView,
        BookRecommendContract.IBookRecommendView {

    /**
     * Bound from the layout by ButterKnife; initViews gives it pull-to-refresh and load-more
     * listeners, and applyBookstoreData turns load-more on only when a non-empty style-9 block
     * exists.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Custom list that reports scroll direction and scroll status to the listeners attached in
     * initViews; every exposure check reads its visible children through layoutManager.
     */
    @BindView(R.id.rvContent)
    RvScrollDirectionView rvContent;
    public List responseItems; // 分类页面请求网络返回的数据
    public LinearLayoutManager layoutManager;
    public HomeBannerAdapter adapter;
    public String channelId; // 频道ID
    public BookstoreV2Bean.BookstoreV2DTO featuredDto;
    /**
     * The same list instance is handed to the adapter and to refreshHelper, so rows are changed
     * only by mutating it in place; refreshData, exposure checks and getFeaturedBean cast every
     * element to BookstoreV2Bean.
     */
    public final ArrayList displayItems = new ArrayList(); // 页面显示对象
    /**
     * Sent with each request and incremented right after it, so the first reloadData asks for page
     * 1 and leaves 2 for the next call.
     */
    public int pageNumber = 1; // 加载页
    /**
     * Overwritten by every style-9 block met while rebuilding, so after a rebuild it holds the id
     * of the last such block in the response.
     */
    public String lastBlockId = ""; // RecyclerView请求的最后blockId
    /**
     * -1 means no pending row update; hideLoading and showEmpty redraw this position in
     * innerAdapter and reset it to -1, but only when innerAdapter is non-null.
     */
    public int changedPosition = -1; // 要更新ui的position
    public BookListAdapter innerAdapter;
    public BookstoreEventTracker channelViewModel;
    public RefreshHelper refreshHelper;
    public boolean isPageActive = false; // 页面激活状态标志，避免非激活页面上报
    /**
     * Handler on the looper of the thread that creates the fragment; it fires loadTimeoutTask 2000
     * ms after initViews unless onDestroyView removes it first.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final LoadTimeoutTask loadTimeoutTask = new LoadTimeoutTask(this, 0);
    /**
     * Row tally from the last rebuild: 1 for the banner row, 1 per kept block or featured header,
     * plus one per featured book unless that featured block is the last element of the response.
     */
    public int rowCount = 0;
    /**
     * Ids of components reported while they stay on screen; after each check only ids still
     * visible are kept, so a component that scrolls away and back is reported again.
     */
    public final HashSet<String> exposedIds = new HashSet<>();

    public final ArrayList<BubbleBannerItem> bannerItems = new ArrayList<>(); // Banner 集合

    public DiscoverChildBannerViewModel bannerViewModel; // Banner ViewModel

    /**
     * Pager position at which currentBanner was last seen; -1 when no banner is recorded.
     */
    public int bannerIndex = -1;

    /**
     * Counter incremented each time a different banner or position is recorded; its new value is
     * copied into bannerVersion.
     */
    public long bannerSeq = 0L;

    /**
     * -1 after every reset; trackBannerExposure reports only when it is above 0, meaning a banner
     * was recorded since the last reset.
     */
    public long bannerVersion = -1L;

    /**
     * Keys of banners already reported, in the form "id:", "image:" or "position:"; cleared on
     * pause, rebuild and view teardown, so a banner can be reported again after any of these.
     */
    public final HashSet<String> trackedBannerKeys = new HashSet<>();

    public BookTagsPresenter recommendModule;

    public TabDiscover3Fragment parentFragment;

    public BookCollectionPresenter hotCategoryModule;

    public BubbleBannerItem currentBanner; // 记录当前显示的Banner

    public BookstorePresenter bookstoreModule;

    // 写入 displayItems 前单独暂存
    public List pendingList = new ArrayList<>();

    /**
     * Expands a featured block into one row per book. Each DTO becomes a style-9 bean that carries
     * the DTO plus the cover, title, id and trace of the given parent, so a block with 3 DTOs
     * yields 3 rows that share the block's id. Returns null for null input and an empty list for
     * an empty one. Every element must be a BookstoreV2DTO, and the parent must be non-null
     * whenever the list has items.
     */
    public static ArrayList wrapFeaturedItems(List items, BookstoreV2Bean featuredDto) {
        if (items == null) return null;

        ArrayList bean = new ArrayList();

        // 遍历每一个书籍 DTO，创建对应的展示 Bean
        for (Object item : items) {
            BookstoreV2Bean.BookstoreV2DTO dto = (BookstoreV2Bean.BookstoreV2DTO) item;
            // 创建新的展示 Bean，并复制公共信息（来源于父级 featuredDto）
            BookstoreV2Bean freeBean = new BookstoreV2Bean();
            freeBean.setDailyFeaturedBean(dto);
            freeBean.setCover(featuredDto.getCover());
            freeBean.setTitle(featuredDto.getTitle());
            freeBean.setId(featuredDto.getId());
            freeBean.setTrace(featuredDto.getTrace());
            freeBean.setStyle(9); // 目前固定所有条目类型为9
            bean.add(freeBean);
        }
        return bean;
    }

    /**
     * 将包含多本书籍的 BookstoreV2Bean 列表展开为独立的书籍条目列表，
     * 并为每条书籍条目复制关联的封面、标题等信息。
     */
    public static boolean isViewFullyVisible(View view) { // 用于判断 View 是否“完全可见”
        // A view that is not VISIBLE fails at once. Otherwise getGlobalVisibleRect yields the
        // clipped on-screen rectangle, and the view passes only if that rectangle covers its full
        // width and height; a 300 px tall row with 280 px on screen returns false.
        if (view.getVisibility() != View.VISIBLE) return false;

        android.graphics.Rect rect = new android.graphics.Rect();
        boolean visible = view.getGlobalVisibleRect(rect);

        return visible && rect.width() >= view.getWidth()
                && rect.height() >= view.getHeight();
    }

    //初始化
    @Override
    public final void initViewModels(Bundle savedInstanceState) {
        super.initViewModels(savedInstanceState);

        // Both view models are owned by this fragment; the banner model is created through the
        // activity's default factory, and its bannerItems feed a ResultObserver bound to this
        // fragment's lifecycle.
        channelViewModel = new ViewModelProvider(this).get(BookstoreEventTracker.class);
        // 初始化 Banner ViewModel
        bannerViewModel = new ViewModelProvider(this, requireActivity().getDefaultViewModelProviderFactory())
                .get(DiscoverChildBannerViewModel.class);

        // 观察 Banner 数据变化
        bannerViewModel.bannerItems.observe(this, new ResultObserver(this, 1));

        // The loading placeholder stays up until applyBookstoreData or onLoadFailed swaps it for
        // content, an empty page or an error page.
        loadService.showCallback(LoadingCallback.class);
    }

    @Override
    public final int getLayoutId() {
        return 2131558601;
    }

    @Override
    public final void onPageShown() {

    }

    @Override
    public final void initViews() {

        // Arguments must be present and carry "channelId"; it selects the data requested and forms
        // the page name used for exposure reports.
        channelId = getArguments().getString("channelId");

        // The check avoids a second registration when the view is recreated; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        rvContent.setOnScrollDirectionListener(new DiscoverScrollListener(this));
        rvContent.setOnScrollStatusListener(new ScrollStatusListener(this));

        layoutManager = new LinearLayoutManager(context);
        rvContent.setLayoutManager(layoutManager);

        // The adapter draws displayItems directly, while its banner list is refilled from
        // bannerItems here and again on each rebuild.
        adapter = new HomeBannerAdapter(context, displayItems);
        ArrayList adapterBanners = adapter.bannerItems;
        adapterBanners.clear();
        if (bannerItems != null) {
            adapterBanners.addAll(bannerItems);
        }
        // Banner pagers the adapter still holds are refreshed with the new list; iterating over a
        // copy keeps the loop unaffected if updateBanner changes the set.
        Set bannerViews = adapter.bannerViewPagers;
        if (!bannerViews.isEmpty()) {
            for (Object bannerView : new ArrayList<>(bannerViews)) {
                adapter.updateBanner((BannerViewPager) bannerView);
            }
        }

        // refreshHelper receives the same displayItems list, so its appendData in showTags grows
        // the rows the adapter draws.
        refreshHelper = new RefreshHelper(10, refreshLayout);
        refreshHelper.setDatas(displayItems);
        rvContent.setAdapter(adapter);

        handler.postDelayed(loadTimeoutTask, 2000L);

        adapter.itemListener = new AdapterCallback(this);

        // Refresh and load-more each get their own ScrollStatusListener instance bound to this
        // fragment.
        refreshLayout.setOnRefreshListener(new ScrollStatusListener(this));
        refreshLayout.setOnLoadMoreListener(new ScrollStatusListener(this));

        // First request of the page, sent as page 1 under a freshly incremented requestSeq.
        reloadData();
    }

    @Override
    public final BookshelfPresenterHost buildPresenter() {
        // Four presenters are attached to the host. Three are also kept in fields for direct
        // calls; the hot category one is reachable only through the host.
        BookshelfPresenterHost mPresenterHost = new BookshelfPresenterHost(this);

        bookstoreModule = new BookstorePresenter();
        mPresenterHost.addPresenter(bookstoreModule);

        hotCategoryModule = new BookCollectionPresenter();
        mPresenterHost.addPresenter(hotCategoryModule);

        BookHotCategoryPresenter bookHotCategoryV2Presenter = new BookHotCategoryPresenter();
        mPresenterHost.addPresenter(bookHotCategoryV2Presenter);

        recommendModule = new BookTagsPresenter();
        mPresenterHost.addPresenter(recommendModule);

        return mPresenterHost;
    }

    public final void applyBookstoreData() {
        // Runs only when a request is in flight, its answer has arrived and the refresh side is
        // ready; clearing isLoading first makes any later call for the same request return here.
        if (!isLoading || !responseReceived || !isRefreshReady) return;
        isLoading = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On a failed answer the rows already shown stay, and the error page appears only when
        // there is nothing to show.
        if (!isNetworkSuccess) {
            if (displayItems.size() == 0) {
                loadService.showCallback(ErrorCallback.class);
            } else {
                loadService.showSuccess();
            }
            return;
        }
        responseItems = pendingList;
        if (adapter != null) {
            // The adapter's banner copy is refilled before rows are rebuilt, so the banner row
            // drawn below uses the latest bannerItems.
            ArrayList adapterBanners = adapter.bannerItems;
            adapterBanners.clear();
            if (bannerItems != null) {
                adapterBanners.addAll(bannerItems);
            }
        }

        // A rebuild starts banner exposure from scratch, so the first banner is recorded and
        // reported anew even if it was shown before the reload.
        displayItems.clear();
        currentBanner = null;
        bannerIndex = -1;
        bannerSeq = 0L;
        bannerVersion = -1L;
        trackedBannerKeys.clear();
        hasBanner = false;
        hasBannerRows = false;
        hasBannerRows = !bannerItems.isEmpty();

        rowCount = 0;

        // Load-more stays off unless a non-empty style-9 block is found below, since paging only
        // appends to the featured block.
        refreshLayout.setEnableLoadMore(false);
        BookstoreV2Bean bannerRow;
        if (bannerItems.isEmpty()) {
            bannerRow = null;
        } else {
            // Synthetic banner row with style 1 and a fixed id and trace; when any banner exists
            // it is always row 0.
            bannerRow = new BookstoreV2Bean();
            bannerRow.setId("position_bookstore_banner");
            bannerRow.setTrace("position_bookstore_banner");
            bannerRow.setStyle(1);
        }
        if (bannerRow != null) {
            displayItems.add(bannerRow);
            BubbleBannerItem banner = bannerItems.get(0);
            // currentBanner was just cleared, so isSameBanner is false here and the first banner
            // is recorded with bannerSeq going from 0 to 1 and bannerVersion set to 1.
            if (banner != null && !isSameBanner(banner, 0)) {
                currentBanner = banner;
                bannerIndex = 0;
                bannerVersion = ++bannerSeq;
                hasBanner = true;
            }
            rowCount = rowCount + 1;
        }

        // With no block list, only the banner row (if any) is drawn, and the empty page shows when
        // there are no banners either.
        if (responseItems == null) {
            adapter.notifyDataSetChanged();
            scheduleExposureCheck();
        } else {
            // Each non-null block is mapped by its style; blocks with unknown styles, or with null
            // or empty items, add no row.
            for (int i = 0; i < responseItems.size(); i++) {
                BookstoreV2Bean item = (BookstoreV2Bean) responseItems.get(i);
                if (item == null) {
                    continue;
                }
                // A featured block becomes a style-10001 header row followed by one style-9 row
                // per book from wrapFeaturedItems.
                if (item.getStyle() == 9) {
                    lastBlockId = item.getId();
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        refreshLayout.setEnableLoadMore(true);
                        BookstoreV2Bean headerBean = new BookstoreV2Bean();
                        headerBean.setCover(item.getCover());
                        headerBean.setTitle(item.getTitle());
                        headerBean.setId(item.getId());
                        headerBean.setTrace(item.getTrace());
                        headerBean.setStyle(10001);
                        displayItems.add(headerBean);
                        rowCount = rowCount + 1;
                        // Worked case: if the featured block is the last of 5 blocks and has 6
                        // books, 7 rows are added but rowCount grows by 1 only, for the header.
                        ArrayList freeBeans = wrapFeaturedItems(item.getItems(), item);

                        if (freeBeans != null && freeBeans.size() > 0) {
                            displayItems.addAll(freeBeans);
                            // 非最后一个区块时才计入行数
                            if (responseItems.indexOf(item) != responseItems.size() - 1) {
                                rowCount = rowCount + freeBeans.size();
                            }
                        }
                    }
                } else if (item.getStyle() == 7) {
                    // Most-searched block: each non-null DTO is copied into a BookMostSearchedBean
                    // keeping its original index j, so [a, null, b] gives indexes 0 and 2. The
                    // block row itself is added only when at least one bean was made.
                    List dtoItems = item.getItems();
                    ArrayList mostSearchedBeans = null;
                    if (dtoItems != null) {
                        mostSearchedBeans = new ArrayList();
                        for (int j = 0; j < dtoItems.size(); j++) {
                            BookstoreV2Bean.BookstoreV2DTO dto = (BookstoreV2Bean.BookstoreV2DTO) dtoItems.get(j);
                            if (dto != null) {
                                BookMostSearchedBean mostSearchedBean = new BookMostSearchedBean();
                                mostSearchedBean.setIndex(j);
                                mostSearchedBean.setAuthor(dto.getAuthor());
                                mostSearchedBean.setId(dto.getId());
                                mostSearchedBean.setCover(dto.getCover());
                                mostSearchedBean.setAuthor_id(dto.getAuthor_id());
                                mostSearchedBean.setCategory(dto.getCategory());
                                mostSearchedBean.setTitle(dto.getTitle());
                                mostSearchedBean.setChapter_count(dto.getChapter_count());
                                mostSearchedBean.setSummary(dto.getSummary());
                                mostSearchedBean.setNovel_cover(dto.getNovel_cover());
                                mostSearchedBean.setSerial_status(dto.getSerial_status());
                                mostSearchedBean.setNovel_id(dto.getNovel_id());
                                mostSearchedBean.setTimeLimitedInfoBean(dto.getTime_limited_info());
                                mostSearchedBean.setTime_limited_discount(dto.getTime_limited_discount());
                                mostSearchedBean.setWaiting_free(dto.getWaiting_free());
                                mostSearchedBean.setAlias_id(dto.getAlias_id());
                                mostSearchedBean.setAll_chapter_free(dto.getAll_chapter_free());
                                mostSearchedBean.setAd_free(dto.getAd_free());
                                mostSearchedBeans.add(mostSearchedBean);
                            }
                        }
                    }

                    if (mostSearchedBeans != null && mostSearchedBeans.size() > 0) {
                        item.setMostSearchedBeans(mostSearchedBeans);
                        displayItems.add(item);
                        rowCount = rowCount + 1;
                    }
                } else if (item.getStyle() == 2) {
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        displayItems.add(item);
                        rowCount = rowCount + 1;
                    }
                } else if (item.getStyle() == 3) {
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        displayItems.add(item);
                        rowCount = rowCount + 1;
                    }
                } else if (item.getStyle() == 4) {
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        displayItems.add(item);
                        rowCount = rowCount + 1;
                    }
                } else if (item.getStyle() == 5) {
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        displayItems.add(item);
                        rowCount = rowCount + 1;
                    }
                } else if (item.getStyle() == 6) {
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        displayItems.add(item);
                        rowCount = rowCount + 1;
                    }
                } else if (item.getStyle() == 8) {
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        displayItems.add(item);
                        rowCount = rowCount + 1;
                    }
                } else if (item.getStyle() == 10) {
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        displayItems.add(item);
                        rowCount = rowCount + 1;
                    }
                } else if (item.getStyle() == 11) {
                    if (item.getItems() != null && item.getItems().size() > 0) {
                        displayItems.add(item);
                        rowCount = rowCount + 1;
                    }
                }
            }

            // The whole list was rebuilt, so a full notify is used, and the exposure check is
            // posted to run after this call returns.
            adapter.notifyDataSetChanged();
            scheduleExposureCheck();
        }

        // Empty is shown when no row survived, for example no banners and every block empty or of
        // an unknown style.
        if (displayItems.isEmpty()) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
        }
    }

    public final String getPageName() {
        // Null when channelId is empty, which makes checkComponentExposure skip its report call;
        // channel "12" gives "discover_channel_12".
        if (TextUtils.isEmpty(channelId)) return null;
        return "discover_channel_" + channelId;
    }

    /**
     * 上报当前可见 item 的曝光
     */
    public final void reportVisibleExposure() {
        // For each visible row whose view has a tag, the tag's string is reported as a block id.
        // Nothing is remembered between calls, so every call reports every tagged visible row
        // again.
        if (layoutManager == null || rvContent == null) return;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (firstVisible < 0 || lastVisible < 0) return;
        for (int i = firstVisible; i <= lastVisible; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null && view.getTag() != null) {
                String blockId = view.getTag().toString();
                Map<String, Object> params = new HashMap<>();
                List<ExposureBean> items = new ArrayList<>();
                items.add(new ExposureBean(blockId));
                params.put("items", items);
                DataReporterV2Manager.getInstance().reportExposure(blockId, params);
            }
        }
    }

    public final void refreshExposureIfVisible() {
        // Runs the three exposure passes only while the page is active and attached.
        if (!isPageActive || !isAdded()) return;
        reportVisibleExposure();
        scheduleExposureCheck();
        trackBannerExposure();
    }

    public final void removePreDrawListener() {
        // Detaches the banner pre-draw listener if the observer is still alive, and always drops
        // the reference so the listener is not removed twice.
        if (rvContent != null && bannerPreDrawListener != null) {
            ViewTreeObserver observer = rvContent.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(bannerPreDrawListener);
            }
            bannerPreDrawListener = null;
        }
    }


    public final BookstoreV2Bean getFeaturedBean() {
        // Scans from the end, so it returns the last style-9 row, the newest appended book.
        // showTags copies cover, title, id and trace from it; header rows use style 10001 and are
        // not matched.
        for (int i = displayItems.size() - 1; i >= 0; i--) {
            if (((BookstoreV2Bean) displayItems.get(i)).getStyle() == 9) {
                return (BookstoreV2Bean) displayItems.get(i);
            }
        }
        return null;
    }

    // Banner 列表为空时返回 -1
    public final int wrapBannerPosition(int position) {
        // Maps a looping pager position onto bannerItems: with 3 banners, 7 gives 1, and -1 gives
        // -1 % 3 = -1, then +3 = 2.
        if (bannerItems.isEmpty()) return -1;
        int wrapped = position % bannerItems.size();
        return wrapped < 0 ? wrapped + bannerItems.size() : wrapped;
    }

    public final ArrayList collectStyle3Dtos() {
        // Returns null when there are no rows, otherwise the DTOs of every style-3 row in row
        // order; refreshData edits the collected flag through this list and then redraws.
        ArrayList ret = null;
        if (displayItems == null || displayItems.size() == 0) return null;
        ArrayList<BookstoreV2Bean.BookstoreV2DTO> list = new ArrayList();
        for (int i = 0; i < displayItems.size(); i++) {
            BookstoreV2Bean bean = (BookstoreV2Bean) displayItems.get(i);
            if (bean.getStyle() == 3) {
                list.addAll(bean.getItems());
            }
        }
        ret = list;
        return ret;
    }

    public boolean hasBanner = false;
    public boolean hasBannerRows = false;
    /**
     * Request flags, reset by reloadData and set by the response callbacks; applyBookstoreData
     * needs isLoading, responseReceived and isRefreshReady all true.
     */
    public boolean isLoading = false;
    public boolean responseReceived = false;
    public boolean isRefreshReady = false;
    public boolean isNetworkSuccess = false;
    /**
     * Incremented by each reloadData; showBooks and showBookstoreError drop answers whose number
     * differs, so a slow old response cannot overwrite a newer one.
     */
    public int requestSeq = 0;
    /**
     * Kept so removePreDrawListener can detach it before each scheduled check and on pause and
     * teardown.
     */
    public ExposurePreDrawListener bannerPreDrawListener;

    public final boolean isSameBanner(BubbleBannerItem banner, int position) {
        // The same banner counts as new when seen at a different pager position, because both the
        // id and the position must match.
        return currentBanner != null && currentBanner.getId() == banner.getId() && bannerIndex == position;
    }

    public final void trackBannerExposure() {
        // Reports only for a page that is active, attached, resumed, not hidden and showing a
        // banner row.
        if (!hasBannerRows || !isPageActive || !isAdded() || !isResumed() || isHidden() || rvContent == null) return;
        if (layoutManager == null) return;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // 查找可见的 Banner 行
        View bannerView = null;
        if (firstVisible >= 0 && lastVisible >= 0) {
            // Takes the first visible style-1 row that has a laid-out view, and uses its pager
            // child when found or the whole row otherwise.
            for (int i = firstVisible; i <= lastVisible; i++) {
                BookstoreV2Bean bean = i < displayItems.size() ? (BookstoreV2Bean) displayItems.get(i) : null;
                if (bean != null && bean.getStyle() == 1) {
                    View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        View pager = view.findViewById(2131361934);
                        bannerView = pager == null ? view : pager;
                        break;
                    }
                }
            }
        }
        // A partly clipped banner is not reported.
        if (bannerView == null || !isViewFullyVisible(bannerView)) return;
        int currentItem;
        // A looping pager can return positions beyond the banner count; a non-pager view is
        // treated as position 0.
        if (bannerView instanceof BannerViewPager) {
            currentItem = ((BannerViewPager) bannerView).getCurrentItem();
        } else {
            currentItem = 0;
        }
        BubbleBannerItem banner = null;
        if (!bannerItems.isEmpty()) {
            // With 3 banners and pager item 4, the shown banner is bannerItems.get(1).
            banner = bannerItems.get(wrapBannerPosition(currentItem));
        }
        // A new banner or position is stamped with the next sequence value, which makes
        // bannerVersion positive.
        if (banner != null && !isSameBanner(banner, currentItem)) {
            currentBanner = banner;
            bannerIndex = currentItem;
            bannerVersion = ++bannerSeq;
        }
        BubbleBannerItem shownBanner = currentBanner;
        if (shownBanner != null && bannerVersion > 0L) {
            int position = bannerIndex;
            String key;
            // The dedupe key prefers a positive id, then the image URL, then the wrapped position,
            // so a banner without id or image is keyed by its slot.
            if (shownBanner.getId() > 0) {
                key = "id:" + shownBanner.getId();
            } else if (!TextUtils.isEmpty(shownBanner.getImageUrl())) {
                key = "image:" + shownBanner.getImageUrl();
            } else {
                key = "position:" + wrapBannerPosition(position);
            }
            // 每个 Banner 只上报一次
            if (!trackedBannerKeys.contains(key)) {
                OpsTaskViewEvent.trackView(currentBanner, OpsTaskTrackParams.OpsTaskPosition.BANNER, getPageName());
                trackedBannerKeys.add(key);
            }
        }
    }

    public final void checkComponentExposure() {
        // When no check is possible, the remembered ids are dropped so everything visible reports
        // again on the next successful check.
        if (layoutManager == null || rvContent == null || isHidden() || !isPageActive) {
            exposedIds.clear();
            return;
        }
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (firstVisible < 0 || lastVisible < 0) {
            exposedIds.clear();
            return;
        }
        HashSet<String> visibleIds = new HashSet<>();
        for (int i = firstVisible; i <= lastVisible; i++) {
            String visibleId = null;
            BookstoreV2Bean bean = i < displayItems.size() ? (BookstoreV2Bean) displayItems.get(i) : null;
            // Rows the tracker excludes are skipped and left out of visibleIds, so they never stay
            // in exposedIds.
            if (BookstoreEventTracker.shouldSkipExposure(bean)) {
                continue;
            }
            View view = layoutManager.findViewByPosition(i);
            if (view != null && bean != null) {
                // 各组件内容区域的 view id
                int contentId;
                // Each style has its own content view inside the row; any other style falls back
                // to the whole row.
                switch (bean.getStyle()) {
                    case 1:
                        contentId = 2131361934;
                        break;
                    case 2:
                        contentId = 2131362963;
                        break;
                    case 3:
                        contentId = 2131362978;
                        break;
                    case 4:
                        contentId = 2131362991;
                        break;
                    case 5:
                        contentId = 2131362987;
                        break;
                    case 6:
                        contentId = 2131362972;
                        break;
                    case 7:
                        contentId = 2131363446;
                        break;
                    case 8:
                        contentId = 2131362974;
                        break;
                    case 9:
                        contentId = 2131362366;
                        break;
                    case 10:
                        contentId = 2131362993;
                        break;
                    case 11:
                        contentId = 2131362975;
                        break;
                    default:
                        contentId = -1;
                        break;
                }
                View contentView = contentId == -1 ? null : view.findViewById(contentId);
                boolean contentVisible;
                // Without a content view the whole row must be fully visible; a nested
                // RecyclerView passes when any one child is fully visible; any other content view
                // must itself be fully visible.
                if (contentView == null) {
                    contentVisible = isViewFullyVisible(view);
                } else if (contentView instanceof RecyclerView) {
                    ViewGroup group = (RecyclerView) contentView;
                    contentVisible = false;
                    for (int j = 0; j < group.getChildCount(); j++) {
                        if (isViewFullyVisible(group.getChildAt(j))) {
                            contentVisible = true;
                            break;
                        }
                    }
                } else {
                    contentVisible = isViewFullyVisible(contentView);
                }
                if (!contentVisible) {
                    LogUtils.d("exposure", "isComponentContentVisible = false  \u4e0d\u4e0a\u62a5");
                } else {
                    String id = bean.getId();
                    if (!TextUtils.isEmpty(id)) {
                        // An id is reported once while it stays visible. It is added to exposedIds
                        // even when no report was sent because the page name was missing, so it is
                        // not retried until it leaves the screen.
                        if (!exposedIds.contains(id)) {
                            String pageName = getPageName();
                            LogUtils.d("exposure",
                                    "reportComponentExposure() pageName = " + pageName + " id = " + bean.getId());
                            if (pageName != null && pageName.length() != 0 && !BookstoreEventTracker.shouldSkipExposure(bean)) {
                                BookComponentExposureTracker.reportExposure(bean.getId(), pageName, null, null, null);
                            }
                            exposedIds.add(id);
                        }
                        visibleId = id;
                    }
                }
            }
            if (!TextUtils.isEmpty(visibleId)) {
                visibleIds.add(visibleId);
            }
        }
        // 只保留仍可见的组件，离开屏幕后再次出现会重新上报
        exposedIds.retainAll(visibleIds);
    }

    public final void scheduleExposureCheck() {
        // Any pending pre-draw listener is removed, then the check is posted to run later on the
        // UI thread rather than inside the current call.
        if (rvContent == null) return;
        removePreDrawListener();
        rvContent.post(new ExposureCheckRunnable(this));
    }

    @Override
    public final void hideLoading() {
        // Clears the collected flag on featuredDto, redraws the pending row, then posts
        // LibraryEvent; showEmpty does the same with the flag set to true.
        dismissLoading();
        featuredDto.setIs_collected(false);
        if (changedPosition != -1) {
            BookListAdapter bookListAdapter;
            if (null != innerAdapter) {
                bookListAdapter = innerAdapter;
                bookListAdapter.notifyItemChanged(changedPosition);
                changedPosition = -1;
            }
        }

        EventBus.getDefault().post(new LibraryEvent());
    }

    // 监听更新订阅状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CollectionEvent event) {
        // A single id is matched first; otherwise each id in the list is tried. A DTO's novel_id
        // is compared as a string, so novel_id 123 matches "123", and every matching DTO is
        // updated.
        ArrayList list = null;
        boolean isRefresh = false;
        if (!TextUtils.isEmpty(event.getId())) {
            list = collectStyle3Dtos();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (("" + ((BookstoreV2Bean.BookstoreV2DTO) list.get(i)).getNovel_id()).equals(event.getId())) {
                        ((BookstoreV2Bean.BookstoreV2DTO) list.get(i)).setIs_collected(event.isCollection());
                        isRefresh = true;
                    }
                }
            }
        } else if (event.getIds() != null) {
            list = collectStyle3Dtos();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    for (String id : (List<String>) event.getIds()) {
                        if (("" + ((BookstoreV2Bean.BookstoreV2DTO) list.get(i)).getNovel_id()).equals(id)) {
                            ((BookstoreV2Bean.BookstoreV2DTO) list.get(i)).setIs_collected(event.isCollection());
                            isRefresh = true;
                        }
                    }
                }
            }
        }

        if (isRefresh) {
            // The block rows still hold their old nested lists, so every nested book list adapter
            // held by the adapter is redrawn when any flag changed.
            HashMap bookListAdapters = adapter.bookListAdapters;
            if (bookListAdapters.size() > 0) {
                for (Integer id : (Set<Integer>) bookListAdapters.keySet()) {
                    BookListAdapter topAdapter = (BookListAdapter) bookListAdapters.get(id);
                    if (null != topAdapter) {
                        topAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void showEmpty() {
        dismissLoading();
        featuredDto.setIs_collected(true);
        if (changedPosition != -1) {
            BookListAdapter bookListAdapter;
            if (null != innerAdapter) {
                bookListAdapter = innerAdapter;
                bookListAdapter.notifyItemChanged(changedPosition);
                changedPosition = -1;
            }
        }

        EventBus.getDefault().post(new LibraryEvent());
    }

    @Override
    public final void showBooks(int page, List shelfBooks) {
        // Ignored unless a request is in flight and the page number echoes the current requestSeq.
        if (!isLoading || page != requestSeq) return;
        responseReceived = true;
        isNetworkSuccess = true;
        // A null list becomes an empty one, so a successful empty answer still rebuilds and shows
        // either the banner row or the empty page.
        pendingList = shelfBooks == null ? new ArrayList() : shelfBooks;
        applyBookstoreData();
    }

    @Override
    public final void showBookstoreError(int page) {
        // A failed answer for the current request still counts as received, so applyBookstoreData
        // can show the error or keep existing rows.
        if (!isLoading || page != requestSeq) return;
        dismissLoading();
        responseReceived = true;
        isNetworkSuccess = false;
        applyBookstoreData();
    }

    @Override
    public final void showTagBooks(BaseRefreshBean bean) {

    }

    @Override
    public final void showTags(BaseRefreshBean bean) {
        // Load-more page of featured books, ignored while refreshHelper is refreshing. New rows
        // copy their header fields from the last style-9 row; with 20 rows before and 10 appended,
        // rows 20 to 29 are announced as inserted.
        int previousSize = displayItems.size();
        if (!refreshHelper.isRefresh) {
            if (bean != null && bean.getList() != null) {
                BookstoreV2Bean featuredBean = getFeaturedBean();
                // Without an existing featured row there is nothing to copy from, so load-more is
                // closed as failed.
                if (featuredBean == null) {
                    refreshHelper.finishLoadMore(false);
                    return;
                }
                ArrayList items = wrapFeaturedItems(bean.getList(), featuredBean);
                refreshHelper.appendData(items);

                adapter.notifyItemRangeInserted(previousSize, displayItems.size() - previousSize);
                scheduleExposureCheck();
            } else {
                refreshHelper.finishLoadMore(false);
            }
        }
    }

    @Override
    public final void onLoadFailed(String error) {
        // Both refresh indicators are closed, and existing rows are kept rather than replaced by
        // the error page.
        dismissLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (displayItems.size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            loadService.showSuccess();
        }
    }


    @Override
    public final void showBanners(List bean) {
        // Forwards under the current requestSeq, so the sequence check in showBooks always passes
        // for it while a request is in flight.
        showBooks(requestSeq, bean);
    }

    @Override
    public final void onDestroyView() {
        // The timeout task is removed first so it cannot run against a destroyed view.
        handler.removeCallbacks(loadTimeoutTask);

        // 清除曝光引用
        exposedIds.clear();
        // 重置 Banner 曝光状态
        currentBanner = null;
        bannerIndex = -1;
        bannerSeq = 0L;
        bannerVersion = -1L;
        trackedBannerKeys.clear();
        hasBanner = false;
        hasBannerRows = false;
        removePreDrawListener();

        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // 清除曝光引用
        exposedIds.clear();
        // Clearing the banner keys lets the same banner report again after the page resumes.
        trackedBannerKeys.clear();
        removePreDrawListener();
        super.onPause();
        if (adapter != null) {
            // Banner auto-scroll stops while the page is paused; onResume restarts each pager.
            adapter.stopBanners();
        }
    }

    @Override
    public final void onReLoading() {
        // Shows the loading placeholder before starting a fresh request.
        loadService.showCallback(LoadingCallback.class);
        reloadData();
    }

    @Override
    public final void onResume() {
        // Exposure is re-run on resume because items already on screen were forgotten in onPause.
        super.onResume();
        // 只在激活状态下才上报，避免非激活页面触发曝光
        if (isPageActive) {
            reportVisibleExposure();
            scheduleExposureCheck();
            trackBannerExposure();
        }

        if (adapter != null) {
            // Iterates over a copy so startBanner cannot disturb the loop if it changes the set.
            for (Object bannerView : new ArrayList<>(adapter.bannerViewPagers)) {
                adapter.startBanner((BannerViewPager) bannerView);
            }
        }
    }

    public final void reloadData() {
        // Stops banners and empties the adapter's pagers, banner cache and nested-adapter maps, so
        // the rebuilt rows create new ones instead of reusing stale entries.
        HomeBannerAdapter homeAdapter = adapter;
        if (homeAdapter != null) {
            homeAdapter.stopBanners();
            homeAdapter.bannerViewPagers.clear();
            homeAdapter.bannerCache.clear();
            if (homeAdapter.editorAdapters.size() > 0) {
                homeAdapter.editorAdapters.clear();
            }
            if (homeAdapter.hotAdapters.size() > 0) {
                homeAdapter.hotAdapters.clear();
            }
            if (homeAdapter.bookListAdapters.size() > 0) {
                homeAdapter.bookListAdapters.clear();
            }
            if (homeAdapter.finishedAdapters.size() > 0) {
                homeAdapter.finishedAdapters.clear();
            }
            if (homeAdapter.latestAdapters.size() > 0) {
                homeAdapter.latestAdapters.clear();
            }
            if (homeAdapter.updatedAdapters.size() > 0) {
                homeAdapter.updatedAdapters.clear();
            }
            if (homeAdapter.popularAdapters.size() > 0) {
                homeAdapter.popularAdapters.clear();
            }
            if (homeAdapter.rankingAdapters.size() > 0) {
                homeAdapter.rankingAdapters.clear();
            }
        }
        // refreshHelper must already exist, so this method may run only after initViews.
        refreshHelper.reset();
        requestSeq++;
        isLoading = true;
        responseReceived = false;
        isRefreshReady = false;
        isNetworkSuccess = false;
        pendingList = new ArrayList();
        // The new sequence goes to both the block request and the banner load, so responses can be
        // matched against requestSeq.
        final int bookstoreSeq = requestSeq;
        bookstoreModule.model.getBookstoreHomeV2(pageNumber, channelId, new BookstoreCallback(bookstoreModule, bookstoreSeq));
        if (bannerViewModel != null) {
            bannerViewModel.loadBanners(bookstoreSeq, channelId);
        }
        // Incremented after the request, so each reload asks for the next page number.
        pageNumber++;
    }

}
