/*
 * Shows a novel chapter in a RecyclerView, either as one adapter item per page (scroll mode 1) or
 * as a single item that holds every page (other modes). setContent takes the current chapter;
 * calculateChapterParameter breaks its title and body into ShowLines on a background thread,
 * initPageInfo groups those lines into PageInfo pages by height, filterRowsEmpty trims spacer
 * lines, and changeScrollModel turns the pages into ReadBean items. Neighbouring chapters are then
 * read from the cache or the network, paged the same way, and added at the front or end of
 * readBeans by loadDataItem. The scroll listener asks for more chapters when the visible window
 * nears either end, and the isLoadNext and isLoadPrev flags allow one load per direction at a
 * time.
 */
package com.calvotia.read.ui.widget.read;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.calvotia.common.http.callback.ResultCallback;
import app.util.DensityUtils;
import com.calvotia.common.utils.ToastUtils;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.entity.ReadBean;
import com.calvotia.read.model.entity.RechargeNoticeBean;
import com.calvotia.read.model.entity.UserInfoBean;
import com.calvotia.read.ui.adapter.Reader2Adapter;
import com.calvotia.read.ui.widget.ReadView;
import com.calvotia.read.ui.widget.XLinearLayoutManager;
import com.calvotia.read.ui.widget.read.config.ColorsConfig;
import com.calvotia.read.ui.widget.read.utils.ShowLine;
import com.calvotia.read.ui.widget.read.utils.TextBreakUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * RecyclerView实现的阅读视图
 */
public class RvReadView extends RecyclerView {
    /**
     * Static, so every instance shares these paints. The constructor takes them from ReaderConfig
     * and initPaints restyles them, so building another RvReadView reassigns them for all
     * instances.
     */
    public static Paint mMainBodyPaint;//主体内容Paint
    public static Paint mMarginPaint;//保留标题Paint
    public static Paint mChapterPaint;//章节标题Paint
    public static Paint mChapterTitlePaint;//最上面章节标题名称Paint
    public static Paint mBatteryPaint;//电池外框Paint
    private Context context;
    private String title;
    private String content;
    private PageInfo currInfo;
    /**
     * The adapter is built with this list, so every change to it is followed by a notify call on
     * reader2Adapter.
     */
    private final List<ReadBean> readBeans = new ArrayList<>();
    private Reader2Adapter reader2Adapter;
    /**
     * Passed to TextBreakUtils.breakToLineParagraph with the body text of every chapter that is
     * paged.
     */
    private final int adsNum = 20;
    private final int mPageIndex = 0;
    /**
     * Runs the repeating ad refresh runnable on the looper of the thread that built the view.
     */
    private final Handler handler = new Handler(Looper.myLooper());

    /**
     * The small title view set here is updated whenever the current chapter changes.
     */
    public void setTvMinTitle(TextView mTvMinTitle) {
        this.mTvMinTitle = mTvMinTitle;
    }

    /**
     * destroy clears this flag so the ad runnable stops posting itself again.
     */
    private boolean isLoadAds = true;
    /**
     * Both positions stay -1 until the first idle scroll in mode 1, and toPrevChapter and
     * toNextChapter return early while they are -1.
     */
    private int firstItemPosition = -1;
    private int lastItemPosition = -1;
    private ReadBean readBean;
    private ChapterDetailsBean chapterDetailsBean;
    /**
     * Filled from the cache or the network by loadNextChapter and loadPrevChapter, then paged by
     * the _next and _perv calculators.
     */
    private ChapterDetailsBean nextChapterDetailsBean;
    private ChapterDetailsBean prevChapterDetailsBean;
    private TextView mTvMinTitle;
    private ReaderConfig mReaderConfig;//主体配置
    /**
     * Recomputed by each calculateChapterParameter variant from the current width and the
     * ReaderConfig padding.
     */
    private int usableWidth;//这块宽度需要减去左右两边的padding
    private int usableHeight;//这块高度需要减去上下两边的padding
    private final Handler mainHandler = new Handler(Looper.myLooper());
    /**
     * Replaced only inside the main-thread post of calculateChapterParameter, and read by
     * changeScrollModel for the single-item mode.
     */
    private volatile List<ShowLine> totalShowLines;//内容但行行集合
    /**
     * Pages of the current chapter. They are replaced as a whole either by
     * calculateChapterParameter or by the adapter's onLoadCurrChapterSuccess callback.
     */
    private volatile List<PageInfo> pageInfos = new ArrayList<>();//保存分页页眉数组
    private volatile List<ShowLine> totalShowLines_next;//内容但行行集合
    private volatile List<PageInfo> pageInfos_next = new ArrayList<>();//保存分页页眉数组 下一章节
    private volatile List<ShowLine> totalShowLines_perv;//内容但行行集合
    private volatile List<PageInfo> pageInfos_perv = new ArrayList<>();//保存分页页眉数组 上一章节
    private int width = 0;
    private int height = 0;
    /**
     * Each calculateChapterParameter call takes the next value. A finished paging job whose token
     * no longer matches is dropped. For example, if calls 1 and 2 overlap and call 1 finishes
     * last, its token 1 is not equal to 2, so it is ignored.
     */
    private int calculateToken = 0;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ReadCacheManager mReadCacheManager;//缓存管理工具
    /**
     * Passed to the line breaker and checked by setScrollModel before it restarts the ad refresh
     * cycle.
     */
    private AdvertsConfig.AdvertsDTO advertsDTO;
    /**
     * Reloads the ad through the adapter and reposts itself every 600000 ms (10 minutes), for as
     * long as isLoadAds is true and the adapter exists.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isLoadAds && reader2Adapter != null) {
                reader2Adapter.loadUniAd(mScrollModel, true);
                handler.postDelayed(runnable, 600000);
            }
        }
    };
    /**
     * Value 1 gives the per-page item list that the scroll listener and the chapter prefetching
     * work with. Any other value shows one item.
     */
    private int mScrollModel;
    private OnReadListener onReadListener;

    public RvReadView(Context context) {
        this(context, null);
    }

    public RvReadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RvReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With no item animator, the chapter blocks that loadDataItem inserts appear at once,
        // without insert animations.
        setItemAnimator(null);
        XLinearLayoutManager linearLayoutManager = new XLinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);

        reader2Adapter = new Reader2Adapter(readBeans, context, this);
        setAdapter(reader2Adapter);


        // Paints and scroll mode come from the ReadConfigManager config. initPaints then applies
        // that config's colours, sizes and font to the paints.
        mReaderConfig = ReadConfigManager.getInstance().getConfig();
        mMainBodyPaint = mReaderConfig.getmMainBodyPaint();
        mMarginPaint = mReaderConfig.getmMarginPaint();
        mChapterPaint = mReaderConfig.getmChapterPaint();
        mBatteryPaint = mReaderConfig.getmBatteryPaint();
        mChapterTitlePaint = mReaderConfig.getmChapterTitlePaint();
        mReadCacheManager = ReadCacheManager.getInstance();
        mScrollModel = ReadConfigManager.getInstance().getScrollWay();

        initPaints();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the per-page mode tracks positions here. The other modes let the adapter
                // report page changes.
                if (mScrollModel != 1) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Both negative means nothing is laid out yet, for example while readBeans is
                    // empty.
                    if (lastItemPosition < 0 && firstItemPosition < 0) {
                        return;
                    }
                    // The last visible item is treated as the current page for the title, the page
                    // number and the lock check.
                    readBean = readBeans.get(lastItemPosition);
                    if (readBean == null) return;
                    // Reaching a locked page asks the listener to show the pay notice for that
                    // chapter.
                    if (readBean.isLock()) {
                        if (onReadListener != null) {
                            onReadListener.onLoadPayNotice(readBean.getChapterDetailsBean());
                        }
                    }
                    chapterDetailsBean = readBean.getChapterDetailsBean();
                    currInfo = readBean.getPageInfo();
                    if (currInfo != null && onReadListener != null) {
                        // The page number is reported 1-based: item pageIndex 0 of a 12-page
                        // chapter is reported as 1 of 12.
                        onReadListener.onPageChange(readBean.getPageIndex() + 1, readBean.getTotalPageCount());
                    }
                    if (mTvMinTitle != null && chapterDetailsBean != null) {
                        mTvMinTitle.setText(chapterDetailsBean.getTitle());
                    }
                    if (chapterDetailsBean != null && onReadListener != null) {
                        onReadListener.onChapterTitle(chapterDetailsBean);
                    }
                    // This is the prefetch window of five items. With firstItemPosition 3 the
                    // previous chapter is requested. With 40 items and lastItemPosition 36, 40 -
                    // 36 = 4, which is at most 5, so the next chapter is requested.
                    if (firstItemPosition <= 5) {
                        if (!isLoadPrev) {
                            toPrevChapter();
                        }
                    }
                    if (readBeans.size() - lastItemPosition <= 5) {
                        if (!isLoadNext) {
                            toNextChapter();
                        }
                    }
                    // At the very last item, with the next chapter held back by isEnableScroll,
                    // the user is told to unlock.
                    if (lastItemPosition == readBeans.size() - 1) {
                        if (isEnableScroll()) {
                            ToastUtils.showToast(App.getContext().getString(R.string.please_unlock_tip));
                        }
                    }

                }
            }
        });

        // Adapter callbacks are mostly forwarded to onReadListener. The page and chapter callbacks
        // also update this view's currInfo, chapterDetailsBean and page lists.
        reader2Adapter.setOnReadListener(new Reader2Adapter.OnReadListener() {
            @Override
            public void onShowHideTopBar() {
                if (onReadListener != null) {
                    onReadListener.onShowHideTopBar();
                }
            }

            @Override
            public void onPageChange(PageInfo currInfo, boolean isFirst, boolean isLast) {
                RvReadView.this.currInfo = currInfo;
            }

            @Override
            public void onChapterTitle(ChapterDetailsBean chapterDetailsBean, boolean isFirst) {
                RvReadView.this.chapterDetailsBean = chapterDetailsBean;
                if (onReadListener != null) {
                    onReadListener.onChapterTitle(chapterDetailsBean);
                    if (mTvMinTitle != null) {
                        mTvMinTitle.setText(chapterDetailsBean.getTitle());
                    }
                }
                if (currInfo != null) {
                    // When the adapter reports a new chapter, the current page becomes that
                    // chapter's first page, or its last page, whose index is the page count of the
                    // adapter's ReadView resolver minus one.
                    currInfo.setChapterPageIndex(isFirst ? 0 : (reader2Adapter.getReadView().getReaderManager().getReaderResolve().getPageInfos().size() - 1));
                }
            }
            @Override
            public void onPayClick(ChapterDetailsBean chapterDetailsBean) {
                if (onReadListener != null) {
                    onReadListener.onPayClick(chapterDetailsBean);
                }

            }

            @Override
            public void onPayChaptersClick(ChapterDetailsBean chapterDetailsBean) {
                if (onReadListener != null) {
                    onReadListener.onPayChaptersClick(chapterDetailsBean);
                }
            }

            @Override
            public void onRefreshUserInfo() {

            }

            @Override
            public void onChapterChange(ChapterDetailsBean chapterDetailsBean) {
                if (onReadListener != null) {
                    onReadListener.onChapterChange(chapterDetailsBean);
                }
            }

            @Override
            public void onLoadCurrChapterSuccess(List<PageInfo> pageInfos, ChapterDetailsBean chapterDetailsBean) {
                // These three callbacks store the adapter's paged chapters in the same fields that
                // toNextChapter, toPrevChapter and changeScrollModel read.
                RvReadView.this.pageInfos = pageInfos;
            }

            @Override
            public void onLoadNextChapterSuccess(List<PageInfo> pageInfos, ChapterDetailsBean chapterDetailsBean) {
                RvReadView.this.pageInfos_next = pageInfos;
            }

            @Override
            public void onLoadPrevChapterSuccess(List<PageInfo> pageInfos, ChapterDetailsBean chapterDetailsBean) {
                RvReadView.this.pageInfos_perv = pageInfos;
            }
        });


    }


    /**
     * Returns true only when the current and the next chapter both have a price above zero and the
     * ad config enables skipped_unlock. Prices go through Double.parseDouble, so they must be
     * numeric strings. The readBean field is dereferenced, so the scroll listener or
     * changeScrollModel must have set it first.
     */
    private boolean isEnableScroll() {
        if (nextChapterDetailsBean != null && chapterDetailsBean != null && readBean.getChapterDetailsBean() != null) {
            double price = Double.parseDouble(nextChapterDetailsBean.getPrice());
            double currPrice = Double.parseDouble(chapterDetailsBean.getPrice());
            AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
            return currPrice > 0 && price > 0 && advertsConfig != null && advertsConfig.getSkipped_unlock().isEnable();
        }
        return false;
    }

    public int getScrollModel() {
        return mScrollModel;
    }

    /**
     * Set while a next-chapter fetch or paging job is running. It is cleared in the network
     * callbacks and in the paging post.
     */
    private boolean isLoadNext = false;

    /**
     * Works from the last visible item's next id. A null id or "0" means there is no next chapter,
     * and a chapter already in readBeans is not added again. Pages that are already computed are
     * reused when their first page carries the wanted chapter id; otherwise the chapter is loaded
     * again. isEnableScroll can hold back a next chapter that is already fetched.
     */
    public void toNextChapter() {

        if (lastItemPosition == -1) return;
        ReadBean readBean = readBeans.get(lastItemPosition);
        if (readBean == null || readBean.getNextChapterId() == null || "0".equals(readBean.getNextChapterId()))
            return;
        if (checkChapterId(readBean.getNextChapterId())) return;
        if (nextChapterDetailsBean != null && readBean.getNextChapterId().equals(nextChapterDetailsBean.getId())) {
            if (isEnableScroll()) return;
            if (pageInfos_next == null || pageInfos_next.size() <= 0) {
                loadNextChapter(readBean.getNextChapterId(), false);
            } else {
                // Checking the first page's chapter id makes sure pageInfos_next belongs to this
                // chapter and not to one paged earlier.
                if (readBean.getNextChapterId().equals(pageInfos_next.get(0).getChapterId())) {
                    loadDataItem(pageInfos_next, true);
                } else {
                    loadNextChapter(readBean.getNextChapterId(), false);
                }
            }
        } else {
            loadNextChapter(readBean.getNextChapterId(), false);
        }


    }

    private boolean isLoadPrev = false;

    /**
     * Mirror of toNextChapter that works from the first visible item's previous id. There is no
     * isEnableScroll check on this side.
     */
    public void toPrevChapter() {

        if (firstItemPosition == -1) return;
        ReadBean readBean = readBeans.get(firstItemPosition);
        if (readBean == null || readBean.getPrevChapterId() == null || "0".equals(readBean.getPrevChapterId()))
            return;
        if (checkChapterId(readBean.getPrevChapterId())) return;
        if (prevChapterDetailsBean != null && readBean.getPrevChapterId().equals(prevChapterDetailsBean.getId())) {
            if (pageInfos_perv == null || pageInfos_perv.size() <= 0) {
                loadPrevChapter(readBean.getPrevChapterId(), false);
            } else {
                if (readBean.getPrevChapterId().equals(pageInfos_perv.get(0).getChapterId())) {
                    // A false isLast makes loadDataItem insert these pages ahead of the current
                    // items.
                    loadDataItem(pageInfos_perv, false);
                } else {
                    loadPrevChapter(readBean.getPrevChapterId(), false);
                }
            }
        } else {
            loadPrevChapter(readBean.getPrevChapterId(), false);
        }


    }


    /**
     * Turns pages into ReadBeans, each with a 0-based pageIndex and the chapter's page count. In
     * mode 1 it adds one more item of scroll type 7 that repeats the last page's data. For
     * example, 8 pages in mode 1 give 9 items, and appending them to 20 existing items notifies an
     * insert of 9 at position 20.
     */
    private void loadDataItem(List<PageInfo> pageInfos, boolean isLast) {
        // This local list shadows the field. The adapter's list is reached through this.readBeans.
        List<ReadBean> readBeans = new Vector<>();
        int i = 0;
        for (PageInfo pageInfo : pageInfos) {
            ReadBean readBean = new ReadBean();
            readBean.setScrollType(mScrollModel);
            readBean.setChapterDetailsBean(pageInfo.getChapterDetailsBean());
            readBean.setPageInfo(pageInfo);
            readBean.setChapterId(pageInfo.getChapterId());
            readBean.setNextChapterId(pageInfo.getNextChapterId());
            readBean.setPrevChapterId(pageInfo.getPrevChapterId());
            readBean.setTotalPageCount(pageInfos.size());
            readBean.setLock(pageInfo.isLock());
            readBean.setPageIndex(i);
            readBeans.add(readBean);
            i++;
        }
        // With an empty page list, only a bare type-7 item with no chapter data is added.
        if (mScrollModel == 1) {
            ReadBean readBean = new ReadBean();
            readBean.setScrollType(7);
            if (pageInfos != null && pageInfos.size() > 0) {
                PageInfo pageInfo = pageInfos.get(pageInfos.size() - 1);
                readBean.setChapterDetailsBean(pageInfo.getChapterDetailsBean());
                readBean.setPageInfo(pageInfo);
                readBean.setChapterId(pageInfo.getChapterId());
                readBean.setNextChapterId(pageInfo.getNextChapterId());
                readBean.setPrevChapterId(pageInfo.getPrevChapterId());
                readBean.setTotalPageCount(pageInfos.size());
                readBean.setPageIndex(pageInfos.size() - 1);
                readBean.setLock(pageInfo.isLock());
            }
            readBeans.add(readBean);
        }
        if (isLast) {
            this.readBeans.addAll(readBeans);
            reader2Adapter.notifyItemRangeInserted(this.readBeans.size() - readBeans.size(), readBeans.size());
        } else {
            this.readBeans.addAll(0, readBeans);
            // Inserting at 0 moves every existing item down by the inserted count. The notify call
            // tells the adapter about that shift.
            reader2Adapter.notifyItemRangeInserted(0, readBeans.size());
        }


    }


    /**
     * Paging refuses to run while width or height is 0, so a chapter set before layout is paged
     * here once the size is known (mode 1 only).
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        if (chapterDetailsBean != null) {
            if (mScrollModel == 1) {
                calculateChapterParameter(true);
            }
        }
    }

    /**
     * Passes the mode and the saved page background to the adapter. When ads are shown, the ad
     * cycle restarts: the adapter is destroyed, any pending runnable is removed so two chains
     * never run at once, an ad loads now, and the next one is scheduled in 10 minutes.
     */
    public void setScrollModel(int mScrollModel) {
        this.mScrollModel = mScrollModel;
        if (reader2Adapter != null) {
            reader2Adapter.setScrollModel(mScrollModel);
            reader2Adapter.setColorIndex(ReadConfigManager.getInstance().getPageBg());

        }
        if (advertsDTO != null && advertsDTO.isIs_show()) {
            reader2Adapter.destroy();
            handler.removeCallbacks(runnable);
            reader2Adapter.loadUniAd(mScrollModel, true);
            handler.postDelayed(runnable, 600000);
        }
    }

    /**
     * A null chapter is still stored before the early return. Mode 1 pages the chapter again;
     * other modes rebuild the single item from the pageInfos and totalShowLines that were already
     * computed.
     */
    public void setContent(ChapterDetailsBean chapterDetailsBean) {
        this.chapterDetailsBean = chapterDetailsBean;
        if (chapterDetailsBean == null) return;
        this.title = chapterDetailsBean.getTitle();
        this.content = chapterDetailsBean.getContent();
        if (mTvMinTitle != null) {
            mTvMinTitle.setText(chapterDetailsBean.getTitle());
        }
        if (mScrollModel == 1) {
            calculateChapterParameter(true);
        } else {
            changeScrollModel();
        }
    }

    public PageInfo getCurrInfo() {
        return currInfo;
    }

    public void setCurrInfo(PageInfo currInfo) {
        this.currInfo = currInfo;
    }

    /**
     * Clears readBeans and rebuilds it from the current chapter's pages only, so neighbouring
     * chapters that were added drop out until they are prefetched again. Mode 1 gives one item per
     * page plus a type-7 trailer. Other modes give one unlocked item that holds all pages and
     * lines, with a page count of 1.
     */
    public synchronized void changeScrollModel() {
        readBeans.clear();
        if (mScrollModel == 1) {
            int j = 0;
            for (PageInfo pageInfo : pageInfos) {
                ReadBean readBean = new ReadBean();
                readBean.setScrollType(mScrollModel);
                readBean.setChapterDetailsBean(pageInfo.getChapterDetailsBean());
                readBean.setPageInfo(pageInfo);
                readBean.setChapterId(pageInfo.getChapterId());
                readBean.setNextChapterId(pageInfo.getNextChapterId());
                readBean.setPrevChapterId(pageInfo.getPrevChapterId());
                readBean.setTotalPageCount(pageInfos.size());
                readBean.setLock(pageInfo.isLock());
                readBean.setPageIndex(j);
                j++;
                readBeans.add(readBean);
            }
            ReadBean readBean = new ReadBean();
            readBean.setScrollType(7);
            if (pageInfos != null && pageInfos.size() > 0) {
                PageInfo pageInfo = pageInfos.get(pageInfos.size() - 1);
                readBean.setChapterDetailsBean(pageInfo.getChapterDetailsBean());
                readBean.setPageInfo(pageInfo);
                readBean.setChapterId(pageInfo.getChapterId());
                readBean.setNextChapterId(pageInfo.getNextChapterId());
                readBean.setPrevChapterId(pageInfo.getPrevChapterId());
                readBean.setTotalPageCount(pageInfos.size());
                readBean.setPageIndex(pageInfos.size() - 1);
                readBean.setLock(pageInfo.isLock());
                readBean.setPageInfo(pageInfo);
            }
            readBeans.add(readBean);
        } else {
            ReadBean readBean = new ReadBean();
            readBean.setScrollType(mScrollModel);
            readBean.setChapterDetailsBean(chapterDetailsBean);
            readBean.setPageInfos(pageInfos);
            readBean.setShowLines(totalShowLines);
            readBean.setTotalPageCount(1);
            readBean.setPageIndex(0);
            readBean.setLock(false);
            readBeans.add(readBean);
        }
        reader2Adapter.notifyDataSetChanged();
        if (mScrollModel == 1) {
            int position = getPosition();
            // The restored position is clamped to the list. For example, position 12 with 9 items
            // becomes 8.
            if (position > readBeans.size() - 1) {
                position = readBeans.size() - 1;
            }
            if (position < 0) return;
            if (position < readBeans.size()) {
                readBean = readBeans.get(position);
                this.currInfo = readBean.getPageInfo();
            }
            int finalPosition = position;
            // Posted through mainHandler, so the scroll runs in a later message, after
            // notifyDataSetChanged has returned.
            mainHandler.post(() -> scrollToPosition(finalPosition));
        }

    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Searches the current chapter's items for the one whose chapterPageIndex equals currInfo's
     * and returns that index. Without a match it returns currInfo's index minus 1 when no item had
     * a larger index, and 0 otherwise. For example, with currInfo index 5 and items 0..3 it
     * returns 4; if an item with index 7 exists it returns 0; with currInfo index 0 it gives -1,
     * and the caller stops there.
     */
    private int getPosition() {
        int position = 0;
        if (currInfo == null || chapterDetailsBean == null) return 0;
        int number = 0;
        for (int i = 0; i < readBeans.size(); i++) {
            ReadBean readBean = readBeans.get(i);
            if (readBean.getChapterId().equals(chapterDetailsBean.getId())) {
                if (readBean.getPageInfo().getChapterPageIndex() == currInfo.getChapterPageIndex()) {
                    return i;
                } else if (readBean.getPageInfo().getChapterPageIndex() > currInfo.getChapterPageIndex()) {
                    number = readBean.getPageInfo().getChapterPageIndex();
                }
            }
        }
        if (number <= 0) {
            position = currInfo.getChapterPageIndex() - 1;
        }
        return position;
    }


    /**
     * 计算章节参数
     */
    public void calculateChapterParameter(boolean isRefresh) {
        // chapterDetailsBean must be non-null here, because it is read below before any other
        // check.
        if (width == 0 || height == 0) return;
        // Pages are built into fresh lists on a background thread. The main-thread post afterwards
        // stores them in pageInfos and rebuilds the adapter items; a newer call supersedes it.
        List<PageInfo> newPageInfos = new ArrayList<>();
        final int token = ++calculateToken;
        // The padding array is read in the order left, top, right, bottom.
        int leftMargin = mReaderConfig.getPadding()[0];
        int topMargin = mReaderConfig.getPadding()[1];
        int rightMargin = mReaderConfig.getPadding()[2];
        int bottomMargin = mReaderConfig.getPadding()[3];
        usableWidth = width - leftMargin - rightMargin;
        usableHeight = height - topMargin - bottomMargin;
        List<ShowLine> newShowLines = new ArrayList<>();
        // This title is never empty, so the title branch in the task always runs.
        String chapterTitle = "Chapter " + chapterDetailsBean.getIdx();
        String text = chapterDetailsBean.getContent();

        AsyncTask.execute(() -> {
            //如果章节不为空
            if (!TextUtils.isEmpty(chapterTitle)) {
                // The title is wrapped to the usable width with the chapter paint and followed by
                // one paragraph spacing line, which separates it from the body.
                List<ShowLine> chapterLines = TextBreakUtils.breakToLineListTitle(chapterTitle, usableWidth, mChapterPaint, "G", mReaderConfig);
                if (chapterLines != null && chapterLines.size() > 0) {
                    chapterLines.add(TextBreakUtils.breadToLineParagraphSpace(mReaderConfig));
                    newShowLines.addAll(chapterLines);
                }
            }
            //如果内容不为空，则进行广告分隔
            if (!TextUtils.isEmpty(text)) {
                List<ShowLine> contentLines = TextBreakUtils.breakToLineParagraph(text, usableWidth, mMainBodyPaint, "G", adsNum, mReaderConfig, advertsDTO);
                newShowLines.addAll(contentLines);
            }
            // Page type 4 marks the current chapter's pages. The neighbour calculators use 6 for
            // the next chapter and 5 for the previous one.
            initPageInfo(0, newShowLines, newPageInfos, 4, chapterDetailsBean);
            filterRowsEmpty(newPageInfos);
            mainHandler.post(() -> {
                // Results from a superseded call are dropped before they touch the shared fields.
                if (token != calculateToken) return;
                totalShowLines = newShowLines;
                pageInfos = newPageInfos;
                changeScrollModel();
                // Neighbour loading starts 1000 ms after the rebuild. The next chapter is skipped
                // when the current chapter costs more than zero and skipped_unlock is enabled. The
                // previous chapter is always requested, and both loaders do nothing for an empty
                // id or "0".
                mainHandler.postDelayed(() -> {
                    AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
                    double currPrice = Double.parseDouble(chapterDetailsBean.getPrice());
                    if (advertsConfig != null) {
                        if (!(currPrice > 0 && advertsConfig.getSkipped_unlock().isEnable())) {
                            loadNextChapter(chapterDetailsBean.getNext_id(), isRefresh);
                        }
                    } else {
                        loadNextChapter(chapterDetailsBean.getNext_id(), isRefresh);
                    }
                    loadPrevChapter(chapterDetailsBean.getPrev_id(), isRefresh);
                }, 1000);

            });
        });
    }

    /**
     * 计算章节参数
     */
    public void calculateChapterParameter_next(boolean isRefresh) {
        // Unlike the current-chapter version, this one fills the pageInfos_next and
        // totalShowLines_next fields from the background thread and uses no token. New items are
        // appended only when isRefresh is true.
        if (width == 0 || height == 0 || nextChapterDetailsBean == null) return;
        // Old pages are cleared on the calling thread before the new paging begins.
        pageInfos_next.clear();
        int leftMargin = mReaderConfig.getPadding()[0];
        int topMargin = mReaderConfig.getPadding()[1];
        int rightMargin = mReaderConfig.getPadding()[2];
        int bottomMargin = mReaderConfig.getPadding()[3];
        usableWidth = width - leftMargin - rightMargin;
        usableHeight = height - topMargin - bottomMargin;
        totalShowLines_next = new ArrayList<>();
        String chapterTitle = "Chapter " + nextChapterDetailsBean.getIdx();
        String text = nextChapterDetailsBean.getContent();

        AsyncTask.execute(() -> {
            //如果章节不为空
            if (!TextUtils.isEmpty(chapterTitle)) {
                List<ShowLine> chapterLines = TextBreakUtils.breakToLineListTitle(chapterTitle, usableWidth, mChapterPaint, "G", mReaderConfig);
                if (chapterLines != null && chapterLines.size() > 0) {
                    chapterLines.add(TextBreakUtils.breadToLineParagraphSpace(mReaderConfig));
                    totalShowLines_next.addAll(chapterLines);
                }
            }
            //如果内容不为空，则进行广告分隔
            if (!TextUtils.isEmpty(text)) {
                List<ShowLine> contentLines = TextBreakUtils.breakToLineParagraph(text, usableWidth, mMainBodyPaint, "G", adsNum, mReaderConfig, advertsDTO);
                totalShowLines_next.addAll(contentLines);
            }
            initPageInfo(0, totalShowLines_next, pageInfos_next, 6, nextChapterDetailsBean);
            filterRowsEmpty(pageInfos_next);
            mainHandler.post(() -> {
                // Clearing the flag lets the scroll listener request a next chapter again.
                isLoadNext = false;
                if (isRefresh) {
                    loadDataItem(pageInfos_next, true);
                }
            });
        });
    }

    /**
     * 计算章节参数
     */
    public void calculateChapterParameter_perv(boolean isRefresh) {
        // Same paging for the previous chapter. Its pages are always put in front of the existing
        // items, whatever isRefresh says.
        if (width == 0 || height == 0 || prevChapterDetailsBean == null) return;
        pageInfos_perv.clear();
        int leftMargin = mReaderConfig.getPadding()[0];
        int topMargin = mReaderConfig.getPadding()[1];
        int rightMargin = mReaderConfig.getPadding()[2];
        int bottomMargin = mReaderConfig.getPadding()[3];
        usableWidth = width - leftMargin - rightMargin;
        usableHeight = height - topMargin - bottomMargin;
        totalShowLines_perv = new ArrayList<>();
        String chapterTitle = "Chapter " + prevChapterDetailsBean.getIdx();
        String text = prevChapterDetailsBean.getContent();

        AsyncTask.execute(() -> {
            //如果章节不为空
            if (!TextUtils.isEmpty(chapterTitle)) {
                List<ShowLine> chapterLines = TextBreakUtils.breakToLineListTitle(chapterTitle, usableWidth, mChapterPaint, "G", mReaderConfig);
                if (chapterLines != null && chapterLines.size() > 0) {
                    chapterLines.add(TextBreakUtils.breadToLineParagraphSpace(mReaderConfig));
                    totalShowLines_perv.addAll(chapterLines);
                }
            }
            //如果内容不为空，则进行广告分隔
            if (!TextUtils.isEmpty(text)) {
                List<ShowLine> contentLines = TextBreakUtils.breakToLineParagraph(text, usableWidth, mMainBodyPaint, "G", adsNum, mReaderConfig, advertsDTO);
                totalShowLines_perv.addAll(contentLines);
            }
            initPageInfo(0, totalShowLines_perv, pageInfos_perv, 5, prevChapterDetailsBean);
            filterRowsEmpty(pageInfos_perv);
            mainHandler.post(() -> {
                isLoadPrev = false;
                loadDataItem(pageInfos_perv, false);
            });

        });
    }

    /**
     * 过滤当前页面是开头和结束是空行
     */
    private void filterRowsEmpty(List<PageInfo> pageInfos) {
        // Two passes remove up to two leading spacer lines (types 4 and 5) from each page, then
        // two more passes remove up to two trailing ones. For example, a page starting
        // [5,4,5,1,...] becomes [5,1,...]. After that, the first page left empty is dropped, and
        // the last page is marked as the chapter end.
        if (pageInfos == null || pageInfos.size() <= 0) return;
        int i;
        for (int a = 0; a < 2; a++) {
            for (i = 0; i < pageInfos.size(); i++) {
                if (pageInfos.get(i).getShowLines() == null || pageInfos.get(i).getShowLines().size() == 0)
                    continue;
                if (pageInfos.get(i).getShowLines().get(0).lineType == 4 ||
                        pageInfos.get(i).getShowLines().get(0).lineType == 5) {
                    pageInfos.get(i).getShowLines().remove(0);
                }
            }
        }
        for (int b = 0; b < 2; b++) {
            for (i = 0; i < pageInfos.size(); i++) {
                if (pageInfos.get(i).getShowLines() == null || pageInfos.get(i).getShowLines().size() == 0)
                    continue;
                if (pageInfos.get(i).getShowLines().get(pageInfos.get(i).getShowLines().size() - 1).lineType == 4 ||
                        pageInfos.get(i).getShowLines().get(pageInfos.get(i).getShowLines().size() - 1).lineType == 5) {
                    pageInfos.get(i).getShowLines().remove(pageInfos.get(i).getShowLines().size() - 1);
                }
            }
        }
        // The break means only the first empty page is removed.
        for (i = 0; i < pageInfos.size(); i++) {
            if (pageInfos.get(i).getShowLines() == null || pageInfos.get(i).getShowLines().size() == 0) {
                pageInfos.remove(i);
                break;
            }
        }
        if (pageInfos.size() > 0) {
            pageInfos.get(pageInfos.size() - 1).setChapterEnd(true);

        }


    }


    /**
     * Page counter within one chapter, shared by the recursive initPageInfo calls. All paging jobs
     * of this view share it, and the synchronized initPageInfo lets only one job use it at a time.
     */
    int index = 0;

    /**
     * 初始化PageInfo对象，这里调用递归来进行处理
     *
     * @param showLineIndex 行的遍历索引
     * @param showLines     电子书所有的行
     */
    public synchronized void initPageInfo(int showLineIndex, List<ShowLine> showLines, List<PageInfo> mPageInfos, int pageType, ChapterDetailsBean chapterDetailsBean) {
        if (showLineIndex == 0) index = 0;
        if (showLines == null || showLines.size() == 0 || chapterDetailsBean == null)
            return;
        // The price is compared as a string, so "0.00" counts as locked, and only exactly "0" is
        // free.
        boolean lock = !chapterDetailsBean.getPrice().equals("0");
        if (showLineIndex >= 1 && lock) return;
        //y轴坐标
        float startY = getPaddingTopHeight();
        //记录每页的所有行
        List<ShowLine> pageShowLines = new ArrayList<>();
        //记录广告开始y
        int AdsStartY = 0;
        //记录广告高度
        int AdsHeight = 0;
        //记录广告配置下有没有广告
        boolean isAds = false;
        int startL = showLineIndex;
        for (int i = startL; i < showLines.size(); i++) {//直接对行的集合进行遍历
            ShowLine line = showLines.get(i);
            // A type 1 line adds its height before taking y, so y sits at its bottom; types 4 and
            // 5 take y first. A type 3 line with empty data adds no height. A type 2 line counts
            // only when its height equals the ads space, and it then records the ad's start and
            // height.
            if (line.lineType == 1) {
                startY += line.lineHeight;
                line.y = (int) startY;
            } else if (line.lineType == 5) {
                line.y = (int) startY;
                startY += line.lineHeight;
            } else if (line.lineType == 4) {
                line.y = (int) startY;
                startY += line.lineHeight;
            } else if (line.lineType == 3) {
                if (!TextUtils.isEmpty(line.lineData)) {
                    line.y = (int) startY;
                    startY += line.lineHeight;
                }
            } else if (line.lineType == 2) {
                if (line.lineHeight == mReaderConfig.getAdsSpace()) {
                    line.y = (int) startY;
                    AdsStartY = line.y;
                    AdsHeight = (int) line.lineHeight;
                    startY += line.lineHeight;
                    //设置广告配置下有广告了
                    isAds = true;
                }
            }
            pageShowLines.add(line);

            // The line that crosses the limit stays on this page. For example, with usableHeight
            // 1000 and startY 980, a 40-high line brings startY to 1020; that line is kept, the
            // page closes, and the next page starts at i+1.
            if (startY >= usableHeight) {
                //如果这里Y超过了高度，那么说明应该分页了，那么就进行分页信息的打包
                PageInfo pageInfo = new PageInfo();
                pageInfo.setShowLines(pageShowLines);
                // pageIndex is always 0 here. The order within the chapter is carried by
                // chapterPageIndex.
                pageInfo.setPageIndex(0);
                pageInfo.setAdsStartX(0);
                pageInfo.setAdsStartY(AdsStartY);
                pageInfo.setAdsHeight(AdsHeight);
                pageInfo.setPageType(pageType);
                pageInfo.setChapterId(chapterDetailsBean.getId());
                pageInfo.setNextChapterId(chapterDetailsBean.getNext_id());
                pageInfo.setChapterDetailsBean(chapterDetailsBean);
                pageInfo.setChapterEnd(false);
                pageInfo.setLock(!chapterDetailsBean.getPrice().equals("0"));
                pageInfo.setPrevChapterId(chapterDetailsBean.getPrev_id());
                // index numbers pages within a chapter across the recursive calls. It goes back to
                // 0 at the start of each chapter and when the final partial page is written below.
                pageInfo.setChapterPageIndex(index);
                index++;
                if (!lock) {
                    if (isAds) {
                        pageInfo.setChildInPage(ReadView.ChildInPage.ADS_PAGE);
                    }
                } else {
                    pageInfo.setChildInPage(ReadView.ChildInPage.LOCK_PAGE);
                }

                mPageInfos.add(pageInfo);
                //重新调用自己，将剩下的继续进行分页处理
                initPageInfo(i + 1, showLines, mPageInfos, pageType, chapterDetailsBean);
                return;
            }
            // When the last line also fills a page, the break branch above returns first and the
            // recursive call finds no lines left, so no extra empty page is emitted.
            if (i == showLines.size() - 1) {//最后一行，页面未满，处理最后剩余部分
                PageInfo pageInfo = new PageInfo();
                pageInfo.setShowLines(pageShowLines);
                pageInfo.setPageIndex(0);
                pageInfo.setAdsStartX(0);
                pageInfo.setAdsStartY(AdsStartY);
                pageInfo.setAdsHeight(AdsHeight);
                pageInfo.setPageType(pageType);
                pageInfo.setChapterId(chapterDetailsBean.getId());
                pageInfo.setNextChapterId(chapterDetailsBean.getNext_id());
                pageInfo.setPrevChapterId(chapterDetailsBean.getPrev_id());
                pageInfo.setChapterDetailsBean(chapterDetailsBean);
                pageInfo.setChapterEnd(true);
                pageInfo.setLock(chapterDetailsBean.getPrice().equals("0") ? false : true);
                pageInfo.setChapterPageIndex(index);
                index = 0;
                if (!lock) {
                    if (isAds) {
                        pageInfo.setChildInPage(ReadView.ChildInPage.ADS_PAGE);
                    }
                } else {
                    pageInfo.setChildInPage(ReadView.ChildInPage.LOCK_PAGE);
                }
                mPageInfos.add(pageInfo);
            }
        }
    }


    /**
     * 设置上边距的高度
     */
    public float getPaddingTopHeight() {
        // Adds the top padding, the chapter paint's line height (bottom minus top), 30 dp and half
        // the row spacing. For example, 40 + 60 + 90 (30 dp at density 3) + 10 gives 200.
        Paint.FontMetrics fontMetrics = mChapterPaint.getFontMetrics();
        float headerHeight = fontMetrics.bottom - fontMetrics.top + DensityUtils.dip2px(30.0F);
        float topPaddingHeight =
                mReaderConfig.getPadding()[1] + headerHeight + mReaderConfig.getRowsSpace() / 2;
        return topPaddingHeight;

    }

    //加载下一章数据
    private void loadNextChapter(final String nextChapterId, boolean isRefresh) {
        if (chapterDetailsBean == null || TextUtils.isEmpty(nextChapterId) || nextChapterId.equals("0"))
            return;
        if (isLoadNext) return;
        isLoadNext = true;
        nextChapterDetailsBean = mReadCacheManager.getCacheChapterInfo(nextChapterId, chapterDetailsBean.getNovel_id());
        if (nextChapterDetailsBean != null) {
            calculateChapterParameter_next(isRefresh);
            return;
        }
        BookChapterModel.ChapterDetailsParams chapterDetailsParams = new BookChapterModel.ChapterDetailsParams();
        BookChapterModel.newInstance().loadChapterDetails(chapterDetailsBean.getNovel_id(), nextChapterId, new ResultCallback<HttpResult<ChapterDetailsBean>>() {
            @Override
            public void onSuccess(HttpResult<ChapterDetailsBean> chapterDetailsBeanHttpResult) {
                isLoadNext = false;
                // The context is cast to Activity, so this view must be created with an Activity
                // context.
                if (context == null || ((Activity) context).isFinishing()) {
                    return;
                }
                if (chapterDetailsBeanHttpResult.isSuccess() || chapterDetailsBeanHttpResult.getCode() == 4002 || chapterDetailsBeanHttpResult.getCode() == 4001) {
                    // On success and on codes 4001 and 4002, getData must not be null, because its
                    // id is read directly.
                    if (nextChapterId.equals(chapterDetailsBeanHttpResult.getData().getId())) {
                        nextChapterDetailsBean = chapterDetailsBeanHttpResult.getData();
                        isLoadNext = true;
                        calculateChapterParameter_next(isRefresh);
                        // Only free chapters (price exactly "0") go into the cache. A paid value
                        // of "true" asks the listener to refresh the user info.
                        if (nextChapterDetailsBean.getPrice().equals("0")) {
                            mReadCacheManager.addChapterDetailsBean(nextChapterDetailsBean);
                        }
                        if (nextChapterDetailsBean.getPaid().equals("true")) {
                            if (onReadListener != null) {
                                onReadListener.onRefreshUserInfo();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                isLoadNext = false;

            }

            @Override
            public void onDisposable(Disposable d) {
                // Requests are collected here so that destroy can dispose all of them.
                disposables.add(d);
            }
        });

    }

    //加载上一章数据
    private void loadPrevChapter(final String prevChapterId, boolean isRefresh) {
        if (chapterDetailsBean == null || TextUtils.isEmpty(prevChapterId) || prevChapterId.equals("0"))
            return;
        if (isLoadPrev) return;
        isLoadPrev = true;
        prevChapterDetailsBean = mReadCacheManager.getCacheChapterInfo(prevChapterId, chapterDetailsBean.getNovel_id());
        if (prevChapterDetailsBean != null) {
            calculateChapterParameter_perv(isRefresh);
            return;
        }
        BookChapterModel.ChapterDetailsParams chapterDetailsParams = new BookChapterModel.ChapterDetailsParams();
        BookChapterModel.newInstance().loadChapterDetails(chapterDetailsBean.getNovel_id(), prevChapterId, new ResultCallback<HttpResult<ChapterDetailsBean>>() {
            @Override
            public void onSuccess(HttpResult<ChapterDetailsBean> chapterDetailsBeanHttpResult) {
                isLoadPrev = false;
                if (context == null || ((Activity) context).isFinishing()) {
                    return;
                }
                if (chapterDetailsBeanHttpResult.isSuccess() || chapterDetailsBeanHttpResult.getCode() == 4002 || chapterDetailsBeanHttpResult.getCode() == 4001) {
                    if (prevChapterId.equals(chapterDetailsBeanHttpResult.getData().getId())) {
                        prevChapterDetailsBean = chapterDetailsBeanHttpResult.getData();
                        isLoadPrev = true;
                        calculateChapterParameter_perv(isRefresh);
                        if (prevChapterDetailsBean.getPrice().equals("0")) {
                            mReadCacheManager.addChapterDetailsBean(prevChapterDetailsBean);
                        }
                        if (prevChapterDetailsBean.getPaid().equals("true")) {
                            if (onReadListener != null) {
                                onReadListener.onRefreshUserInfo();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                isLoadPrev = false;

            }

            @Override
            public void onDisposable(Disposable d) {
                disposables.add(d);
            }
        });

    }


    public void setOnReadListener(OnReadListener onReadListener) {
        this.onReadListener = onReadListener;
    }

    /**
     * The callbacks the host screen receives for menu toggling, unlocking, title and chapter
     * changes, user info refresh, pay notices and page numbers.
     */
    public interface OnReadListener {
        /**
         * 显示隐藏隐藏菜单
         */
        void onShowHideTopBar();

        /**
         * 解锁监听
         */
        void onPayClick(ChapterDetailsBean chapterDetailsBean);

        /**
         * 更新章节标题
         */
        void onChapterTitle(ChapterDetailsBean chapterDetailsBean);

        /**
         * 批量解锁
         */
        void onPayChaptersClick(ChapterDetailsBean chapterDetailsBean);

        /**
         * 更新用户信息
         */
        void onRefreshUserInfo();

        /**
         * 章节切换
         */
        void onChapterChange(ChapterDetailsBean detailsBean);

        /**
         * 加载付费提示
         */
        void onLoadPayNotice(ChapterDetailsBean detailsBean);

        /**
         * 页面改变回调
         * @param currentPage 当前页
         * @param pagerLength 页面总数
         */
        void onPageChange(int currentPage, int pagerLength);
    }

    /**
     * Returns true when any item already belongs to the chapter, which keeps a chapter from being
     * inserted twice. An empty id returns false.
     */
    private boolean checkChapterId(String chapterId) {
        if (TextUtils.isEmpty(chapterId)) return false;
        for (ReadBean readBean : readBeans) {
            if (readBean.getChapterId().equals(chapterId)) return true;
        }
        return false;
    }

    /**
     * Mode 1 recolours through the adapter. Other modes recolour the adapter's ReadView with
     * ColorsConfig.textColors[colorIndex], so the index must be inside that array.
     */
    public void setPageBg(int colorId, int colorIndex) {
        if (mScrollModel == 1) {
            reader2Adapter.setPageBg(1, colorId, colorIndex);
        } else {
            if (reader2Adapter.getReadView() != null) {
                reader2Adapter.getReadView().setPageBg(colorId, ColorsConfig.textColors[colorIndex]);
            }
        }
    }

    public void setShowMenu(boolean menuShow) {
        if (reader2Adapter != null) {
            reader2Adapter.setShowMenu(menuShow);
        }
    }

    /**
     * In mode 1 the argument is not read: the paints take their size from ReaderConfig, so the
     * config must already hold the new value before the chapter is paged again.
     */
    public void setTextSize(int textSize) {
        if (mScrollModel == 1) {
            this.initPaints();
            setContent(chapterDetailsBean);
        } else {
            if (reader2Adapter.getReadView() != null) {
                reader2Adapter.getReadView().setTextSize(textSize);
            }
        }
    }

    /**
     * As in setTextSize, mode 1 reads the row spacing from ReaderConfig when it pages the chapter
     * again.
     */
    public void setRowsSpace(int rowsSpace) {
        if (mScrollModel == 1) {
            this.initPaints();
            setContent(chapterDetailsBean);
        } else {
            if (reader2Adapter.getReadView() != null) {
                reader2Adapter.getReadView().setRowsSpace(rowsSpace);
            }
        }
    }

    public void setTextFont(String textFont) {
        if (mScrollModel == 1) {
            // The font is stored in the config first, because initPaints reads it from there.
            mReaderConfig.setTextFont(textFont);
            this.initPaints();
            setContent(chapterDetailsBean);
        } else {
            if (reader2Adapter.getReadView() != null) {
                reader2Adapter.getReadView().setTextFont(textFont);
            }
        }
    }


    public void setUserInfo(UserInfoBean userInfoBean) {
        if (reader2Adapter != null) {
            reader2Adapter.setUserInfoBean(userInfoBean);
        }
    }

    public void setAdView(AdView gadView) {
        if (reader2Adapter != null) {
            reader2Adapter.setAdView(gadView);
        }
    }

    public void setPayNotice(List<RechargeNoticeBean.RecordDTO> rechargeNotice, String sound_address) {
        if (reader2Adapter != null) {
            reader2Adapter.setPayNotice(rechargeNotice, sound_address);
        }
    }

    public Reader2Adapter getReader2Adapter() {
        return reader2Adapter;
    }

    public void showGuideDialog(ChapterDetailsBean chapterDetailsBean) {
        if (reader2Adapter != null) {
            reader2Adapter.showGuideDialog(chapterDetailsBean);
        }
    }

    /**
     * Set by initPaints from the page background colour.
     */
    private int colorId = 0;

    /**
     * Stops the ad loop, disposes the network subscriptions and destroys the shared cache manager.
     * A CompositeDisposable that is already disposed also disposes anything added to it later.
     */
    public void destroy() {
        if (reader2Adapter != null) {
            reader2Adapter.destroy();
            isLoadAds = false;
            handler.removeCallbacks(runnable);
        }
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (mReadCacheManager != null) {
            mReadCacheManager.destroy();
        }
    }

    /**
     * The body and chapter paints use the config's text size, colour and font. The chapter paint
     * is 1.4 times the text size, so 40 becomes 56. A non-empty font name is loaded as an asset
     * path, and an empty one falls back to the default typeface. The top title and margin paints
     * use fixed sizes of 32 and 40.
     */
    public void initPaints() {
        colorId = mReaderConfig.getColorsConfig().getPageBgColor();
        //初始化书籍内容画笔
        mMainBodyPaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        mMainBodyPaint.setTextSize(mReaderConfig.getTextSize());

        if (TextUtils.isEmpty(mReaderConfig.getTextFont())) {
            mMainBodyPaint.setTypeface(Typeface.DEFAULT);
        } else {
            mMainBodyPaint.setTypeface(Typeface.createFromAsset(App.getContext().getAssets(), mReaderConfig.getTextFont()));
        }
        //初始化标题画笔，最上面的
        mChapterTitlePaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        mChapterTitlePaint.setTextSize(32);
        //初始化章节标题画笔
        mChapterPaint.setTextSize(mReaderConfig.getTextSize() * 1.4f);
        mChapterPaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        if (TextUtils.isEmpty(mReaderConfig.getTextFont())) {
            mChapterPaint.setTypeface(Typeface.DEFAULT);
        } else {
            mChapterPaint.setTypeface(Typeface.createFromAsset(App.getContext().getAssets(), mReaderConfig.getTextFont()));
        }
        mMarginPaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        mMarginPaint.setTextSize(40);
        if (TextUtils.isEmpty(mReaderConfig.getTextFont())) {
            mMarginPaint.setTypeface(Typeface.DEFAULT);
        } else {
            mMarginPaint.setTypeface(Typeface.createFromAsset(App.getContext().getAssets(), mReaderConfig.getTextFont()));
        }

        mBatteryPaint.setColor(mReaderConfig.getColorsConfig().getBatteryColor());
        mBatteryPaint.setStrokeWidth(2f);
    }


}
