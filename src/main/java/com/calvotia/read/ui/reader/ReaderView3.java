/*
 * A FrameLayout reader that shows a flat list of ChapterItem pages in one of three modes: vertical
 * RecyclerView scrolling, horizontal RecyclerView paging with a PagerSnapHelper, or a ViewPager2.
 * Both ReaderAdManager adapters wrap the same items list, and setVertical picks which container is
 * visible and which adapter is attached. onSizeChanged does its work once, on the first sizing: it
 * configures ChapterProvider's text area and tap zones, creates the ChapterLoader from values
 * stored by earlier setters, and starts the first chapter load. selectPage records the position,
 * reports it to the listener, and asks the loader for the next or previous chapter near either end
 * of the list. buildItems turns one ChapterData into items, with optional header and footer
 * entries.
 */
package com.calvotia.read.ui.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.activity.ReaderActivityListener;
import com.calvotia.read.ui.me.bonus.records.ReaderAdapterCallback;
import com.calvotia.read.utils.NumberUtils;
import com.calvotia.read.utils.ToastUtils;

import app.util.DensityUtils;
import mainthread.MainHandler;
import pageadapter.ReaderAdManager;
import com.calvotia.read.ui.reader.provider.ChapterProvider;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 阅读器主视图 (ReaderView3)
 * <p>
 * 支持上下滚动、左右滚动和 ViewPager2 翻页三种阅读模式。
 */
public class ReaderView3 extends FrameLayout implements ContentTouchListener {

    public final Context context;
    public RecyclerView recyclerView;
    public ViewPager2 pager;
    public TextView titleView;
    public TextView pageIndicator;

    public View scrollContainer;
    public LinearLayout footerBar;
    public ImageView adUnlockIcon;

    /**
     * 0 selects vertical scrolling and 1 horizontal snapping in setVertical; any other value shows
     * the ViewPager2, and other methods test for 2.
     */
    public int scrollType = 0;

    /**
     * Filled only by onSizeChanged; once both width and height are nonzero, later size changes
     * return early.
     */
    public int width = 0;
    public int height = 0;
    public ReaderListener readerListener;

    public ChapterDetailsBean currentChapter;

    public final View rootView;
    public final ReaderAdManager scrollAdapter;
    public final ReaderAdManager pagerAdapter;
    /**
     * The same list object is passed to both adapters, so any change must be followed by a notify
     * on the adapter that is showing it.
     */
    public final ArrayList<ChapterItem> items = new ArrayList<>();
    public int currentIndex = 0;
    public int pageOffset;

    public String headerTitle = "";
    public int headerStyle = 1;
    public String headerSubtitle = "";

    /**
     * When 0, buildItems replaces it with 10000 before comparing it with price to decide on the
     * footer item.
     */
    public int priceLimit = 0;
    public int price = 0;

    public boolean showMenu;
    public NativeAdView adView;

    public ChapterLoader pageLoader;
    /**
     * Indexed by chapter order in requestChapterLoad, where the character '0' sends the request
     * straight to loadNext.
     */
    public char[] chapterStatusChars;

    public String aliasId;

    public PagerSnapHelper snapHelper;
    public ReaderLinearLayoutManager layoutManager;

    public int bookType;
    public boolean autoScroll = false;
    public boolean adapterAttached = false;
    public boolean pendingFlag = false;
    /**
     * needsUnlock can only return true when this is 1, and selectPage always requests the next
     * chapter when it is 2.
     */
    public int unlockMode = 1;
    /**
     * Ensures loadInitial runs at most once, even if onSizeChanged sees a chapter again.
     */
    public boolean initialLoaded = false;

    // 阅读区域定义
    public RectF leftRect;
    /**
     * The left, centre and right thirds of the view width, built in onSizeChanged and handed to
     * ChapterProvider.
     */
    public RectF centerRect;

    /**
     * goNext moves only when more than 500 ms have passed since this time, then resets it.
     */
    public long lastNavTime = System.currentTimeMillis();

    public static final int DEFAULT_VALUE = 0;

    public ReaderView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        // DEFAULT_VALUE (0) is passed as the default style attribute.
        super(context, attrs, DEFAULT_VALUE);
        this.context = context;
        // 初始化根视图
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_reader_view3, null);
        this.addView(rootView);

        // 初始化视图组件
        initViews();

        scrollAdapter = new ReaderAdManager(items);
        scrollAdapter.setCallback(new ReaderAdapterCallback(scrollAdapter, 16));
        scrollAdapter.readerView = this;

        pagerAdapter = new ReaderAdManager(items);
        pagerAdapter.setCallback(new ReaderAdapterCallback(pagerAdapter, 17));
        pagerAdapter.readerView = this;

        // With no item animator, notifyDataSetChanged redraws pages in place instead of animating
        // them.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        pager.registerOnPageChangeCallback(new PageChangeCallback(this));

        // 设置内容触摸监听器
        scrollAdapter.listener = new AdapterListener(this, 0);
        pagerAdapter.listener = new AdapterListener(this, 1);

        adUnlockIcon.setOnClickListener(new ClickListener(this, 7));
    }

    private void initViews() {
        recyclerView = this.rootView.findViewById(R.id.vertical_content_view);
        scrollContainer = rootView.findViewById(R.id.vertical_container);

        footerBar = rootView.findViewById(R.id.vertical_detail_bottom_bar);

        adUnlockIcon = rootView.findViewById(R.id.reader_ad_unlock_button);
        titleView = rootView.findViewById(R.id.vertical_book_title);
        pageIndicator = rootView.findViewById(R.id.vertical_page_indicator);

        pager = rootView.findViewById(R.id.horizontal_container);

        // ViewPager2 holds its own RecyclerView as its first child; turning off its prefetch keeps
        // it from laying out pages before they are shown.
        View pagerChild = pager.getChildAt(0);
        if (pagerChild != null && pagerChild instanceof RecyclerView) {
            RecyclerView pagerRecyclerView = (RecyclerView) pagerChild;
            if (pagerRecyclerView.getLayoutManager() != null) {
                pagerRecyclerView.getLayoutManager().setItemPrefetchEnabled(false);
            }
        }
        pager.setPageTransformer(new CoverInTransformer());
    }

    /**
     * Must be called before setShowMenu in modes 0 and 1, since that method uses layoutManager,
     * which is created here.
     */
    public final void setVertical(int type) {
        this.scrollType = type;
        // 更新适配器的滚动类型并清除缓存
        scrollAdapter.scrollType = type;
        if (scrollAdapter.sizeCache != null) {
            scrollAdapter.sizeCache.clear();
        }
        scrollAdapter.notifyDataSetChanged();
        pagerAdapter.scrollType = type;
        if (pagerAdapter.sizeCache != null) {
            pagerAdapter.sizeCache.clear();
        }
        pagerAdapter.notifyDataSetChanged();
        // The snap helper and layout manager are made once and reused on later mode switches; only
        // orientation and snapping change.
        if (snapHelper == null) {
            snapHelper = new PagerSnapHelper();
        }
        if (layoutManager == null) {
            ReaderLinearLayoutManager manager = new ReaderLinearLayoutManager(context);
            manager.scrollDisabled = false;
            layoutManager = manager;
            manager.setItemPrefetchEnabled(false); // 禁用预加载
        }

        // Both adapters are reset, whichever mode is chosen.
        scrollAdapter.reset();
        pagerAdapter.reset();

        // 更新底部栏显示
        if (footerBar != null && footerBar.getVisibility() == GONE) {
            footerBar.setVisibility(VISIBLE);
        }

        if (type == 0) {
            layoutManager.scrollOrientation = type;
            // 设置章节名称
            if (currentIndex >= 0 && currentIndex < items.size()) {
                ChapterDetailsBean chapter = items.get(currentIndex).chapter;
                if (chapter != null) {
                    titleView.setText(chapter.getTitle());
                }
            }

            scrollContainer.setVisibility(VISIBLE);
            pager.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);

            layoutManager.setOrientation(RecyclerView.VERTICAL);
            // Detaching the snap helper lets vertical scrolling stop anywhere instead of settling
            // on whole pages.
            snapHelper.attachToRecyclerView(null);
            recyclerView.setLayoutManager(layoutManager);

            // The RecyclerView keeps scrollAdapter once set, so modes 0 and 1 share it.
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(scrollAdapter);
            }
            recyclerView.scrollToPosition(currentIndex);
        } else if (type == 1) {
            scrollAdapter.setAdView(adView);

            layoutManager.scrollOrientation = type;

            scrollContainer.setVisibility(GONE);
            pager.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);

            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // The snap helper makes each horizontal fling settle on one full page.
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(layoutManager);

            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(scrollAdapter);
            }
            recyclerView.scrollToPosition(currentIndex);
        } else {
            pagerAdapter.setAdView(adView);

            scrollContainer.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
            pager.setVisibility(View.VISIBLE);
            if (pager.getAdapter() == null) {
                adapterAttached = true;
                pager.setAdapter(pagerAdapter);
            }
            // false jumps straight to the page with no scroll animation.
            pager.setCurrentItem(currentIndex, false);
        }

        updatePageIndicator();
    }

    /**
     * Out-of-range positions are ignored entirely, leaving currentIndex and the listener
     * untouched.
     */
    public final void selectPage(int pos) {
        if (pos < 0 || pos >= items.size()) return;

        ChapterDetailsBean item = items.get(pos).chapter;
        this.currentChapter = item;

        if (this.currentChapter != null) {
            if (this.readerListener != null) {
                ((ReaderActivityListener) this.readerListener).onChapterChanged(item, items.get(pos).pageIndex);
            }

            ChapterDetailsBean chapter = this.items.get(pos).chapter;
            String bookId = chapter.getNovel_id();
            String chapterId = chapter.getNext_id();
            String order = chapter.getPrev_id();
            int orderNum = chapter.getIdx();
            this.price = chapter.getIdx();

            // True for the last four positions; with 20 items, positions 16 to 19 trigger it. The
            // load then goes ahead only if the chapter is locked, skipped unlock is disabled, or
            // unlockMode is 2.
            if (pos > this.items.size() - 5) {
                AdvertsConfig config = AdvertsConfigManager.getInstance().getConfig();
                if (config != null && config.getSkipped_unlock() != null
                        && (NumberUtils.isChapterLock(this.currentChapter) || !config.getSkipped_unlock().isEnable() || this.unlockMode == 2)) {
                    // The id passed is the current chapter's next id, so requestChapterLoad skips
                    // it when that chapter's pages are already in items.
                    requestChapterLoad(this.priceLimit, this.price, bookId, chapterId);
                }
            }

            // Positions 0 to 4 fetch the previous chapter; loadingPrevious is set before the call
            // so repeated selections do not start a second load.
            if (pos < 5 && this.pageLoader != null && !this.pageLoader.loadingPrevious && !containsChapter(order)) {
                this.pageLoader.loadingPrevious = true;
                this.pageLoader.loadPrevious(0, orderNum, bookId, order);
            }
        }

        this.currentIndex = pos;
        if (pos > this.items.size() - 1) {
            this.currentIndex = this.items.size() - 1;
        }

        if (this.currentIndex < 0) {
            this.currentIndex = 0;
        }
        // Only horizontal mode scrolls here; vertical scrolling and the pager have already moved
        // the view themselves.
        if (getScrollType() == 1) {
            this.recyclerView.smoothScrollToPosition(this.currentIndex);
        }
        if (this.readerListener != null) {
            ((ReaderActivityListener) this.readerListener).onPageChanged();
        }

        updatePageIndicator();
    }

    /**
     * On an empty list the two checks run in order and leave currentIndex at -1 (first 0, then
     * size minus 1).
     */
    public final void clampCurrentIndex() {
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (currentIndex > items.size() - 1) {
            currentIndex = (items.size() - 1);
        }
    }

    public final ArrayList<ChapterItem> buildItems(ChapterData data) {
        // Returns null rather than an empty list, so callers must check before adding the result.
        if (data.pages == null || data.pages.size() == 0) {
            return null;
        }
        ArrayList<ChapterItem> pages = new ArrayList<>();
        Iterator itPage = data.pages.iterator();

        while (itPage.hasNext()) {
            ChapterPage page = (ChapterPage) itPage.next();
            ChapterItem item = new ChapterItem();
            item.page = page;
            item.chapterId = data.chapterId;
            item.pageCount = data.pageCount;
            item.pageIndex = page.pageIndex;
            item.itemType = data.itemType;
            item.chapter = data.chapter;

            getScrollType();
            item.pageContent = page.pageContent;
            item.pageExtra = page.pageExtra;

            if (page.type == PageTypeEnum.ADS_PAGE) {
                item.isAd = true;
                item.adIndex = page.adIndex;
            } else {
                item.isAd = false;
                item.adIndex = 0;
            }

            pages.add(item);
        }

        if (pages.size() > 0) {
            // The first page is marked as the book's first chapter when the chapter's previous id
            // is empty or "0".
            if (data.chapter != null) {
                String order = data.chapter.getPrev_id();
                if (!TextUtils.isEmpty(order) && !order.equals("0")) {
                    pages.get(0).isFirstChapter = false;
                } else {
                    pages.get(0).isFirstChapter = true;
                }
            }
            pages.get(pages.size() - 1).isLastPage = true;
        }

        // A type 2 header item is put at position 0, ahead of every page, when the data has no
        // previous chapter (empty or "0").
        if (TextUtils.isEmpty(data.prevChapterId) || data.prevChapterId.equals("0")) {
            ChapterItem item = new ChapterItem();
            item.itemType = 2;
            item.headerTitle = headerTitle;
            item.headerStyle = headerStyle;
            item.headerSubtitle = headerSubtitle;
            pages.add(0, item);
        }

        // 计算价格和限制
        price = data.orderNum;
        if (priceLimit == 0) {
            priceLimit = 10000;
        }

        // Without a footer only when a real next id exists and price is under the limit; for
        // example order 12 with limit 0 (made 10000) and a next id gets no footer, while next id
        // "0" gets a type 3 footer.
        if (!TextUtils.isEmpty(data.nextChapterId) && !data.nextChapterId.equals("0") && price < priceLimit) {
            return pages;
        }
        ChapterItem footer = new ChapterItem();
        footer.itemType = 3;
        footer.headerTitle = headerTitle;
        footer.headerStyle = headerStyle;
        footer.headerSubtitle = headerSubtitle;
        pages.add(footer);

        return pages;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Runs only once, so later size changes keep the first metrics and tap zones.
        if (this.width != 0 && this.height != 0) {
            return;
        }

        this.width = width;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        this.height = metrics.heightPixels;

        // 检查广告配置，确定底部留白
        AdvertsConfigManager adsManager = AdvertsConfigManager.getInstance();
        AdvertsConfig.AdvertsDTO adConfig = adsManager.getAdvertsDTO(AdPosition.READ_INTERNAL_CONTENT);
        // The bottom margin is 80 dp when the in-content advert is set to show, else 15 dp.
        int bottomPadding = (adConfig != null && adConfig.isIs_show())
                ? DensityUtils.dp2px(80f)
                : DensityUtils.dp2px(15f);

        // 初始化 Analytics
        ChapterProvider analytics = ChapterProvider.getInstance();
        analytics.paddingLeft = analytics.paddingRight = DensityUtils.dp2px(15f);
        analytics.paddingTop = DensityUtils.dp2px(82f);
        // The text area is the width minus 15 dp on each side; the height loses 82 dp on top and
        // the bottom margin, for example 2400 minus 246 minus 45 gives 2109 at density 3.
        analytics.visibleWidth = width - DensityUtils.dp2px(15f) - DensityUtils.dp2px(15f);
        analytics.visibleHeight = this.height - DensityUtils.dp2px(82f) - bottomPadding;

        analytics.initPaint();

        ImageView unlockIcon = adUnlockIcon;
        com.bumptech.glide.Glide.with(unlockIcon)
                .load(2131755253)
                .into(unlockIcon);

        if (scrollContainer != null) {
            scrollContainer.setBackgroundColor(ChapterProvider.getInstance().bgColor);
        }
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(ChapterProvider.getInstance().bgColor);
        }
        if (footerBar != null) {
            footerBar.setBackgroundColor(ChapterProvider.getInstance().bgColor);
        }

        // The loader is created here and takes bookType, unlockMode, aliasId and the status chars
        // set before sizing; later setters write to it directly.
        pageLoader = new ChapterLoader(context);
        pageLoader.bookType = this.bookType;
        pageLoader.unlockMode = unlockMode;
        pageLoader.aliasId = this.aliasId;
        pageLoader.view = this;
        pageLoader.chapterStatusChars = this.chapterStatusChars;

        currentChapter = currentChapter;
        // The first load starts only if a chapter was set before the view was sized.
        if (currentChapter != null && !initialLoaded) {
            initialLoaded = true;
            pageLoader.loadInitial(currentChapter, 0, new ChapterLoadCallback(this));
        }

        // These rects use the method's width and height, not the stored display height; for width
        // 1080 the thirds span 0 to 360, 360 to 720 and 720 to 1080.
        leftRect = new RectF();
        leftRect.left = 0;
        leftRect.top = 0;
        leftRect.right = width / 3.0f;
        leftRect.bottom = height;

        centerRect = new RectF();
        centerRect.left = width / 3.0f;
        centerRect.top = 0;
        centerRect.right = width / 3.0f * 2.0f;
        centerRect.bottom = height;

        RectF rightRect = new RectF();
        rightRect.left = width / 3.0f * 2.0f;
        rightRect.top = 0;
        rightRect.right = width;
        rightRect.bottom = height;

        analytics.setCenterRect(centerRect);
        analytics.setLeftRect(leftRect);
        analytics.setRightRect(rightRect);
    }

    /**
     * In pager mode the ViewPager2 ignores swipes while the menu is open; in the other modes the
     * layout manager's scrollDisabled flag does the same.
     */
    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
        if (getScrollType() == 2) {
            this.pager.setUserInputEnabled(!this.showMenu);
        } else {
            layoutManager.scrollDisabled = this.showMenu;
        }
    }

    /**
     * These setters store the value and also push it to the loader if onSizeChanged has already
     * created it.
     */
    public void setAliasId(String bookId) {
        this.aliasId = bookId;
        if (this.pageLoader != null) {
            this.pageLoader.aliasId = bookId;
        }
    }

    public void setBookType(int type) {
        bookType = type;
        if (pageLoader != null) {
            pageLoader.bookType = bookType;
        }
    }

    public void setDiscount(int discount) {
    }

    public void setChapterStatusChars(char[] statusChars) {
        this.chapterStatusChars = statusChars;
        if (pageLoader != null) {
            pageLoader.chapterStatusChars = statusChars;
        }
    }

    public void setOnReaderListener(ReaderListener listener) {
        this.readerListener = listener;
    }

    public ChapterDetailsBean getChapterDetailsBean() {
        return currentChapter;
    }

    /**
     * A linear scan of every item's chapterId; an empty or null id always gives false.
     */
    public final boolean containsChapter(String order) {
        if (!TextUtils.isEmpty(order)) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                ChapterItem item = (ChapterItem) it.next();
                if (order.equals(item.chapterId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当前停在最后一页且章节未解锁时需要看广告解锁
     */
    public final boolean needsUnlock() {
        if (!items.isEmpty() && currentIndex >= 0 && currentIndex < items.size()) {
            AdvertsConfig config = AdvertsConfigManager.getInstance().getConfig();
            if (config != null && config.getSkipped_unlock() != null) {
                boolean unlocked = NumberUtils.isChapterLock(items.get(currentIndex).chapter);
                if (items.get(currentIndex).chapter != null && !unlocked && config.getSkipped_unlock().isEnable()
                        && currentIndex == items.size() - 1 && unlockMode == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setWaiting_free_chapter_count(int waiting_free_chapter_count) {
    }

    /**
     * loadingNext is set before either branch, so calls that follow before the loader clears it
     * are dropped. A '0' status at orderNum loads directly; an out-of-range index or any other
     * status goes through fetchSettings first.
     */
    public final void requestChapterLoad(int arg1, int orderNum, String bookId, String chapterId) {
        if (pageLoader != null && !pageLoader.loadingNext && !containsChapter(chapterId)) {
            pageLoader.loadingNext = true;

            if (pageLoader.chapterStatusChars != null && pageLoader.chapterStatusChars.length > 0
                    && orderNum >= 0 && orderNum < pageLoader.chapterStatusChars.length
                    && pageLoader.chapterStatusChars[orderNum] == '0') {
                pageLoader.loadNext(arg1, orderNum, bookId, chapterId);
                return;
            }
            pageLoader.settingsApi.fetchSettings(bookId, chapterId, new ReaderSettingsCallback(pageLoader, bookId, chapterId, arg1, orderNum));
        }
    }

    public int getScrollType() {
        return scrollType;
    }

    /**
     * Any out-of-range currentIndex, including -1 on an empty list, yields null through the caught
     * exception.
     */
    public ChapterItem getCurrentReadBean() {
        try {
            return items.get(currentIndex);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Shows the message with the index appended, only while a listener is set.
     */
    public final void logDebug(int index, String msg) {
        if (readerListener != null) {
            ToastUtils.showToast(msg + "(" + index + ")");
        }
    }

    /*
     * 通知主界面切换菜单
     */
    public final void notifyActivityMenu() {
        // Requires a listener and at least one item, so an empty reader never toggles the menu.
        if (readerListener != null && items.size() > 0) {
            ((ReaderActivityListener) readerListener).activity.toggleMenu();
        }
    }

    /**
     * 上一页
     */
    public final void goPrevious() {
        // In vertical mode, or while the menu is open, this call toggles the menu instead of
        // turning the page; at index 0 it does nothing.
        int scrollType = getScrollType();
        if (scrollType != 0) {
            if (!showMenu) {
                if (items.size() > 0) {
                    int nextIndex = currentIndex;
                    if (nextIndex > 0) {
                        nextIndex = nextIndex - 1;
                        currentIndex = nextIndex;
                        currentChapter = items.get(currentIndex).chapter;
                        if (getScrollType() == 2) {
                            pager.setCurrentItem(currentIndex);
                        } else {
                            recyclerView.smoothScrollToPosition(currentIndex);
                        }
                    }
                }
            } else {
                notifyActivityMenu();
            }
        } else {
            notifyActivityMenu();
        }
    }

    /**
     * 下一页
     */
    public final void goNext() {
        // Nothing happens when the advert config or its skipped unlock part is missing. When
        // needsUnlock holds, a toast shows instead of moving; otherwise a second call within 500
        // ms, for example at 300 ms, is ignored.
        int scrollType = getScrollType();
        if (scrollType != 0) {
            if (!showMenu && items.size() > 0) {
                AdvertsConfig rules = AdvertsConfigManager.getInstance().getConfig();
                if (rules != null && rules.getSkipped_unlock() != null) {
                    if (!needsUnlock()) {
                        long now = System.currentTimeMillis();
                        if (currentIndex < items.size() - 1 && now - lastNavTime > 500L) {
                            lastNavTime = now;
                            currentIndex = (currentIndex + 1);
                            currentChapter = items.get(currentIndex).chapter;
                            if (getScrollType() == 2) {
                                pager.setCurrentItem(currentIndex);
                            } else {
                                recyclerView.smoothScrollToPosition(currentIndex);
                            }
                        }
                    } else {
                        ToastUtils.showToast(context.getString(R.string.no_more_chapters));
                    }
                }
            } else {
                notifyActivityMenu();
            }
        } else {
            notifyActivityMenu();
        }
    }

    /**
     * 纵向滚动模式下提示解锁
     */
    public final void showUnlockHintVertical() {
        // The two hint methods split by mode: this one acts only in vertical mode, the next only
        // outside it.
        if (getScrollType() != 0) {
            return;
        }
        if (needsUnlock()) {
            ToastUtils.showToast(context.getString(R.string.no_more_chapters));
        }
    }

    /**
     * 左右页滚动
     */
    public final void showUnlockHintHorizontal() {
        if (getScrollType() == 0) {
            return;
        }
        if (needsUnlock()) {
            ToastUtils.showToast(context.getString(R.string.no_more_chapters));
        }
    }

    /**
     * 应用背景颜色
     */
    public final void applyBackgroundColor(int bgColor) {
        // Paints are rebuilt before the size caches are cleared, so re-measuring uses the new
        // settings.
        ChapterProvider.getInstance().initPaint();

        if (scrollAdapter != null) {
            if (scrollAdapter.sizeCache != null) {
                scrollAdapter.sizeCache.clear();
            }
            scrollAdapter.notifyDataSetChanged();
        }
        if (pagerAdapter != null) {
            if (pagerAdapter.sizeCache != null) {
                pagerAdapter.sizeCache.clear();
            }
            pagerAdapter.notifyDataSetChanged();
        }

        if (scrollContainer != null) {
            scrollContainer.setBackgroundColor(bgColor);
        }
        if (recyclerView != null) {
            // The RecyclerView takes ChapterProvider's bgColor, while the container and footer
            // take the argument.
            recyclerView.setBackgroundColor(ChapterProvider.getInstance().bgColor);
        }
        if (footerBar != null) {
            footerBar.setBackgroundColor(bgColor);
        }
    }

    public void setAutoScroll(boolean isAutoScroll) {
        this.autoScroll = isAutoScroll;
    }

    public void setAdUnlockEnabled(boolean enabled) {
        adUnlockIcon.setVisibility(enabled ? VISIBLE : GONE);
        // Each item's chapter gets the flag; each adapter is refreshed only when its own flag
        // actually changes.
        for (int i = 0; i < items.size(); i++) {
            ChapterDetailsBean chapter = items.get(i).chapter;
            if (chapter != null) {
                chapter.setAdUnlockEnabled(enabled);
                items.get(i).chapter = chapter;
            }
        }
        if (enabled != scrollAdapter.adUnlockEnabled) {
            scrollAdapter.adUnlockEnabled = enabled;
            scrollAdapter.notifyDataSetChanged();
        }
        if (enabled == pagerAdapter.adUnlockEnabled) {
            return;
        }
        pagerAdapter.adUnlockEnabled = enabled;
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The view is stored at once, so a later setVertical hands it to the new mode's adapter; the
     * AdViewTask runs after 2000 ms on the main handler.
     */
    public void setAdView(NativeAdView adView) {
        this.adView = adView;
        // 延迟把广告视图交给当前模式的适配器
        if (getScrollType() != 2) {
            MainHandler.HANDLER.postDelayed(new AdViewTask(this, adView, 0), 2000L);
            return;
        }
        MainHandler.HANDLER.postDelayed(new AdViewTask(this, adView, 1), 2000L);
    }

    public void setUserInfo(UserInfoBean userInfo) {
        // Size caches are cleared even for null user info, but pages are refreshed only when it is
        // non-null.
        if (scrollAdapter != null) {
            scrollAdapter.userInfo = userInfo;
            if (scrollAdapter.sizeCache != null) {
                scrollAdapter.sizeCache.clear();
            }
            if (scrollAdapter.userInfo != null) {
                scrollAdapter.notifyDataSetChanged();
            }
        }
        if (pagerAdapter != null) {
            pagerAdapter.userInfo = userInfo;
            if (pagerAdapter.sizeCache != null) {
                pagerAdapter.sizeCache.clear();
            }
            if (pagerAdapter.userInfo != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新页面指示器UI的统一方法
     */
    public final void updatePageIndicator() {
        // Scroll modes use the last visible position, pager mode the current item; for pageIndex 0
        // and pageCount 12 the text reads "1/12".
        if (items == null || items.isEmpty()) {
            return;
        }

        int currentPos = 0;
        if (getScrollType() == 2) {
            if (pager != null) {
                currentPos = pager.getCurrentItem();
            }
        } else {
            if (layoutManager != null) {
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                currentPos = lastVisible;
            }
        }

        if (currentPos < 0 || currentPos >= items.size()) {
            return;
        }

        ChapterItem currentItem = items.get(currentPos);
        // The tag holds the item last shown, so repeated calls for the same item return without
        // touching the view.
        if (currentItem == pageIndicator.getTag()) {
            return;
        }
        pageIndicator.setTag(currentItem);

        int pageNum = items.get(currentPos).pageIndex + 1;
        int totalPages = items.get(currentPos).pageCount;
        pageIndicator.setText(pageNum + "/" + totalPages);

        // Header, footer and type 1 items keep their space but hide the indicator.
        boolean shouldHide = currentItem.itemType == 2 ||
                currentItem.itemType == 3 ||
                currentItem.itemType == 1;

        pageIndicator.setVisibility(shouldHide ? View.INVISIBLE : View.VISIBLE);
    }

    /** Set while the loader lays out a chapter, so that a second load waits. */
    public boolean isLoading;
    /** The page of the chapter in hand that the screen asked to open at. */
    public int chapterIndex;
}
