/*
 * Turns a chapter's title and text into pages for a reader view and draws the current page onto a
 * Canvas. Callers first give the drawing area, the chapter bean and the content.
 * calculateChapterParameter then works out the usable width and height and runs line breaking and
 * pagination on an AsyncTask thread, filling pageInfos. The result is posted back through a
 * Handler to the load-finish and read listeners. The next and previous chapters go through the
 * same steps into their own line and page lists, reusing the usable size from the last
 * current-chapter calculation. Drawing reads pageInfos at mPageIndex and writes the drawStatus
 * flag.
 */
package com.calvotia.read.ui.widget.read;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.DensityUtils;
import app.util.LogUtils;
import com.calvotia.read.App;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.ui.widget.ReadView;
import com.calvotia.read.ui.widget.read.utils.ShowLine;
import com.calvotia.read.ui.widget.read.utils.TextBreakUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Line types used by {@link ShowLine#lineType}:
 * 1 title, 2 ads, 3 paragraph text, 4 and 5 spacing lines.
 */
public class ReaderResolve {
    private static final String TAG = "ReadView";

    public static final int DRAW_ING = 1;//正在绘制
    public static final int NO_DRAW = 2;//未绘制

    //--------配置-------------
    private final ReaderConfig mReaderConfig;
    //——-----主体绘制配置--------
    protected Paint mMainBodyPaint;
    //---------Body----------
    protected String mContent = "";
    protected String mTitle = "";
    /**
     * Flat list of every laid-out line of the current chapter: title lines, a spacing line, then
     * body lines. Pagination slices it into pages and writes each line's y; the _next and _prev
     * lists hold the same kind of data for the neighbouring chapters.
     */
    protected List<ShowLine> mShowLines;
    protected List<ShowLine> mShowLines_next;
    protected List<ShowLine> mShowLines_prev;
    //--------边距绘制配置--------
    protected Paint mMarginPaint;
    private OnLoadFinishListener onLoadFinishListener;
    private ReadView.OnReadListener onReadListener;
    protected int mAreaWidth = 0;
    protected int mAreaHeight = 0;
    private String chapterId;
    private String nextChapterId;
    private String prevChapterId;
    /**
     * Position in pageInfos of the page being shown. drawMainBodyArea pulls it back to the last
     * page when it is too large. Methods that draw the title or margin title skip the page at
     * index 0.
     */
    protected int mPageIndex = 0;
    private ChapterDetailsBean chapterDetailsBean;
    protected int startRowsIndex = 0;
    protected int mCharIndex;

    protected Paint mChapterPaint;//章节名
    protected Paint mBatteryPaint;
    protected Paint mChapterTitlePaint;
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    protected DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    protected int mChapterIndex;
    protected int mChapterSum;
    protected int mPageSum;
    protected int usableWidth;
    protected int usableHeight;
    private AdvertsConfig.AdvertsDTO advertsDTO;
    private AdvertsConfig advertsConfig;
    /**
     * Set to DRAW_ING when a calculation or a draw starts. Set to NO_DRAW when body drawing
     * reaches the last line of the page or the bottom limit.
     */
    private int drawStatus = DRAW_ING;
    private int adsNum = 20;
    /**
     * These final lists are cleared and refilled in place. The same list objects go to listeners,
     * so a listener holding one sees its contents change on the next rebuild.
     */
    private final List<PageInfo> pageInfos = new ArrayList<>();
    private final List<PageInfo> pageInfos_next = new ArrayList<>();
    private final List<PageInfo> pageInfos_prev = new ArrayList<>();

    private boolean isFirstPage = false;

    /**
     * When true, pagination stops after the first page and marks each page it builds as LOCK_PAGE.
     */
    private boolean isLock = false;

    /**
     * Bound to the looper of the thread that builds this object. Worker results are posted through
     * it so listeners run on that thread, not the AsyncTask thread.
     */
    private final Handler handler = new Handler(Looper.myLooper());

    public int getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(int drawStatus) {
        this.drawStatus = drawStatus;
    }

    /**
     * Turning this off clears the list of queued runnables. Any runnable that has not yet started
     * returns at once, because each one checks isRun only at its first step.
     */
    public void setRun(boolean run) {
        isRun = run;
        if (!isRun) {
            tasksRun.clear();
        }
    }

    private boolean isRun = true;
    private final List<Runnable> tasksRun = new ArrayList<>();

    public void setAdsNum(int adsNum) {
        this.adsNum = adsNum;
    }

    public void setOnReadListener(ReadView.OnReadListener onReadListener) {
        this.onReadListener = onReadListener;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setPrevChapterId(String prevChapterId) {
        this.prevChapterId = prevChapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterDetailsBean(ChapterDetailsBean chapterDetailsBean) {
        this.chapterDetailsBean = chapterDetailsBean;
    }

    /**
     * A null content also drops the current line list. The title must not be null, since equals is
     * called on it. The lines are not rebuilt here; that needs a later calculateChapterParameter
     * call.
     */
    public void setContent(String title, String content, boolean isFirstPage, boolean isLock) {
        if (content == null) this.mShowLines = null;
        if (!title.equals(mTitle)) {
            mTitle = title;
        }
        this.isFirstPage = isFirstPage;
        this.isLock = isLock;
        this.mContent = content;
    }

    /**
     * Uses a default-built config and, unlike the other constructor, does not load the adverts
     * config.
     */
    public ReaderResolve() {
        mReaderConfig = new ReaderConfig.Builder().build();
        this.mMainBodyPaint = mReaderConfig.getmMainBodyPaint();
        this.mMarginPaint = mReaderConfig.getmMarginPaint();
        this.mChapterPaint = mReaderConfig.getmChapterPaint();
        this.mBatteryPaint = mReaderConfig.getmBatteryPaint();
        this.mChapterTitlePaint = mReaderConfig.getmChapterTitlePaint();
        initPaints();
    }

    /**
     * Takes its paints from the given config, styles them through initPaints, then reads the
     * adverts config from its manager.
     */
    public ReaderResolve(ReaderConfig readerConfig) {
        this.mReaderConfig = readerConfig;
        this.mMainBodyPaint = readerConfig.getmMainBodyPaint();
        this.mMarginPaint = readerConfig.getmMarginPaint();
        this.mChapterPaint = readerConfig.getmChapterPaint();
        this.mBatteryPaint = readerConfig.getmBatteryPaint();
        this.mChapterTitlePaint = readerConfig.getmChapterTitlePaint();
        initPaints();
        this.advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
    }

    /**
     * Applies colours, sizes and font from mReaderConfig to the body, chapter, title, margin and
     * battery paints. When a font asset path is set, it is loaded for body, chapter and margin
     * text; otherwise those use the default typeface.
     */
    public void initPaints() {
        //---------主体绘制配置------------
        mMainBodyPaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        mMainBodyPaint.setTextSize(mReaderConfig.getTextSize());
        if (TextUtils.isEmpty(mReaderConfig.getTextFont())) {
            mMainBodyPaint.setTypeface(Typeface.DEFAULT);
        } else {
            mMainBodyPaint.setTypeface(Typeface.createFromAsset(App.getContext().getAssets(), mReaderConfig.getTextFont()));
        }
        mChapterTitlePaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        mChapterTitlePaint.setTextSize(32f);

        // Chapter headings are 1.4 times the body size; with a body size of 40 this gives 56.
        mChapterPaint.setTextSize(mReaderConfig.getTextSize() * 1.4f);
        mChapterPaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        if (TextUtils.isEmpty(mReaderConfig.getTextFont())) {
            mChapterPaint.setTypeface(Typeface.DEFAULT);
        } else {
            mChapterPaint.setTypeface(Typeface.createFromAsset(App.getContext().getAssets(), mReaderConfig.getTextFont()));
        }
        //--------边距绘制配置--------
        mMarginPaint.setColor(mReaderConfig.getColorsConfig().getTextColor());
        mMarginPaint.setTextSize(40f);
        if (TextUtils.isEmpty(mReaderConfig.getTextFont())) {
            mMarginPaint.setTypeface(Typeface.DEFAULT);
        } else {
            mMarginPaint.setTypeface(Typeface.createFromAsset(App.getContext().getAssets(), mReaderConfig.getTextFont()));
        }
        //----------电池--------------
        mBatteryPaint.setColor(mReaderConfig.getColorsConfig().getBatteryColor());
        mBatteryPaint.setStrokeWidth(2);
    }

    /**
     * A zero width or height here makes calculateChapterParameter return without doing anything.
     */
    public void setArea(int width, int height) {
        LogUtils.d(TAG, "areaWidth:" + width + ",areaHeight:" + height);
        this.mAreaWidth = width;
        this.mAreaHeight = height;
    }

    public int getAreaHeight() {
        return mAreaHeight;
    }

    public int getAreaWidth() {
        return mAreaWidth;
    }

    /**
     * Counts built pages. mPageSum, the field used by drawMarginArea, is a separate value.
     */
    public int getPageSum() {
        return pageInfos.size();
    }

    public List<ShowLine> getShowLines() {
        return mShowLines;

    }

    /**
     * Runs only once setArea has given a non-zero size. It stores the listener, marks drawing as
     * in progress and fixes usableWidth and usableHeight. The next and previous chapter
     * calculations reuse these two values. Layout then runs on a background thread and the
     * listener is called later through the handler.
     */
    public synchronized void calculateChapterParameter(OnLoadFinishListener onLoadFinishListener) {
        if (mAreaWidth == 0 || mAreaHeight == 0) {
            return;
        }
        this.onLoadFinishListener = onLoadFinishListener;
        drawStatus = DRAW_ING;
        int leftPadding = mReaderConfig.getPadding()[0];
        int topPadding = mReaderConfig.getPadding()[1];
        int rightPadding = mReaderConfig.getPadding()[2];
        int bottomPadding = mReaderConfig.getPadding()[3];
        // With width 1080 and padding left 40, right 40 the usable width is 1000. Height subtracts
        // top and bottom padding the same way.
        usableWidth = mAreaWidth - leftPadding - rightPadding;
        usableHeight = mAreaHeight - topPadding - bottomPadding;
        // setChapterDetailsBean must have been called first, because the bean's index is read here
        // to build the heading.
        MyRunnable myRunnable = new MyRunnable(chapterDetailsBean.getIdx() + "");
        tasksRun.add(myRunnable);
        AsyncTask.execute(myRunnable);
    }

    /**
     * Background job for the current chapter. It breaks the heading and body into lines, paginates
     * them under the object lock, trims the pages, then reports on the handler thread.
     */
    private class MyRunnable implements Runnable {
        private final String chapterIndex;

        public MyRunnable(String chapterIndex) {
            this.chapterIndex = chapterIndex;
        }

        @Override
        public void run() {
            // The run flag is checked only here; once past this line the job runs to completion.
            if (!isRun) return;
            mShowLines = new ArrayList<>();
            if (!TextUtils.isEmpty(chapterIndex)) {
                String title = "Chapter " + chapterIndex;
                // The heading is "Chapter " plus the index, not mTitle. When it yields any lines,
                // one paragraph-space line is appended after them to separate it from the body.
                List<ShowLine> showLinesTitle = TextBreakUtils.breakToLineListTitle(title, usableWidth, mChapterPaint, "G", mReaderConfig);
                if (showLinesTitle != null && showLinesTitle.size() > 0) {
                    ShowLine showLine = TextBreakUtils.breadToLineParagraphSpace(mReaderConfig);
                    showLinesTitle.add(showLine);
                    mShowLines.addAll(showLinesTitle);
                }
            }
            if (!TextUtils.isEmpty(mContent)) {
                // adsNum, the config and the adverts entry are passed through to the line breaker,
                // which decides where ad lines go.
                List<ShowLine> list = TextBreakUtils.breakToLineParagraph(mContent, usableWidth, mMainBodyPaint, "G", adsNum, mReaderConfig, advertsDTO);
                mShowLines.addAll(list);
            }
            // The page list is rebuilt under this object's lock, so drawing never reads it half done.
            synchronized (ReaderResolve.this) {
                pageInfos.clear();

                initPageInfo(0);

                // Pages are trimmed in three steps. Up to two spacing lines (type 4 or 5) are
                // removed from each page's top. The first page left empty is dropped. Up to two ad
                // lines (type 2) are removed from each page's bottom.
                if (pageInfos != null && pageInfos.size() > 0) {
                    // drop leading spacing lines of each page
                    for (int a = 0; a < 2; a++) {
                        for (int i = 0; i < pageInfos.size(); i++) {
                            if (pageInfos.get(i).getShowLines() != null && pageInfos.get(i).getShowLines().size() != 0) {
                                if (pageInfos.get(i).getShowLines().get(0).lineType == 4 || pageInfos.get(i).getShowLines().get(0).lineType == 5) {
                                    pageInfos.get(i).getShowLines().remove(0);
                                }
                            }
                        }
                    }
                    // Only the first empty page found is removed before the loop stops. Such a
                    // page appears when the top trimming above empties a page that held only
                    // spacing lines.
                    for (int i = 0; i < pageInfos.size(); i++) {
                        if (pageInfos.get(i).getShowLines() == null || pageInfos.get(i).getShowLines().size() == 0) {
                            pageInfos.remove(i);
                            break;
                        }
                    }
                    // drop trailing ads lines of each page
                    for (int a = 0; a < 2; a++) {
                        for (int i = 0; i < pageInfos.size(); i++) {
                            if (pageInfos.get(i).getShowLines() != null && pageInfos.get(i).getShowLines().size() != 0) {
                                int size = pageInfos.get(i).getShowLines().size();

                                if (pageInfos.get(i).getShowLines().get(size - 1).lineType == 2) {
                                    pageInfos.get(i).getShowLines().remove(size - 1);
                                    // Removing a bottom ad line also clears the page's child
                                    // marker. This removes an ADS_PAGE or LOCK_PAGE mark set
                                    // during pagination.
                                    pageInfos.get(i).setChildInPage(null);
                                }
                            }
                        }
                    }
                    // The last page is flagged again after trimming. When the final line filled a
                    // page exactly, pagination left chapterEnd false, and a dropped page may have
                    // held the flag.
                    if (pageInfos.size() > 0) {
                        pageInfos.get(pageInfos.size() - 1).setChapterEnd(true);
                    }
                }
            }
            // Both callbacks run on the handler's thread. The read listener gets the live
            // pageInfos list and the bean current at that moment.
            handler.post(() -> {
                if (onLoadFinishListener != null) onLoadFinishListener.onLoadFinish();

                if (onReadListener != null)
                    onReadListener.onLoadCurrChapterSuccess(pageInfos, chapterDetailsBean);
            });
        }
    }

    /**
     * Queues layout of a neighbouring chapter. It needs usableWidth and usableHeight from an
     * earlier calculateChapterParameter call, since it does not set them itself.
     */
    public synchronized void calculateChapterParameter_next(ChapterDetailsBean nextChapterDetailsBean) {

        MyNextRunnable myRunnable = new MyNextRunnable(nextChapterDetailsBean);
        tasksRun.add(myRunnable);
        AsyncTask.execute(myRunnable);
    }

    public synchronized void calculateChapterParameter_prev(ChapterDetailsBean prevChapterDetailsBean) {

        MyPrevRunnable myRunnable = new MyPrevRunnable(prevChapterDetailsBean);
        tasksRun.add(myRunnable);
        AsyncTask.execute(myRunnable);
    }

    /**
     * Same steps as MyRunnable, but it reads title and content from the given bean, writes
     * mShowLines_next and pageInfos_next, and does not take the object lock. A null bean ends the
     * job without calling the listener.
     */
    private class MyNextRunnable implements Runnable {
        private final ChapterDetailsBean nextChapterDetailsBean;

        public MyNextRunnable(ChapterDetailsBean nextChapterDetailsBean) {
            this.nextChapterDetailsBean = nextChapterDetailsBean;
        }

        @Override
        public void run() {
            if (!isRun) return;
            if (nextChapterDetailsBean == null) return;
            mShowLines_next = new ArrayList<>();
            String title = "Chapter " + nextChapterDetailsBean.getIdx();
            String content = nextChapterDetailsBean.getContent();
            if (!TextUtils.isEmpty(title)) {
                List<ShowLine> showLinesTitle = TextBreakUtils.breakToLineListTitle_next(title, usableWidth, mChapterPaint, "G", mReaderConfig);
                if (showLinesTitle != null && showLinesTitle.size() > 0) {
                    ShowLine showLine = TextBreakUtils.breadToLineParagraphSpace_next(mReaderConfig);
                    showLinesTitle.add(showLine);
                    mShowLines_next.addAll(showLinesTitle);
                }
            }
            if (!TextUtils.isEmpty(content)) {
                List<ShowLine> list = TextBreakUtils.breakToLineParagraph_next(content, usableWidth, mMainBodyPaint, "G", adsNum, mReaderConfig, advertsDTO);
                mShowLines_next.addAll(list);
            }

            pageInfos_next.clear();
            // Any price other than the string "0" makes the chapter locked, so only its first page
            // is built. The bean's own ids are stamped onto the pages instead of the fields.
            initPageInfo_next(0, !nextChapterDetailsBean.getPrice().equals("0"), nextChapterDetailsBean.getPrev_id(), nextChapterDetailsBean.getNext_id(), nextChapterDetailsBean.getId(), nextChapterDetailsBean);
            if (pageInfos_next != null && pageInfos_next.size() > 0) {
                for (int a = 0; a < 2; a++) {
                    for (int i = 0; i < pageInfos_next.size(); i++) {
                        if (pageInfos_next.get(i).getShowLines() != null && pageInfos_next.get(i).getShowLines().size() != 0) {
                            if (pageInfos_next.get(i).getShowLines().get(0).lineType == 4 || pageInfos_next.get(i).getShowLines().get(0).lineType == 5) {
                                pageInfos_next.get(i).getShowLines().remove(0);
                            }
                        }
                    }
                }
                for (int i = 0; i < pageInfos_next.size(); i++) {
                    if (pageInfos_next.get(i).getShowLines() == null || pageInfos_next.get(i).getShowLines().size() == 0) {
                        pageInfos_next.remove(i);
                        break;
                    }
                }
                for (int a = 0; a < 2; a++) {
                    for (int i = 0; i < pageInfos_next.size(); i++) {
                        if (pageInfos_next.get(i).getShowLines() != null && pageInfos_next.get(i).getShowLines().size() != 0) {
                            int size = pageInfos_next.get(i).getShowLines().size();

                            if (pageInfos_next.get(i).getShowLines().get(size - 1).lineType == 2) {
                                pageInfos_next.get(i).getShowLines().remove(size - 1);
                                pageInfos_next.get(i).setChildInPage(null);

                            }
                        }

                    }
                }
                if (pageInfos_next.size() > 0)
                    pageInfos_next.get(pageInfos_next.size() - 1).setChapterEnd(true);
            }

            // Reports through onLoadNextChapterSuccess on the handler thread. The load-finish
            // listener is not called for neighbour chapters.
            handler.post(() -> {
                if (onReadListener != null)
                    onReadListener.onLoadNextChapterSuccess(pageInfos_next, nextChapterDetailsBean);
            });
        }
    }

    /**
     * Mirror of MyNextRunnable for the previous chapter, using the _prev line list, page list,
     * break helpers and listener callback.
     */
    private class MyPrevRunnable implements Runnable {
        private final ChapterDetailsBean prevChapterDetailsBean;

        public MyPrevRunnable(ChapterDetailsBean prevChapterDetailsBean) {
            this.prevChapterDetailsBean = prevChapterDetailsBean;
        }

        @Override
        public void run() {
            if (!isRun) return;
            if (prevChapterDetailsBean == null) return;
            mShowLines_prev = new ArrayList<>();
            String title = "Chapter " + prevChapterDetailsBean.getIdx();
            String content = prevChapterDetailsBean.getContent();
            if (!TextUtils.isEmpty(title)) {
                List<ShowLine> showLinesTitle = TextBreakUtils.breakToLineListTitle_prev(title, usableWidth, mChapterPaint, "G", mReaderConfig);
                if (showLinesTitle != null && showLinesTitle.size() > 0) {
                    ShowLine showLine = TextBreakUtils.breadToLineParagraphSpace_prev(mReaderConfig);
                    showLinesTitle.add(showLine);
                    mShowLines_prev.addAll(showLinesTitle);
                }
            }
            if (!TextUtils.isEmpty(content)) {
                List<ShowLine> list = TextBreakUtils.breakToLineParagraph_prev(content, usableWidth, mMainBodyPaint, "G", adsNum, mReaderConfig, advertsDTO);
                mShowLines_prev.addAll(list);
            }

            pageInfos_prev.clear();
            initPageInfo_prev(0, !prevChapterDetailsBean.getPrice().equals("0"), prevChapterDetailsBean.getPrev_id(), prevChapterDetailsBean.getNext_id(), prevChapterDetailsBean.getId(), prevChapterDetailsBean);
            if (pageInfos_prev != null && pageInfos_prev.size() > 0) {
                for (int a = 0; a < 2; a++) {
                    for (int i = 0; i < pageInfos_prev.size(); i++) {
                        if (pageInfos_prev.get(i).getShowLines() != null && pageInfos_prev.get(i).getShowLines().size() != 0) {
                            if (pageInfos_prev.get(i).getShowLines().get(0).lineType == 4 || pageInfos_prev.get(i).getShowLines().get(0).lineType == 5) {
                                pageInfos_prev.get(i).getShowLines().remove(0);
                            }
                        }
                    }
                }
                for (int i = 0; i < pageInfos_prev.size(); i++) {
                    if (pageInfos_prev.get(i).getShowLines() == null || pageInfos_prev.get(i).getShowLines().size() == 0) {
                        pageInfos_prev.remove(i);
                        break;
                    }
                }
                for (int a = 0; a < 2; a++) {
                    for (int i = 0; i < pageInfos_prev.size(); i++) {
                        if (pageInfos_prev.get(i).getShowLines() != null && pageInfos_prev.get(i).getShowLines().size() != 0) {
                            int size = pageInfos_prev.get(i).getShowLines().size();

                            if (pageInfos_prev.get(i).getShowLines().get(size - 1).lineType == 2) {
                                pageInfos_prev.get(i).getShowLines().remove(size - 1);
                                pageInfos_prev.get(i).setChildInPage(null);

                            }
                        }
                    }
                }
                if (pageInfos_prev.size() > 0)
                    pageInfos_prev.get(pageInfos_prev.size() - 1).setChapterEnd(true);
            }

            handler.post(() -> {
                if (onReadListener != null)
                    onReadListener.onLoadPrevChapterSuccess(pageInfos_prev, prevChapterDetailsBean);
            });
        }
    }

    /**
     * Strips trailing spacing lines from the last page of the current chapter.
     */
    private void removeLastEmpty() {
        if (pageInfos.size() > 0)
            removeData(pageInfos.get(pageInfos.size() - 1).getShowLines());
    }

    /**
     * Removes type 4 or 5 lines from the end one at a time, recursing until the last line is of
     * another type. The list must not be empty, and must hold a non-spacing line, because each
     * step reads the final element.
     */
    private void removeData(List<ShowLine> showLines) {
        int size = showLines.size();
        ShowLine lastLine = showLines.get(size - 1);
        if (lastLine.lineType == 5 || lastLine.lineType == 4) {
            showLines.remove(size - 1);
            removeData(showLines);
        }
    }

    int index = 0;
    int index_next = 0;
    int index_prev = 0;

    /**
     * Builds one page per call from startIndex, then calls itself with the index after the page's
     * last line. The recursion goes one level deeper for each page. Each page starts laying out at
     * the top offset from getPaddingTopHeight and collects lines until the running height reaches
     * usableHeight.
     */
    public synchronized void initPageInfo(int startIndex) {
        if (startIndex == 0) index = 0;
        if (mShowLines == null || mShowLines.size() == 0) {
            return;
        }
        // Locked chapters stop after the first page: every recursive call has startIndex at least
        // 1 and returns here.
        if (startIndex >= 1 && isLock) return;

        PageInfo pageInfo;
        // The running height is the baseline position on the page, reset for every page.
        float startHeight = getPaddingTopHeight();
        List<ShowLine> tempShowLines = new ArrayList<>();
        boolean hasAds = false;
        int adsStartY = 0;
        int adsHeight = 0;
        for (int i = startIndex; i < mShowLines.size(); i++) {
            int lineType;
            ShowLine sl = mShowLines.get(i);
            lineType = sl.lineType;
            // Heading lines move the height down before taking their y, so y is the bottom of that
            // line. The other types take y first and then advance.
            if (lineType == 1) {
                startHeight = startHeight + sl.lineHeight;
                sl.y = (int) startHeight;
            } else if (lineType == 5) {
                sl.y = (int) startHeight;
                startHeight += sl.lineHeight;
            } else if (lineType == 4) {
                sl.y = (int) startHeight;
                startHeight += sl.lineHeight;
            } else if (lineType == 3) {
                // Empty text lines still go onto the page but take no height and keep their old y.
                if (!TextUtils.isEmpty(sl.lineData)) {
                    sl.y = (int) startHeight;
                    startHeight += sl.lineHeight;
                }
            } else if (lineType == 2) {
                // Only an ad line whose height equals the configured ad space reserves room and
                // sets the ad area of the page. Other ad lines are added with no height.
                if (sl.lineHeight == mReaderConfig.getAdsSpace()) {
                    sl.y = (int) startHeight;
                    adsStartY = sl.y;
                    adsHeight = (int) sl.lineHeight;
                    startHeight += sl.lineHeight;
                    hasAds = true;
                }
            }
            tempShowLines.add(sl);
            // The line that crosses the limit stays on this page. Example: top offset 200,
            // usableHeight 1800, 60-high lines. After 26 lines the height is 1760; the 27th brings
            // it to 1820 and closes the page with 27 lines.
            if (startHeight >= usableHeight) {
                pageInfo = new PageInfo();
                pageInfo.setShowLines(tempShowLines);
                // Every page gets the current value of mPageIndex; its own position in the chapter
                // is set through setChapterPageIndex.
                pageInfo.setPageIndex(mPageIndex);
                pageInfo.setAdsStartX(0);
                pageInfo.setAdsStartY(adsStartY);
                pageInfo.setAdsHeight(adsHeight);
                pageInfo.setPrevChapterId(prevChapterId);
                pageInfo.setNextChapterId(nextChapterId);
                pageInfo.setChapterDetailsBean(chapterDetailsBean);
                pageInfo.setChapterEnd(false);
                pageInfo.setLock(isLock);
                pageInfo.setChapterId(chapterId);
                pageInfo.setChapterPageIndex(index);
                index++;
                // An unlocked page is marked ADS_PAGE only if it reserved ad space; a locked page
                // is always marked LOCK_PAGE.
                if (!isLock) {
                    if (hasAds) pageInfo.setChildInPage(ReadView.ChildInPage.ADS_PAGE);
                } else {
                    pageInfo.setChildInPage(ReadView.ChildInPage.LOCK_PAGE);
                }
                pageInfos.add(pageInfo);
                // Continues from the next line on a fresh page and fresh ad state; the return
                // stops this loop so no line is paged twice.
                int next = i + 1;
                initPageInfo(next);
                return;
            }
            // index is reset to 0 in this branch and when paging starts at line 0. When the last line itself reaches the
            // height limit, the page is saved above and the recursive call gets an empty range, so
            // it adds nothing. chapterEnd then stays false until the runnable sets it on the last
            // page.
            if (i == mShowLines.size() - 1) {
                pageInfo = new PageInfo();
                pageInfo.setShowLines(tempShowLines);
                pageInfo.setPageIndex(mPageIndex);
                pageInfo.setAdsStartX(0);
                pageInfo.setAdsStartY(adsStartY);
                pageInfo.setAdsHeight(adsHeight);
                pageInfo.setNextChapterId(nextChapterId);
                pageInfo.setChapterDetailsBean(chapterDetailsBean);
                pageInfo.setChapterEnd(true);
                pageInfo.setLock(isLock);
                pageInfo.setPrevChapterId(prevChapterId);
                pageInfo.setChapterId(chapterId);
                pageInfo.setChapterPageIndex(index);
                index = 0;
                if (!isLock) {
                    if (hasAds) pageInfo.setChildInPage(ReadView.ChildInPage.ADS_PAGE);
                } else {
                    pageInfo.setChildInPage(ReadView.ChildInPage.LOCK_PAGE);
                }
                pageInfos.add(pageInfo);
            }

        }
    }

    /**
     * Same pagination as initPageInfo over mShowLines_next into pageInfos_next. The lock flag and
     * chapter ids come in as parameters and are passed down each recursive call. This method is
     * not synchronized.
     */
    public void initPageInfo_next(int startIndex, boolean isLock, String prevChapterId, String nextChapterId, String chapterId, ChapterDetailsBean chapterDetailsBean) {
        if (startIndex == 0) index_next = 0;
        if (mShowLines_next == null || mShowLines_next.size() == 0) {
            return;
        }
        // As in the current chapter, a locked neighbour chapter gets only its first page.
        if (startIndex >= 1 && isLock) return;

        PageInfo pageInfo;
        float startHeight = getPaddingTopHeight();
        List<ShowLine> tempShowLines = new ArrayList<>();
        boolean hasAds = false;
        int adsStartY = 0;
        int adsHeight = 0;
        for (int i = startIndex; i < mShowLines_next.size(); i++) {
            int lineType;
            ShowLine sl = mShowLines_next.get(i);
            lineType = sl.lineType;
            if (lineType == 1) {
                startHeight = startHeight + sl.lineHeight;
                sl.y = (int) startHeight;
            } else if (lineType == 5) {
                sl.y = (int) startHeight;
                startHeight += sl.lineHeight;
            } else if (lineType == 4) {
                sl.y = (int) startHeight;
                startHeight += sl.lineHeight;
            } else if (lineType == 3) {
                if (!TextUtils.isEmpty(sl.lineData)) {
                    sl.y = (int) startHeight;
                    startHeight += sl.lineHeight;
                }
            } else if (lineType == 2) {
                if (sl.lineHeight == mReaderConfig.getAdsSpace()) {
                    sl.y = (int) startHeight;
                    adsStartY = sl.y;
                    adsHeight = (int) sl.lineHeight;
                    startHeight += sl.lineHeight;
                    hasAds = true;
                }
            }
            tempShowLines.add(sl);
            if (startHeight >= usableHeight) {

                pageInfo = new PageInfo();
                pageInfo.setShowLines(tempShowLines);
                pageInfo.setPageIndex(mPageIndex);
                pageInfo.setAdsStartX(0);
                pageInfo.setAdsStartY(adsStartY);
                pageInfo.setAdsHeight(adsHeight);
                pageInfo.setPrevChapterId(prevChapterId);
                pageInfo.setNextChapterId(nextChapterId);
                pageInfo.setChapterDetailsBean(chapterDetailsBean);
                pageInfo.setChapterEnd(false);
                pageInfo.setLock(isLock);
                pageInfo.setChapterId(chapterId);
                pageInfo.setChapterPageIndex(index_next);
                index_next++;
                if (!isLock) {
                    if (hasAds) pageInfo.setChildInPage(ReadView.ChildInPage.ADS_PAGE);
                } else {
                    pageInfo.setChildInPage(ReadView.ChildInPage.LOCK_PAGE);
                }
                pageInfos_next.add(pageInfo);

                int next = i + 1;
                initPageInfo_next(next, isLock, prevChapterId, nextChapterId, chapterId, chapterDetailsBean);
                return;
            }
            if (i == mShowLines_next.size() - 1) {
                pageInfo = new PageInfo();
                pageInfo.setShowLines(tempShowLines);
                pageInfo.setPageIndex(mPageIndex);
                pageInfo.setAdsStartX(0);
                pageInfo.setAdsStartY(adsStartY);
                pageInfo.setAdsHeight(adsHeight);
                pageInfo.setNextChapterId(nextChapterId);
                pageInfo.setChapterDetailsBean(chapterDetailsBean);
                pageInfo.setChapterEnd(true);
                pageInfo.setLock(isLock);
                pageInfo.setPrevChapterId(prevChapterId);
                pageInfo.setChapterId(chapterId);
                pageInfo.setChapterPageIndex(index_next);
                index_next = 0;
                if (!isLock) {
                    if (hasAds) pageInfo.setChildInPage(ReadView.ChildInPage.ADS_PAGE);
                } else {
                    pageInfo.setChildInPage(ReadView.ChildInPage.LOCK_PAGE);
                }
                pageInfos_next.add(pageInfo);
            }

        }
    }

    /**
     * Same pagination as initPageInfo over mShowLines_prev into pageInfos_prev, with the lock flag
     * and ids passed through each recursive call.
     */
    public void initPageInfo_prev(int startIndex, boolean isLock, String prevChapterId, String nextChapterId, String chapterId, ChapterDetailsBean chapterDetailsBean) {
        if (startIndex == 0) index_prev = 0;
        if (mShowLines_prev == null || mShowLines_prev.size() == 0) {
            return;
        }
        if (startIndex >= 1 && isLock) return;

        PageInfo pageInfo;
        float startHeight = getPaddingTopHeight();
        List<ShowLine> tempShowLines = new ArrayList<>();
        boolean hasAds = false;
        int adsStartY = 0;
        int adsHeight = 0;
        for (int i = startIndex; i < mShowLines_prev.size(); i++) {
            int lineType;
            ShowLine sl = mShowLines_prev.get(i);
            lineType = sl.lineType;
            if (lineType == 1) {
                startHeight = startHeight + sl.lineHeight;
                sl.y = (int) startHeight;
            } else if (lineType == 5) {
                sl.y = (int) startHeight;
                startHeight += sl.lineHeight;
            } else if (lineType == 4) {
                sl.y = (int) startHeight;
                startHeight += sl.lineHeight;
            } else if (lineType == 3) {
                if (!TextUtils.isEmpty(sl.lineData)) {
                    sl.y = (int) startHeight;
                    startHeight += sl.lineHeight;
                }
            } else if (lineType == 2) {
                if (sl.lineHeight == mReaderConfig.getAdsSpace()) {
                    sl.y = (int) startHeight;
                    adsStartY = sl.y;
                    adsHeight = (int) sl.lineHeight;
                    startHeight += sl.lineHeight;
                    hasAds = true;
                }
            }
            tempShowLines.add(sl);
            if (startHeight >= usableHeight) {
                pageInfo = new PageInfo();
                pageInfo.setShowLines(tempShowLines);
                pageInfo.setPageIndex(mPageIndex);
                pageInfo.setAdsStartX(0);
                pageInfo.setAdsStartY(adsStartY);
                pageInfo.setAdsHeight(adsHeight);
                pageInfo.setPrevChapterId(prevChapterId);
                pageInfo.setNextChapterId(nextChapterId);
                pageInfo.setChapterDetailsBean(chapterDetailsBean);
                pageInfo.setChapterEnd(false);
                pageInfo.setLock(isLock);
                pageInfo.setChapterId(chapterId);
                pageInfo.setChapterPageIndex(index_prev);
                index_prev++;
                if (!isLock) {
                    if (hasAds) pageInfo.setChildInPage(ReadView.ChildInPage.ADS_PAGE);
                } else {
                    pageInfo.setChildInPage(ReadView.ChildInPage.LOCK_PAGE);
                }
                pageInfos_prev.add(pageInfo);

                int next = i + 1;
                initPageInfo_prev(next, isLock, prevChapterId, nextChapterId, chapterId, chapterDetailsBean);
                return;
            }
            if (i == mShowLines_prev.size() - 1) {
                pageInfo = new PageInfo();
                pageInfo.setShowLines(tempShowLines);
                pageInfo.setPageIndex(mPageIndex);
                pageInfo.setAdsStartX(0);
                pageInfo.setAdsStartY(adsStartY);
                pageInfo.setAdsHeight(adsHeight);
                pageInfo.setNextChapterId(nextChapterId);
                pageInfo.setChapterDetailsBean(chapterDetailsBean);
                pageInfo.setChapterEnd(true);
                pageInfo.setLock(isLock);
                pageInfo.setPrevChapterId(prevChapterId);
                pageInfo.setChapterId(chapterId);
                pageInfo.setChapterPageIndex(index_prev);
                index_prev = 0;
                if (!isLock) {
                    if (hasAds) pageInfo.setChildInPage(ReadView.ChildInPage.ADS_PAGE);
                } else {
                    pageInfo.setChildInPage(ReadView.ChildInPage.LOCK_PAGE);
                }
                pageInfos_prev.add(pageInfo);
            }

        }
    }

    /**
     * Draws nothing, not even the background, until at least one page exists. The title and body
     * are drawn only while the current line list is not null.
     */
    public synchronized void drawPage(Canvas canvas) {
        if (pageInfos == null || pageInfos.size() == 0) return;
        drawStatus = DRAW_ING;
        drawBackground(canvas);
        if (mShowLines != null) {
            drawTitle(canvas);
            drawMainBodyArea(canvas);
        }
    }

    /**
     * Skipped on the first page. Draws the title at the top left, then the page counter such as
     * "3/12" at the top right, using the built page count.
     */
    private void drawTitle(Canvas canvas) {
        if (mPageIndex <= 0) return;
        if (getTitle() != null) {
            String title = getTitle();
            // Titles longer than 50 characters are cut to 50 with "..." added.
            if (title.length() > 50) {
                title = title.substring(0, 50) + "...";
            }
            canvas.drawText(title, DensityUtils.dip2px(15), DensityUtils.dip2px(60), mChapterTitlePaint);
        }
        if (pageInfos == null || pageInfos.size() == 0) {
            return;
        }
        String index = (mPageIndex + 1) + "/" + pageInfos.size();
        Rect rect = new Rect();
        mChapterTitlePaint.getTextBounds(index, 0, index.length(), rect);
        int width = rect.width();

        // The counter is right-aligned 54 pixels from the edge: with width 1080 and a text width
        // of 60, x is 966.
        canvas.drawText(index, mAreaWidth - width - 54, DensityUtils.dip2px(60), mChapterTitlePaint);
    }

    private void drawBackground(Canvas canvas) {
        // The canvas is first cleared to transparent so nothing from an earlier frame shows
        // through the page colour.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(mReaderConfig.getColorsConfig().getPageBgColor());
    }

    /**
     * Draws reading progress for the whole book at the bottom right. Each chapter counts as an
     * equal share, and the current page adds its fraction of one share.
     */
    protected void drawMarginArea(Canvas canvas) {
        Paint.FontMetrics fontMetrics = mMarginPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        // Turns the font metrics into an offset that centres the text vertically around the middle
        // of the bottom padding.
        float baseLine = fontHeight / 2 - fontMetrics.descent;
        // Example: chapter index 2 of 10 and page index 4 of 20 give 2*100/10 + (5*100/20)/10 = 20
        // + 2.5 = 22.50%.
        float percentage = (((float) mChapterIndex) * 100f) / mChapterSum + (((float) (mPageIndex + 1)) * 100f / ((float) mPageSum)) / mChapterSum;
        String percentageText = decimalFormat.format(percentage) + "%";
        float percentageLength = mMarginPaint.measureText(percentageText);
        drawPercentage(
                canvas,
                percentage,
                mAreaWidth - mReaderConfig.getPadding()[2] - percentageLength,
                mAreaHeight - mReaderConfig.getPadding()[3] / 2 + baseLine,
                mMarginPaint
        );
    }

    public List<PageInfo> getPageInfos() {
        return pageInfos;
    }

    /**
     * Progress above 100 is not drawn. A zero chapter or page sum makes the float division give
     * infinity or NaN, neither passes this check, so nothing is drawn then either.
     */
    protected void drawPercentage(Canvas canvas, float percentage, float startX, float startY, Paint paint) {
        if (percentage <= 100) {
            canvas.drawText(decimalFormat.format(percentage) + "%", startX, startY, paint);
        }


    }

    public void setStartRowsIndex(int startRowsIndex) {
        this.startRowsIndex = startRowsIndex;
    }

    /**
     * Draws the lines of the current page from the same top offset used in pagination and rewrites
     * each line's y as it goes.
     */
    protected void drawMainBodyArea(Canvas canvas) {
        // An index past the end is pulled back to the last page. With no pages this gives -1 and
        // the method returns.
        if ((this.mPageIndex) > pageInfos.size() - 1) {
            this.mPageIndex = pageInfos.size() - 1;
        }
        if (mPageIndex == -1)
            return;

        int leftPadding = mReaderConfig.getPadding()[0];
        int rightPadding = mReaderConfig.getPadding()[2];
        int mainBodyMaxHeight = mAreaHeight - mReaderConfig.getPadding()[1] - mReaderConfig.getPadding()[3];
        float startX = leftPadding;
        float startHeight = getPaddingTopHeight();
        PageInfo pageInfo = pageInfos.get(mPageIndex);
        List<ShowLine> showLines = pageInfo.getShowLines();
        if (showLines == null || showLines.size() <= 0) return;
        for (int i = 0; i < showLines.size(); i++) {
            int lineType;

            ShowLine sl = showLines.get(i);
            lineType = sl.lineType;
            // Heading and text lines are drawn with their baseline at the current height before
            // the height advances. Spacing and ad lines only take up room.
            if (lineType == 1) {
                canvas.drawText(sl.lineData, startX, startHeight, mChapterPaint);
                startHeight = startHeight + sl.lineHeight;
                sl.y = (int) startHeight;
            } else if (lineType == 5) {
                sl.y = (int) startHeight;
                startHeight += sl.lineHeight;
            } else if (lineType == 4) {
                sl.y = (int) startHeight;
                startHeight += sl.lineHeight;
            } else if (lineType == 3) {
                if (!TextUtils.isEmpty(sl.lineData)) {
                    canvas.drawText(sl.lineData, startX, startHeight, mMainBodyPaint);
                    sl.y = (int) startHeight;
                    startHeight += sl.lineHeight;
                }
            } else if (lineType == 2) {
                sl.y = (int) startHeight;
                startHeight += sl.lineHeight;
            }
            // The body limit is the area height minus top and bottom padding. Reaching it, or the
            // page's last line, marks drawing as finished.
            if (startHeight >= mainBodyMaxHeight) {
                drawStatus = NO_DRAW;
                return;
            }
            if (i == showLines.size() - 1) {
                drawStatus = NO_DRAW;
            }
        }
    }


    /**
     * Top offset of the first line: top padding + chapter font height + 30dp + half the row
     * spacing. Example: padding 60, font height 70, 30dp as 90 pixels, row spacing 20 give
     * 60+70+90+10 = 230.
     */
    public float getPaddingTopHeight() {
        Paint chapterPaint = mChapterPaint;
        Paint.FontMetrics chapterFm = chapterPaint.getFontMetrics();
        float paddingHeight = chapterFm.bottom - chapterFm.top + DensityUtils.dip2px(30);
        float startHeight = mReaderConfig.getPadding()[1] + paddingHeight + (mReaderConfig.getRowsSpace() / 2);
        return startHeight;
    }

    /**
     * 绘制边距上的标题内容
     */
    protected void drawMarginTitle(Canvas canvas, String title, int startX, int startY, Paint paint) {
        // Nothing is drawn on the first page or for a null title.
        if (mPageIndex <= 0) return;
        if (title != null) {
            canvas.drawText(title, startX, startY, paint);
        }
    }

    /**
     * 绘制页码
     */
    protected void drawPagination(Canvas canvas, int mPageIndex, int mPageSum, float startX, int startY, Paint paint) {
        // Shows the page number as one-based over the total, so index 0 of 12 prints "1/12".
        canvas.drawText(mPageIndex + 1 + "/" + mPageSum, startX, startY, paint);
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    /**
     * Copies the given pages into the owned list, then calls the read listener right away on the
     * calling thread. A null list leaves the pages as they are.
     */
    public synchronized void setPageInfos(List<PageInfo> pageInfos) {
        if (pageInfos == null) return;
        this.pageInfos.clear();
        this.pageInfos.addAll(pageInfos);
        if (onReadListener != null)
            onReadListener.onLoadCurrChapterSuccess(this.pageInfos, chapterDetailsBean);
    }

    public void setShowLines(List<ShowLine> showLines) {
        this.mShowLines = showLines;
    }

    /**
     * Returns null with no pages or a negative index. Any other index must be below the page
     * count, since it is used as is.
     */
    public synchronized PageInfo getCurrentPageInfo() {
        if (pageInfos.size() == 0) return null;
        if (mPageIndex < 0) return null;
        return pageInfos.get(mPageIndex);
    }

    /**
     * Returns null on the last page, so callers can tell when paging must move to the next
     * chapter.
     */
    public synchronized PageInfo getNextPageInfo() {
        if (pageInfos.size() == 0) return null;
        if (mPageIndex >= pageInfos.size() - 1) return null;
        return pageInfos.get(mPageIndex + 1);
    }

    /**
     * Bounds-checked lookup that returns null for any index outside the built pages.
     */
    public synchronized PageInfo getPageInfoByPosition(int pageIndex) {
        if (pageIndex < 0) return null;
        if (pageIndex > pageInfos.size() - 1) return null;
        return pageInfos.get(pageIndex);
    }

    /**
     * Called on the handler's thread after the current chapter's pages have been rebuilt.
     */
    public interface OnLoadFinishListener {
        void onLoadFinish();
    }

    /**
     * Returns the live neighbour page lists, which the next background layout clears and refills.
     */
    public List<PageInfo> getPageInfos_next() {
        return pageInfos_next;
    }

    public List<PageInfo> getPageInfos_prev() {
        return pageInfos_prev;
    }

}
