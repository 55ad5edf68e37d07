/*
 * Lays chapters out into pages, caches them by chapter id and hands them to ChapterLoadCallback.
 * load lays the given chapter out on the calling thread and posts the result to the main thread.
 * loadNext and loadPrevious request a neighbour chapter, decode it with Base64Utils and Gson, lay
 * it out and add it to the view's list. Each fetch path ends in done, which clears that
 * direction's loading flag. Once running is false, posted results and fetched neighbours are
 * dropped.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.ui.reader.provider.ChapterProvider;
import com.calvotia.read.utils.Base64Utils;

import io.reactivex.disposables.Disposable;
import pagecache.ChapterCache;
import pagecache.PageCache;

import java.util.List;

/**
 * Chapter loader of the other-version Reader3 engine: lays a chapter out into pages with the current reader's
 * {@link ChapterParser} at the page size ReaderView3 measured, and fetches the chapters before and after it.
 */
public class ChapterLoader {
    public final Context context;
    public ReaderView3 view;
    public int bookType;
    /**
     * Sent as the unlock mode with every neighbour request.
     */
    public int unlockMode = 1;
    public String aliasId;
    public char[] chapterStatusChars;
    public boolean loadingNext;
    public boolean loadingPrevious;
    public boolean running = true;
    /**
     * Each fetch replaces the disposable kept for its direction: this one for next-chapter
     * fetches, preloadDisposable for previous-chapter fetches.
     */
    public Disposable loadDisposable;
    public Disposable preloadDisposable;
    /**
     * load fills both caches. A fetched neighbour goes only into pageCache.
     */
    public final ChapterCache chapterCache = new ChapterCache();
    public final PageCache pageCache = new PageCache();
    /**
     * Bound to the main looper, so onLoaded always runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final SettingsApi settingsApi = new SettingsApi();
    private final BookChapterModel model = BookChapterModel.newInstance();
    private final Gson gson = new Gson();

    public ChapterLoader(Context context) {
        this.context = context;
    }

    public final void loadInitial(ChapterDetailsBean chapter, int pageIndex, ChapterLoadCallback callback) {
        load(chapter, pageIndex, callback);
    }

    /** Lays the chapter out and hands its pages to the callback, on the main thread. */
    public final void load(ChapterDetailsBean chapter, int pageIndex, ChapterLoadCallback callback) {
        // The layout happens before the post; only the delivery waits for the main thread.
        ChapterData data = layout(chapter);
        chapterCache.entries.put(data.chapterId, chapter);
        pageCache.entries.put(data.chapterId, data);
        handler.post(() -> {
            // Checked when the post runs, so a loader stopped after layout delivers nothing.
            if (running) {
                callback.onLoaded(data, pageIndex);
            }
        });
    }

    public final void loadNext(int type, int orderNum, String bookId, String chapterId) {
        // The index requested is the order number plus one: from order 12 it asks for 13.
        // loadPrevious asks for 11.
        fetch(bookId, chapterId, orderNum + 1, true);
    }

    public final void loadPrevious(int type, int orderNum, String bookId, String chapterId) {
        fetch(bookId, chapterId, orderNum - 1, false);
    }

    private void fetch(String bookId, String chapterId, int idx, boolean next) {
        // An empty id or the id "0" is treated as no chapter. The flag is cleared and no request
        // is made.
        if (TextUtils.isEmpty(chapterId) || "0".equals(chapterId)) {
            done(next);
            return;
        }
        BookChapterModel.ChapterDetailsParams params = new BookChapterModel.ChapterDetailsParams();
        params.setNovelId(bookId);
        params.setChapterId(chapterId);
        params.setCurrIdx(idx);
        params.setUnlockMode(unlockMode);
        params.setChars(chapterStatusChars);
        model.getBookChapterDetails(params, new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                // A failed result gives a null chapter, which ends the fetch below.
                ChapterDetailsBean chapter = result.isSuccess() ? gson.fromJson(Base64Utils.decrypt(result.getData()), ChapterDetailsBean.class) : null;
                // A stopped loader or a detached view also drops the fetched chapter, but the flag
                // is still cleared.
                if (chapter == null || !running || view == null) {
                    done(next);
                    return;
                }
                ChapterData data = layout(chapter);
                pageCache.entries.put(data.chapterId, data);
                // A new callback is made for each result, so it writes to whatever view is set at
                // that moment.
                new ChapterLoadCallback(view).onNeighbourLoaded(data, next);
                done(next);
            }

            @Override
            public void onFail(int code, String message) {
                done(next);
            }

            @Override
            public void onDisposable(Disposable disposable) {
                if (next) {
                    loadDisposable = disposable;
                } else {
                    preloadDisposable = disposable;
                }
            }
        });
    }

    private void done(boolean next) {
        if (next) {
            loadingNext = false;
        } else {
            loadingPrevious = false;
        }
    }

    /** The chapter's text pages, one {@link ChapterPage} each, at the size ReaderView3 gave the shared page config. */
    public final ChapterData layout(ChapterDetailsBean chapter) {
        ChapterProvider config = ChapterProvider.getInstance();
        ChapterData data = new ChapterData();
        data.chapter = chapter;
        data.chapterId = chapter.getId();
        data.prevChapterId = chapter.getPrev_id();
        data.nextChapterId = chapter.getNext_id();
        data.orderNum = chapter.getIdx();
        // The page size is read from the shared ChapterProvider each time a chapter is laid out.
        List<ChapterPageInfo> infos = ChapterParser.INSTANCE.parseChapterDetail(chapter, null, config.visibleWidth, config.visibleHeight);
        for (ChapterPageInfo info : infos) {
            // Cover and book-end pages carry no lines: the page view adds its own head and end items.
            if (info.getTextLines() == null) {
                continue;
            }
            ChapterPage page = new ChapterPage();
            // Only text pages are counted. Parser results of cover, text, text give pageIndex 0
            // and 1 and a pageCount of 2.
            page.pageIndex = data.pages.size();
            page.chapterLines = info.getTextLines();
            StringBuilder text = new StringBuilder();
            for (TextLine line : info.getTextLines()) {
                text.append(line.getText()).append('\n');
            }
            // Lines are joined with newlines; trim drops the last newline and any outer spaces.
            page.pageContent = text.toString().trim();
            data.pages.add(page);
        }
        data.pageCount = data.pages.size();
        return data;
    }

    /** The reader settings the loader asks before it fetches a next chapter; none is kept apart from the chapter, so it answers at once. */
    public static final class SettingsApi {
        public void fetchSettings(String bookId, String chapterId, ReaderSettingsCallback callback) {
            // The callback runs before this method returns, on the caller's thread; bookId and
            // chapterId are not read.
            callback.run();
        }
    }
}
