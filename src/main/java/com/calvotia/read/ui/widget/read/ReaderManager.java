/*
 * Drives a paged chapter reader: it passes a chapter's ids and text to ReaderResolve, which splits
 * it into pages, and turns pages and chapters when ReadView asks. The previous and next chapters
 * are fetched ahead of time, from ReadCacheManager or from BookChapterModel over the network, and
 * paged into ReaderResolve's spare page lists. A chapter turn then swaps those pages in and
 * fetches the new neighbours. The current chapter, its neighbour beans and ReaderResolve's page
 * state are shared by every method. setReaderResolve must run before any method that pages or
 * turns, and destroy() cancels network requests still pending.
 */
package com.calvotia.read.ui.widget.read;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.App;
import com.calvotia.read.R;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.db.dao.DBHelper;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.ui.widget.ReadView;
import com.calvotia.read.ui.widget.read.callback.IReaderManager;
import com.calvotia.read.ui.widget.read.callback.OnReaderWatcherListener;
import com.calvotia.read.ui.widget.read.utils.ShowLine;
import com.calvotia.read.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class ReaderManager implements IReaderManager {
    private static final String TAG = "ReadView";
    /**
     * Process-wide chapter cache, looked up before any network request for a neighbouring chapter.
     */
    private final ReadCacheManager readCacheManager;
    /**
     * Held weakly so a pending layout or network callback does not keep the screen's Activity
     * reachable; each callback checks it before touching the view.
     */
    private WeakReference<Context> contextWeakReference;
    private ReaderResolve mReaderResolve;
    /**
     * Written by result() on each page or chapter turn.
     */
    private TurnStatus mLastTurnStatus = TurnStatus.IDLE;
    /**
     * Neighbour chapters filled by loadPrevChapter and loadNextChapter; a chapter turn needs the
     * matching one to be non-null.
     */
    private ChapterDetailsBean prevChapterDetailsBean;
    private ChapterDetailsBean nextChapterDetailsBean;
    /**
     * Chapter on screen; null until the first setCurrentChapterInfo call.
     */
    private ChapterDetailsBean chapterDetailsBean;
    private final ReadView mReaderView;
    private ReadView.OnReadListener onReadListener;
    /**
     * Collects the subscriptions of neighbour chapter requests so destroy() can cancel them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private OnReaderWatcherListener onReaderWatcherListener;

    public ReaderManager(ReadView mReaderView) {
        this.mReaderView = mReaderView;
        readCacheManager = ReadCacheManager.getInstance();
        // Without a view no context is captured, so callbacks that read the reference depend on a
        // view having been given.
        if (mReaderView != null) {
            contextWeakReference = new WeakReference<>(mReaderView.getContext());
        }
    }


    public ReadCacheManager getReadCacheManager() {
        return readCacheManager;
    }

    public void setReaderResolve(ReaderResolve mReaderResolve) {
        this.mReaderResolve = mReaderResolve;
    }

    /**
     * Ignores null; otherwise loads the chapter into ReaderResolve, asks it to calculate the
     * pages, and starts fetching both neighbours.
     */
    public synchronized void setCurrentChapterInfo(ChapterDetailsBean chapterDetailsBean) {
        if (chapterDetailsBean == null) return;
        this.chapterDetailsBean = chapterDetailsBean;
        mReaderResolve.setNextChapterId(this.chapterDetailsBean.getNext_id());
        mReaderResolve.setPrevChapterId(this.chapterDetailsBean.getPrev_id());
        mReaderResolve.setChapterId(this.chapterDetailsBean.getId());
        mReaderResolve.setChapterDetailsBean(chapterDetailsBean);
        // The two flags come from sentinel strings: prev_id "0" marks a first chapter, and any
        // price other than "0" marks a paid one, so prev_id "0" with price "2" gives true and
        // true.
        mReaderResolve.setContent(this.chapterDetailsBean.getTitle(), this.chapterDetailsBean.getContent(), chapterDetailsBean.getPrev_id().equals("0"), !chapterDetailsBean.getPrice().equals("0"));
        // The callback refreshes the view and reports the title and current page once the page
        // calculation reports back.
        mReaderResolve.calculateChapterParameter(() -> {
            Context context = contextWeakReference.get();
            // Skips the redraw when the Activity is gone or finishing; the cast assumes the view's
            // context is an Activity.
            if (context == null || ((Activity) context).isFinishing()) {
                return;
            }
            if (mReaderView != null) {
                mReaderView.initPageDraw();
                mReaderView.postInvalidate();
            }
            if (onReadListener != null) {
                onReadListener.onChapterTitle(chapterDetailsBean, true);
                PageInfo currentPageInfo = mReaderResolve.getCurrentPageInfo();
                if (currentPageInfo != null)
                    onReadListener.onPageChange(mReaderResolve.getCurrentPageInfo(), currentPageInfo.isChapterEnd(), false);
            }
        });
        // Neighbour fetches start right away and do not wait for the page callback above.
        loadPrevChapter();
        loadNextChapter();
    }

    /**
     * Reuses pages and lines that were already calculated and redraws at once; a null or empty
     * page list falls back to full recalculation through the single-argument overload.
     */
    public synchronized void setCurrentChapterInfo(ChapterDetailsBean chapterDetailsBean, List<PageInfo> pageInfos, List<ShowLine> showLines) {
        if (pageInfos != null && pageInfos.size() > 0) {
            this.chapterDetailsBean = chapterDetailsBean;
            mReaderResolve.setPageInfos(pageInfos);
            mReaderResolve.setShowLines(showLines);
            mReaderResolve.setNextChapterId(this.chapterDetailsBean.getNext_id());
            mReaderResolve.setPrevChapterId(this.chapterDetailsBean.getPrev_id());
            mReaderResolve.setChapterId(this.chapterDetailsBean.getId());
            mReaderResolve.setChapterDetailsBean(chapterDetailsBean);
            mReaderResolve.setContent(this.chapterDetailsBean.getTitle(), this.chapterDetailsBean.getContent(), chapterDetailsBean.getPrev_id().equals("0"), !chapterDetailsBean.getPrice().equals("0"));
            if (mReaderView != null) {
                mReaderView.initPageDraw();
                mReaderView.postInvalidate();
            }
            if (onReadListener != null) {
                onReadListener.onChapterTitle(chapterDetailsBean, true);
                PageInfo currentPageInfo = mReaderResolve.getCurrentPageInfo();
                if (currentPageInfo != null)
                    onReadListener.onPageChange(mReaderResolve.getCurrentPageInfo(), currentPageInfo.isChapterEnd(), false);
            }
            // Neighbours are fetched after the listener has been told about the restored page.
            loadPrevChapter();
            loadNextChapter();
        } else {
            setCurrentChapterInfo(chapterDetailsBean);
        }
    }


    /**
     * The area is set first so that the repaging below uses the new width and height.
     */
    public void onAreaChanged(int width, int height) {
        mReaderResolve.setArea(width, height);
        // A chapter already shown is paged again for the new area.
        if (chapterDetailsBean != null) setCurrentChapterInfo(chapterDetailsBean);
    }

    public ReaderResolve getReaderResolve() {
        return mReaderResolve;
    }

    /**
     * Previous page
     */
    @Override
    public TurnStatus toPrevPage() {
        // Steps back within the chapter; on the first page it reports a chapter start to the
        // listener and hands over to toPrevChapter.
        int pageIndex = mReaderResolve.getPageIndex();
        if (pageIndex > 0) {
            // With no show lines the index stays put, yet success is still reported.
            if (mReaderResolve.getShowLines().size() > 0) {
                mReaderResolve.setPageIndex(pageIndex - 1);
            }
            if (onReadListener != null)
                onReadListener.onPageChange(mReaderResolve.getCurrentPageInfo(), false, false);
            return result(TurnStatus.LOAD_SUCCESS);
        }
        if (onReadListener != null)
            onReadListener.onPageChange(mReaderResolve.getCurrentPageInfo(), true, false);
        return toPrevChapter();
    }

    @Override
    public TurnStatus toNextPage() {
        int pageIndex = mReaderResolve.getPageIndex();
        // With 5 pages, index 3 moves to 4; at index 4 the chapter end is reported and
        // toNextChapter decides the result.
        if (pageIndex < mReaderResolve.getPageInfos().size() - 1) {
            mReaderResolve.setPageIndex(pageIndex + 1);
            if (onReadListener != null)
                onReadListener.onPageChange(mReaderResolve.getCurrentPageInfo(), false, true);
            return result(TurnStatus.LOAD_SUCCESS);
        }
        if (onReadListener != null)
            onReadListener.onPageChange(mReaderResolve.getCurrentPageInfo(), true, true);
        return toNextChapter();
    }

    /**
     * Records the status in mLastTurnStatus as well as returning it.
     */
    private TurnStatus result(TurnStatus status) {
        mLastTurnStatus = status;
        return status;
    }


    @Override
    public TurnStatus toPrevChapter() {
        // An empty previous page list means its pages are not ready yet, so DOWNLOADING tells the
        // caller to wait; pages without a bean give LOAD_FAILURE.
        if (mReaderResolve.getPageInfos_prev() == null || mReaderResolve.getPageInfos_prev().size() == 0) {
            return result(TurnStatus.DOWNLOADING);
        }
        if (prevChapterDetailsBean == null) {
            return result(TurnStatus.LOAD_FAILURE);
        }
        // The view is told about the change before the manager's own state moves to the previous
        // chapter.
        mReaderView.chapterChange(prevChapterDetailsBean);
        chapterDetailsBean = prevChapterDetailsBean.cloneObj();
        mReaderResolve.setNextChapterId(chapterDetailsBean.getNext_id());
        mReaderResolve.setPrevChapterId(chapterDetailsBean.getPrev_id());
        mReaderResolve.setChapterId(chapterDetailsBean.getId());
        mReaderResolve.setChapterDetailsBean(chapterDetailsBean);
        mReaderResolve.setContent(chapterDetailsBean.getTitle(), chapterDetailsBean.getContent(), chapterDetailsBean.getPrev_id().equals("0"), !chapterDetailsBean.getPrice().equals("0"));
        // The prefetched pages become the current ones, and reading resumes on their last page
        // because the reader is moving backwards.
        mReaderResolve.setPageInfos(mReaderResolve.getPageInfos_prev());
        mReaderResolve.setPageIndex(mReaderResolve.getPageInfos().size() - 1);
        // The spare list is emptied before loadPrevChapter refills it for the new previous
        // chapter.
        mReaderResolve.getPageInfos_prev().clear();
        loadPrevChapter();
        loadNextChapter();
        // The false flag here contrasts with true for forward moves.
        if (onReadListener != null) onReadListener.onChapterTitle(chapterDetailsBean, false);
        return result(TurnStatus.LOAD_SUCCESS);
    }

    @Override
    public TurnStatus toNextChapter() {
        // Same readiness checks as toPrevChapter: no paged next chapter gives DOWNLOADING, and a
        // missing bean gives LOAD_FAILURE.
        if (mReaderResolve.getPageInfos_next() == null || mReaderResolve.getPageInfos_next().size() == 0) {
            return result(TurnStatus.DOWNLOADING);
        }
        if (nextChapterDetailsBean == null) {
            return result(TurnStatus.LOAD_FAILURE);
        }
        // Prices are parsed as numbers, so a non-numeric price throws NumberFormatException here.
        double nextPrice = Double.parseDouble(nextChapterDetailsBean.getPrice());
        double currentPrice = Double.parseDouble(chapterDetailsBean.getPrice());
        AdvertsConfig advertsConfig = AdvertsConfigManager.getInstance().getAdvertsConfig();
        // When the current and next chapters both cost more than zero and the skipped-unlock
        // setting is enabled, the turn is refused with a toast; for example, prices "1.5" and "2"
        // give LOAD_FAILURE and the reader stays on the current chapter.
        if (currentPrice > 0 && advertsConfig != null && nextPrice > 0 && advertsConfig.getSkipped_unlock().isEnable()) {
            ToastUtils.showToast(App.getContext().getString(R.string.read_unlock_previous_chapter_tips));
            return result(TurnStatus.LOAD_FAILURE);
        }
        mReaderView.chapterChange(nextChapterDetailsBean);
        chapterDetailsBean = nextChapterDetailsBean.cloneObj();
        mReaderResolve.setNextChapterId(chapterDetailsBean.getNext_id());
        mReaderResolve.setPrevChapterId(chapterDetailsBean.getPrev_id());
        mReaderResolve.setChapterId(chapterDetailsBean.getId());
        mReaderResolve.setChapterDetailsBean(chapterDetailsBean);
        mReaderResolve.setContent(chapterDetailsBean.getTitle(), chapterDetailsBean.getContent(), chapterDetailsBean.getPrev_id().equals("0"), !chapterDetailsBean.getPrice().equals("0"));
        // Forward moves open the prefetched chapter on its first page, then clear the spare list
        // before the neighbours are fetched again.
        mReaderResolve.setPageInfos(mReaderResolve.getPageInfos_next());
        mReaderResolve.setPageIndex(0);
        mReaderResolve.getPageInfos_next().clear();
        loadPrevChapter();
        loadNextChapter();
        if (onReadListener != null) {
            onReadListener.onChapterTitle(chapterDetailsBean, true);
        }
        return result(TurnStatus.LOAD_SUCCESS);
    }

    @Override
    public TurnStatus toSpecifiedChapter(int position, int chapterIndex) {
        return null;
    }

    @Override
    public void drawPage(Canvas canvas) {
        // Drawing is left entirely to ReaderResolve, which knows the current page.
        mReaderResolve.drawPage(canvas);
    }


    @Override
    public void startFromCache(String novelId, int position, int chapterIndex, String chapterId) {

    }

    @Override
    public void startFromCache(File file, String novelId, int position, int chapterIndex, String chapterId) {

    }


    /**
     * Nothing is fetched when the next id is empty or "0", which this code treats as having no
     * next chapter.
     */
    private void loadNextChapter() {
        if (chapterDetailsBean == null || TextUtils.isEmpty(chapterDetailsBean.getNext_id()) || chapterDetailsBean.getNext_id().equals("0"))
            return;
        // A cache hit is paged at once; a miss starts a network request whose result is paged
        // later.
        nextChapterDetailsBean = readCacheManager.getCacheChapterInfo(chapterDetailsBean.getNext_id(), chapterDetailsBean.getNovel_id());
        if (nextChapterDetailsBean != null) {
            mReaderResolve.calculateChapterParameter_next(nextChapterDetailsBean);
        } else {
            BookChapterModel.newInstance().loadChapterDetails(chapterDetailsBean.getNovel_id(), chapterDetailsBean.getNext_id(), new ResultCallback<HttpResult<ChapterDetailsBean>>() {
                @Override
                public void onSuccess(HttpResult<ChapterDetailsBean> result) {
                    if (contextWeakReference.get() != null) {
                        Context context = contextWeakReference.get();
                        // The outer check has already read the reference, but it is read again and
                        // also checked for a finishing Activity.
                        if (context == null || ((Activity) context).isFinishing())
                            return;
                        // A successful result or codes 4001 and 4002 are accepted, but only while
                        // the returned id still equals the current chapter's next id, so a reply
                        // that arrives after the user has moved on is dropped.
                        if ((result.isSuccess() || result.getCode() == 4002 || result.getCode() == 4001) && chapterDetailsBean.getNext_id().equals(result.getData().getId())) {
                            nextChapterDetailsBean = result.getData();
                            mReaderResolve.calculateChapterParameter_next(nextChapterDetailsBean);

                            // Only chapters priced "0" go into the cache.
                            if (nextChapterDetailsBean.getPrice().equals("0"))
                                readCacheManager.addChapterDetailsBean(nextChapterDetailsBean);
                            // A chapter marked paid "true" makes the listener refresh the user's
                            // info.
                            if (nextChapterDetailsBean.getPaid().equals("true") && onReadListener != null) {
                                onReadListener.onRefreshUserInfo();
                            }
                        }
                    }
                }

                @Override
                public void onFail(int code, String errorMessage) {
                }

                @Override
                public void onDisposable(Disposable d) {
                    // Registered so that destroy() can cancel the request if the reader closes
                    // first.
                    disposables.add(d);
                }
            });
        }
    }


    /**
     * Mirrors loadNextChapter for the previous chapter, filling prevChapterDetailsBean and
     * ReaderResolve's previous page list.
     */
    private void loadPrevChapter() {
        if (chapterDetailsBean == null || TextUtils.isEmpty(chapterDetailsBean.getPrev_id()) || chapterDetailsBean.getPrev_id().equals("0"))
            return;
        prevChapterDetailsBean = readCacheManager.getCacheChapterInfo(chapterDetailsBean.getPrev_id(), chapterDetailsBean.getNovel_id());
        if (prevChapterDetailsBean != null) {
            mReaderResolve.calculateChapterParameter_prev(prevChapterDetailsBean);
        } else {
            BookChapterModel.newInstance().loadChapterDetails(chapterDetailsBean.getNovel_id(), chapterDetailsBean.getPrev_id(), new ResultCallback<HttpResult<ChapterDetailsBean>>() {
                @Override
                public void onSuccess(HttpResult<ChapterDetailsBean> result) {
                    if (contextWeakReference.get() != null) {
                        Context context = contextWeakReference.get();
                        if (context == null || ((Activity) context).isFinishing())
                            return;
                        // The id check keeps a late reply for an older chapter from replacing the
                        // current previous chapter.
                        if ((result.isSuccess() || result.getCode() == 4002 || result.getCode() == 4001) && chapterDetailsBean.getPrev_id().equals(result.getData().getId())) {
                            prevChapterDetailsBean = result.getData();
                            mReaderResolve.calculateChapterParameter_prev(prevChapterDetailsBean);

                            if (prevChapterDetailsBean.getPrice().equals("0"))
                                readCacheManager.addChapterDetailsBean(prevChapterDetailsBean);
                            if (prevChapterDetailsBean.getPaid().equals("true") && onReadListener != null) {
                                onReadListener.onRefreshUserInfo();
                            }
                        }
                    }
                }

                @Override
                public void onFail(int code, String errorMessage) {
                }

                @Override
                public void onDisposable(Disposable d) {
                    disposables.add(d);
                }
            });
        }
    }


    public void setOnReadListener(ReadView.OnReadListener onReadListener) {
        this.onReadListener = onReadListener;
    }


    /**
     * Runs only when user info is present, and adds the chapter records read from the database
     * into the cache that the neighbour lookups use.
     */
    public void initChapterInfoDB(String novelId, String chapterId) {
        if (UserInfoManager.getInstance().getUserInfoBean() != null) {
            DBHelper.getInstance().selectChapterInfos(novelId, chapterId, chapterInfosBeans -> {
                if (chapterInfosBeans != null) readCacheManager.adds(chapterInfosBeans);
            });
        }
    }

    /**
     * Disposes only when at least one request was registered and the set is not already disposed;
     * once disposed, RxJava's CompositeDisposable disposes any later additions immediately.
     */
    public void destroy() {
        if (disposables.size() > 0 && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
