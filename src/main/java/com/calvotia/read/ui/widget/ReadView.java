/*
 * A FrameLayout that renders reader pages into two offscreen bitmaps, one for the current page and
 * one for the next, and hands touch, scrolling and screen drawing to a page-turn Effect that
 * animates between them. Reading settings update the shared ReaderConfig, rebuild paints,
 * re-paginate through ReaderResolve and then redraw both bitmaps. Content set before the view has
 * a size is stored and given to ReaderManager on the first non-zero layout.
 * SimplePageChangedCallback is the bridge the effect calls to draw pages and turn them; the page
 * indexes it records let dispatchDraw decide whether ad children are shown and painted into those
 * bitmaps.
 */
package com.calvotia.read.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.util.DensityUtils;
import app.util.LogUtils;
import com.calvotia.read.model.db.ReadConfigManager;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.ui.widget.read.PageInfo;
import com.calvotia.read.ui.widget.read.ReadCacheManager;
import com.calvotia.read.ui.widget.read.ReaderConfig;
import com.calvotia.read.ui.widget.read.ReaderManager;
import com.calvotia.read.ui.widget.read.ReaderResolve;
import com.calvotia.read.ui.widget.read.TurnStatus;
import com.calvotia.read.ui.widget.read.animation.Effect;
import com.calvotia.read.ui.widget.read.animation.EffectOfRealOneWay;
import com.calvotia.read.ui.widget.read.callback.PageChangedCallback;
import com.calvotia.read.ui.widget.read.callback.PageDrawingCallback;
import com.calvotia.read.ui.widget.read.utils.ShowLine;

import java.util.List;

/**
 * 功能：翻页布局
 *
 */
public class ReadView extends FrameLayout {

    private static final String TAG = "ReadView";

    public static final int NO_VIEW_TYPE = 1;

    public static final int LOCK_VIEW_TYPE = 2;

    public static final int ADS_VIEW_TYPE = 3;

    /**
     * View引用类型
     */
    public enum ChildInPage {

        LOCK_PAGE,

        /**
         * ADS_PAGE is the only value that dispatchDraw checks. While a bitmap holds a page
         * carrying it, adsView is made visible.
         */
        ADS_PAGE,

        /**
         * A view added as ADS_BANNER gets a full-width, 50dp layout pinned to the bottom. Once it
         * is set, children are painted into both page bitmaps on every dispatch.
         */
        ADS_BANNER,

        /**
         * A COVER_PAGE view is stored in coverView and added with default layout params, like the
         * ad page view.
         */
        COVER_PAGE,
    }

    /**
     * 当前页画布
     */
    private Canvas mCurrPageCanvas;
    /**
     * 下个页画布
     */
    private Canvas mNextPageCanvas;
    /**
     * 当前页位图
     */
    private Bitmap mCurrPageBitmap;
    /**
     * 下个页位图
     */
    private Bitmap mNextPageBitmap;
    /**
     * 是否首次布局
     */
    private boolean isLayout = true;
    /**
     * Created once in the constructor with this view. Page drawing, page turns, area changes and
     * chapter layout all go through it.
     */
    private final ReaderManager readerManager;
    // 阅读相关配置
    private final ReaderConfig mReaderConfig;
    /**
     * Built on the shared config and handed to readerManager. The rest of the class reaches it
     * through readerManager.getReaderResolve().
     */
    private final ReaderResolve mReaderResolve;

    /**
     * Both callbacks start as the same SimplePageChangedCallback. A replacement reaches mEffect
     * only at the next initEffectConfiguration, which runs on layout or setEffect.
     */
    private PageChangedCallback mPageChangedCallback;

    private PageDrawingCallback mPageDrawingCallback;

    /**
     * Starts as EffectOfRealOneWay. It receives touch events, computeScroll and onDraw, and
     * initEffectConfiguration gives it the two bitmaps.
     */
    private Effect mEffect;

    private OnReadListener onReadListener;

    /**
     * Page index last drawn into the current bitmap, recorded by drawCurrPage.
     * dispatchDrawCurrCanvas looks up its PageInfo.
     */
    private int mCurrCanvasPage;

    /**
     * Page index last drawn into the next bitmap, recorded by drawNextPage and read by
     * dispatchDrawNextCanvas.
     */
    private int mNextCanvasPage;

    private View adsView;

    private View coverView;

    private View bannerAdsView;

    private PageInfo nextPageInfo;

    /**
     * Set by setShowMenu and reported to the effect through isOpenMenuStatus.
     */
    boolean isShowMenu = false;

    /**
     * Last chapter passed to setContent. It is kept so that onLayout can lay it out if it arrived
     * before the view had a size.
     */
    private ChapterDetailsBean chapterDetailsBean;

    public ReadView(Context context) {
        this(context, null);
    }

    public ReadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default. Without this line mEffect.onDraw would never run
        // and no page would reach the screen.
        setWillNotDraw(false);

        readerManager = new ReaderManager(this);

        mEffect = new EffectOfRealOneWay(context);

        mReaderConfig = ReadConfigManager.getInstance().getConfig();
        mReaderResolve = new ReaderResolve(mReaderConfig);
        readerManager.setReaderResolve(mReaderResolve);

        // One object implements both interfaces, so by default page-changed and page-drawing
        // events share the same handler.
        SimplePageChangedCallback callback = new SimplePageChangedCallback();
        mPageChangedCallback = callback;
        mPageDrawingCallback = callback;
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        // Each text setter follows the same order: change the config, rebuild the paints, then
        // re-paginate. The redraw waits in the finish listener so that it uses the new pagination.
        mReaderConfig.setTextSize(textSize);
        readerManager.getReaderResolve().initPaints();
        readerManager.getReaderResolve().calculateChapterParameter(() -> {
            initPageDraw();
            // postInvalidate queues the redraw on the UI thread, whichever thread the listener
            // runs on.
            postInvalidate();

        });
    }

    /**
     * 设置标题，内容字体颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        mReaderConfig.getColorsConfig().setTextColor(color);
        readerManager.getReaderResolve().initPaints();
        readerManager.getReaderResolve().calculateChapterParameter(new ReaderResolve.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                initPageDraw();
                postInvalidate();
            }
        });
    }

    /**
     * 设置行间距
     *
     * @param rowsSpace
     */
    public void setRowsSpace(int rowsSpace) {
        mReaderConfig.setRowsSpace(rowsSpace);
        readerManager.getReaderResolve().initPaints();
        readerManager.getReaderResolve().calculateChapterParameter(new ReaderResolve.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                initPageDraw();
                postInvalidate();
            }
        });
    }


    /**
     * 设置背景
     *
     * @param colorResId
     */
    public void setPageBg(int colorResId, int textColor) {
        // The background is stored first. setTextColor then re-paginates, and this method also
        // redraws at once, possibly before that listener fires.
        mReaderConfig.getColorsConfig().setPageBgColor(colorResId);

        setTextColor(textColor);

        initPageDraw();
        postInvalidate();
    }

    /**
     * 设置字体样式
     *
     * @param font
     */
    public void setTextFont(String font) {
        mReaderConfig.setTextFont(font);
        readerManager.getReaderResolve().initPaints();
        readerManager.getReaderResolve().calculateChapterParameter(new ReaderResolve.OnLoadFinishListener() {
            @Override
            public void onLoadFinish() {
                initPageDraw();
                postInvalidate();
            }
        });
    }


    /**
     * 初始化首页数据
     */
    public void initPageDraw() {
        // The canvases exist only after the first non-zero onLayout, so before that this method
        // does nothing.
        if (mCurrPageCanvas != null && mNextPageCanvas != null) {
            readerManager.drawPage(mCurrPageCanvas);
            readerManager.drawPage(mNextPageCanvas);
        }
    }

    /**
     * 刷新下一页
     */
    public void refreshNextPage() {
        initPageDraw();
        postInvalidate();
    }

    /**
     * 获取阅读状态
     *
     * @return
     */
    public int getDrawStatus() {
        return readerManager.getReaderResolve().getDrawStatus();
    }

    /**
     * 获取字体大小
     *
     * @return
     */
    public int getTextSize() {
        return mReaderConfig.getTextSize();
    }

    /**
     * 设置翻页回调
     *
     * @param mPageChangedCallback
     */
    public void setPageChangedCallback(PageChangedCallback mPageChangedCallback) {
        this.mPageChangedCallback = mPageChangedCallback;
    }

    public void setPageDrawingCallback(PageDrawingCallback mPageDrawingCallback) {
        this.mPageDrawingCallback = mPageDrawingCallback;
    }

    /**
     * 设置展示内容
     *
     * @param chapterDetailsBean
     */
    public void setContent(ChapterDetailsBean chapterDetailsBean) {
        if (chapterDetailsBean != null) {
            this.chapterDetailsBean = chapterDetailsBean;
            if (readerManager != null) {
                // 如果控件没初始化，先不处理，在onLayout之中处理
                if (readerManager.getReaderResolve().getAreaWidth() == 0 || readerManager.getReaderResolve().getAreaHeight() == 0) {
                    return;
                }
                // The page index is reset to 0 only after the size check. A call made before
                // layout leaves the earlier index in place.
                readerManager.getReaderResolve().setPageIndex(0);
                readerManager.setCurrentChapterInfo(chapterDetailsBean);
            }
        }
    }

    /**
     * 设置展示内容
     *
     * @param chapterDetailsBean
     * @param pageIndex          章节对应页码
     */
    public void setContent(ChapterDetailsBean chapterDetailsBean, int pageIndex) {
        if (chapterDetailsBean != null) {
            this.chapterDetailsBean = chapterDetailsBean;
            if (readerManager != null) {
                // Unlike the one-argument form, the index is set before the size check, so the
                // requested page survives until onLayout lays the chapter out.
                readerManager.getReaderResolve().setPageIndex(pageIndex);
                // 如果控件没初始化，先不处理，在onLayout之中处理
                if (readerManager.getReaderResolve().getAreaWidth() == 0 || readerManager.getReaderResolve().getAreaHeight() == 0) {
                    return;
                }
                readerManager.setCurrentChapterInfo(chapterDetailsBean);
            }
        }
    }

    /**
     * 设置展示内容
     *
     * @param showLines
     */
    public void setContent(ChapterDetailsBean chapterDetailsBean, int pageIndex,
                           List<PageInfo> pageInfoList,
                           List<ShowLine> showLines) {
        if (chapterDetailsBean != null) {
            this.chapterDetailsBean = chapterDetailsBean;
            if (readerManager != null) {
                readerManager.getReaderResolve().setPageIndex(pageIndex);
                // 如果控件没初始化，先不处理，在onLayout之中处理
                if (readerManager.getReaderResolve().getAreaWidth() == 0 || readerManager.getReaderResolve().getAreaHeight() == 0) {
                    return;
                }
                readerManager.setCurrentChapterInfo(chapterDetailsBean);
            }
        }
    }

    /**
     * 获取缓存管理者
     *
     * @return
     */
    public ReadCacheManager getReadCacheManager() {
        return readerManager.getReadCacheManager();
    }


    /**
     * 初始化章节DB信息
     *
     * @param bookId
     * @param chapterId
     */
    public void initChapterDB(String bookId, String chapterId) {
        if(readerManager!=null){
            readerManager.initChapterInfoDB(bookId, chapterId);
        }

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        super.onLayout(changed, left, top, right, bottom);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width != 0 && height != 0) {
            // The bitmaps are created at the first non-zero measured size and again whenever that
            // size changes. Other layouts reuse them.
            if (mCurrPageBitmap == null || mCurrPageBitmap.getWidth() != width || mCurrPageBitmap.getHeight() != height) {
                // RGB_565 uses 2 bytes per pixel and has no alpha. A 1080×1920 view costs
                // 1080·1920·2 = 4,147,200 bytes per bitmap, so about 8.3 MB for the pair.
                mCurrPageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                // Both bitmaps are filled with the page background, so areas not yet drawn match
                // the page colour.
                mCurrPageBitmap.eraseColor(mReaderConfig.getColorsConfig().getPageBgColor());
                mNextPageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                mNextPageBitmap.eraseColor(mReaderConfig.getColorsConfig().getPageBgColor());
                mCurrPageCanvas = new Canvas(mCurrPageBitmap);
                mNextPageCanvas = new Canvas(mNextPageBitmap);
            }

            // The area and any pending chapter from setContent are passed to the manager on the
            // first non-zero layout; a later size change passes the new area.
            if (readerManager != null && isLayout == true) {
                // The flag is cleared first, so the pending chapter is laid out on one layout pass
                // only.
                isLayout = false;
                readerManager.onAreaChanged(width, height);
                // 当setcontent成功时则进行排版篇章信息
                if (chapterDetailsBean != null) {
                    readerManager.setCurrentChapterInfo(chapterDetailsBean);
                }
            } else if (readerManager != null && (readerManager.getReaderResolve().getAreaWidth() != width || readerManager.getReaderResolve().getAreaHeight() != height)) {
                readerManager.onAreaChanged(width, height);
            }

            // Runs on every non-zero layout, so the effect always holds the current bitmaps and
            // callbacks, including ones replaced through the setters.
            initEffectConfiguration();
        }
    }

    /**
     * 设置动画效果参数
     */
    private void initEffectConfiguration() {
        // Before the first layout the bitmaps are null and nothing is configured. A setEffect call
        // made then relies on onLayout to configure the effect.
        if (mCurrPageBitmap != null && mNextPageBitmap != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            mEffect.config(width, height, mCurrPageBitmap, mNextPageBitmap);
            mEffect.setPageChangedCallback(mPageChangedCallback);
            mEffect.setPageDrawingCallback(mPageDrawingCallback);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The screen canvas is not used. Children are painted into the two page bitmaps, which
        // reach the screen only through mEffect.onDraw.
        dispatchDrawCurrCanvas();
        dispatchDrawNextCanvas();
    }

    //绘制本页其实也时取mReaderResolve
    private void dispatchDrawCurrCanvas() {
        // 获取当前PageInfo
        PageInfo currPageInfo = readerManager.getReaderResolve().getPageInfoByPosition(mCurrCanvasPage);
        // When no PageInfo exists at the recorded index, nothing is painted into the current
        // bitmap.
        if (currPageInfo != null) {
            // 广告页时
            if (currPageInfo.getChildInPage() != null && currPageInfo.getChildInPage() == ChildInPage.ADS_PAGE) {
                if (adsView != null && adsView.getVisibility() == View.INVISIBLE) {
                    adsView.setVisibility(VISIBLE);
                }
                if (bannerAdsView == null) {
                    super.dispatchDraw(mCurrPageCanvas);
                }
            } else {
                // INVISIBLE hides the ad view but keeps its layout. Visibility is set separately
                // for each bitmap, so when only one of the two pages is an ad, the view is visible
                // while that page is painted and hidden for the other.
                if (adsView != null && adsView.getVisibility() == View.VISIBLE) {
                    adsView.setVisibility(INVISIBLE);
                }
            }


            // When a banner exists, the children are painted on every page, not only on ad pages.
            if (bannerAdsView != null) {
                LogUtils.i("xkff", "一直在跑------------");
                super.dispatchDraw(mCurrPageCanvas);
            }
        }
    }

    private void dispatchDrawNextCanvas() {

        // 获取下一页PageInfo
        nextPageInfo = readerManager.getReaderResolve().getPageInfoByPosition(mNextCanvasPage);
        if (nextPageInfo != null) {
            // 广告页时
            if (nextPageInfo.getChildInPage() != null && nextPageInfo.getChildInPage() == ChildInPage.ADS_PAGE) {
                if (adsView != null && adsView.getVisibility() == View.INVISIBLE) {
                    adsView.setVisibility(VISIBLE);
                }
                if (bannerAdsView == null) {
                    super.dispatchDraw(mNextPageCanvas);
                }
            } else {
                if (adsView != null && adsView.getVisibility() == View.VISIBLE) {
                    adsView.setVisibility(INVISIBLE);
                }

            }

            if (bannerAdsView != null) {
                super.dispatchDraw(mNextPageCanvas);
            }

        }
    }

    @Override
    public void computeScroll() { //开始执行动画的执行时间coumputeScroll，当前的Scroll位置就会发生变化了
        // The effect advances its own animation state on each scroll computation.
        mEffect.computeScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After the default drawing, the effect draws the page bitmaps onto the screen.
        mEffect.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The effect handles touches first. The default handling runs only when the effect does
        // not consume the event.
        if (mEffect.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setShowMenu(boolean showMenu) {
        isShowMenu = showMenu;
    }

    /**
     * 设置翻页特效,注意要及时更新ReaderView，
     * 调用{@link #postInvalidate()} 或者 {@link #invalidate()} 重绘
     *
     * @param effect
     */
    public void setEffect(Effect effect) {
        // A new effect of the same class as the current one is ignored, so the old instance and
        // its state stay in place.
        if (effect != null && effect.getClass() != mEffect.getClass()) {
            mEffect = effect;

            // The new effect is configured here when the bitmaps already exist; otherwise the next
            // layout configures it.
            initEffectConfiguration();

            if (readerManager != null) {
                initPageDraw();
                postInvalidate();
            }
        }
    }

    /**
     * 是否正在执行翻页动画
     *
     * @return true:动画中 false:空闲状态
     */
    public boolean isAnimation() {
        if (mEffect == null) {
            return false;
        }
        return mEffect.isRunning();
    }

    /**
     * view转bitmap,注：必须是已经layout后的view
     *
     * @param view1
     * @param bitmap
     */
    public void viewToBitmap(View view1, Bitmap bitmap) {
        if (view1 != null && bitmap != null) {
            // Draws the view at its current laid-out size. Detaching the bitmap afterwards leaves
            // the temporary canvas with no reference to it.
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            view1.draw(canvas);
            canvas.setBitmap(null);
        }
    }

    /**
     * Throws when getReaderManager returns null. The callback methods call it before they touch
     * the manager.
     */
    private void checkReaderManagerNonNull() {
        if (getReaderManager() == null) {
            throw new NullPointerException("You must invoke com.glong.reader.ReaderView#setReaderManager()"
                    + "to set a com.glong.reader.ReaderManager instance");
        }
    }


    /**
     * 获取章节数据管理者
     *
     * @return
     */
    public ReaderManager getReaderManager() {
        return readerManager;
    }

    /**
     * 设置阅读器监听器
     *
     * @param onReadListener
     */
    public void setOnReadListener(OnReadListener onReadListener) {
        this.onReadListener = onReadListener;
        if (readerManager != null) {
            // The listener goes to both the manager and the resolver, so events raised by either
            // one reach it.
            readerManager.setOnReadListener(this.onReadListener);
            readerManager.getReaderResolve().setOnReadListener(this.onReadListener);
        }
    }

    /**
     * 章节切换
     */
    public void chapterChange(ChapterDetailsBean chapterDetailsBean) {
        if (this.onReadListener != null) {
            this.onReadListener.onChapterChange(chapterDetailsBean);
        }
    }

    /**
     * 添加广告View
     *
     * @param view
     * @param childInPage
     */
    public void addChildView(View view, ChildInPage childInPage) {
        if (view != null) {
            // The field is updated before the duplicate check, so a second view of the same type
            // becomes the tracked one but is not added. LOCK_PAGE views are not stored in any
            // field.
            if (childInPage == ChildInPage.ADS_PAGE) {
                adsView = view;
            } else if (childInPage == ChildInPage.COVER_PAGE) {
                coverView = view;
            } else if (childInPage == ChildInPage.ADS_BANNER) {
                bannerAdsView = view;
            }

            // 防止重复添加
            if (!checkIsAlreadyAddedInPage(childInPage)) {
                view.setTag(childInPage);
                if (childInPage == ChildInPage.ADS_BANNER) {
                    // The banner fills the width, is 50dp high and sits at the bottom. Other views
                    // get FrameLayout's default params, which match the parent in both directions.
                    this.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            DensityUtils.dip2px(50.0F),
                            Gravity.BOTTOM));
                } else {
                    this.addView(view);
                }

            }
        }
    }

    /**
     * 检查存在相同元素
     *
     * @param childInPage
     * @return
     */
    private boolean checkIsAlreadyAddedInPage(ChildInPage childInPage) {
        boolean isAlreadyAdd = false;
        for (int i = 0; i < this.getChildCount(); i++) {
            // Every child's tag must be null or a ChildInPage, because any other tag makes this
            // cast throw. A null tag never matches a type.
            if (((ChildInPage) this.getChildAt(i).getTag()) == childInPage) {
                isAlreadyAdd = true;
                break;
            }
        }
        return isAlreadyAdd;
    }

    /**
     * 销毁数据
     */
    public void destroy() {
        if (readerManager != null) {
            // Only the manager is released; the bitmaps and child views stay in place.
            readerManager.destroy();
        }
    }

    /**
     * 阅读器监听
     */
    public interface OnReadListener {

        /**
         * 章节切换
         *
         * @param chapterDetailsBean
         */
        void onChapterChange(ChapterDetailsBean chapterDetailsBean);

        /**
         * 章节页面变更
         *
         * @param pageInfo
         * @param isNext
         * @param isOver
         */
        void onPageChange(PageInfo pageInfo, boolean isNext, boolean isOver);

        /**
         * 章节标题展示
         *
         * @param chapterDetailsBean
         * @param isShow
         */
        void onChapterTitle(ChapterDetailsBean chapterDetailsBean, boolean isShow);

        /**
         * 加载下一章完成
         *
         * @param showLines
         * @param chapterDetailsBean
         */
        void onLoadNextChapterSuccess(List<PageInfo> showLines, ChapterDetailsBean chapterDetailsBean);


        /**
         * 加载上一章完成
         *
         * @param showLines
         * @param chapterDetailsBean
         */
        void onLoadPrevChapterSuccess(List<PageInfo> showLines, ChapterDetailsBean chapterDetailsBean);

        /***
         * 加载本章完成
         * @param showLines
         * @param chapterDetailsBean
         */
        void onLoadCurrChapterSuccess(List<PageInfo> showLines, ChapterDetailsBean chapterDetailsBean);

        /**
         * 页面动画结束
         */
        void onEndAnimationCallback();

        /**
         * 显示隐藏头部，底部
         */
        void onShowHideTopBar();

        /**
         * 刷新用户信息
         */
        void onRefreshUserInfo();
    }

    /**
     * 翻页回调实现事件
     */
    public class SimplePageChangedCallback implements PageChangedCallback, PageDrawingCallback {

        @Override
        public void invalidate() {
            // Lets the effect request a redraw of the whole ReadView.
            ReadView.this.invalidate();
        }

        @Override
        public void drawCurrPage() {
            checkReaderManagerNonNull();
            // The index is read after drawing, so mCurrCanvasPage names the page that now occupies
            // the current bitmap.
            readerManager.drawPage(mCurrPageCanvas);
            // 记录当前位置
            mCurrCanvasPage = readerManager.getReaderResolve().getPageIndex();
        }

        @Override
        public void drawNextPage() {
            checkReaderManagerNonNull();
            readerManager.drawPage(mNextPageCanvas);
            // The next-page bitmap is tagged with the index in the same way, for
            // dispatchDrawNextCanvas.
            mNextCanvasPage = readerManager.getReaderResolve().getPageIndex();

        }

        @Override
        public TurnStatus toPrevPage() {
            checkReaderManagerNonNull();

            // The manager's TurnStatus goes back unchanged to the effect, which decides from it
            // whether to animate.
            return readerManager.toPrevPage();
        }

        @Override
        public TurnStatus toNextPage() {
            checkReaderManagerNonNull();
            return readerManager.toNextPage();
        }

        @Override
        public void onOpenMenu() {
            if (ReadView.this.onReadListener != null) {
                // A menu-open gesture from the effect is reported to the listener as a request to
                // show or hide the top and bottom bars.
                ReadView.this.onReadListener.onShowHideTopBar();
            }
        }

        @Override
        public boolean isOpenMenuStatus() {
            return isShowMenu;
        }

        @Override
        public void onEndAnimationCallback() {
            // Forwarded only when a listener has been set; otherwise the event is dropped.
            if (onReadListener != null) {
                onReadListener.onEndAnimationCallback();
            }
        }

    }
}
