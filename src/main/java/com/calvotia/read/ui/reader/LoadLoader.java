/*
 * Fetches the chapters before and after the current one, either from a persistent chapter cache or
 * from the chapter-details request, and splits their text into ChapterInfo pages for the reader.
 * loadNextChapter and loadPrevChapter choose the source. The loadNet methods build the request
 * params, decode the response body with Base64Utils.decrypt and Gson, and pass the bean on to be
 * laid out. formatData measures lines on a background thread and posts the result to mainHandler,
 * which routes it by its what code to OnDataFormatListener or OnDataLoadListener. The shared chars
 * array, refreshed from the responses' unlock_status, decides whether the cache is skipped and
 * which first-unlock position is attached to each delivered chapter. destroy stops later results
 * from being delivered.
 */
package com.calvotia.read.ui.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calvotia.common.http.callback.ResultCallback;
import app.util.DensityUtils;
import com.calvotia.read.R;
import com.calvotia.read.model.book.BookChapterModel;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.db.UserInfoManager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.event.ReadRecordEvent;
import com.calvotia.read.track.event.UnlockChapterEvent;
import com.calvotia.read.ui.reader.cache.ChapterInfoCache;
import com.calvotia.read.ui.reader.cache.ChapterInfoPersistenceCache;
import com.calvotia.read.ui.reader.provider.ChapterProvider;
import com.calvotia.read.utils.Base64Utils;
import com.calvotia.read.utils.NumberUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Expects an Activity context, because the response callbacks cast it, and a thread with a Looper,
 * because mainHandler binds to the constructing thread's looper. After destroy the instance
 * delivers nothing more, since isRun is never set back to true.
 */
public class LoadLoader {

    /**
     * These are the message what codes and formatData targets: 0 goes to the OnDataFormatListener,
     * 1 to onNextSuccess, and any other value to onPrevSuccess.
     */
    public static final int DATA_CURR_FORMAT = 0;
    public static final int DATA_NEXT_FORMAT = 1;
    public static final int DATA_PREV_FORMAT = 2;

    /**
     * Held weakly so a pending request does not keep the screen alive. A cleared reference makes
     * response handling skip everything except the ReadRecordEvent post.
     */
    private final WeakReference<Context> contextWeakReference;
    /**
     * Handles of the in-flight next and previous requests. A new request in the same direction
     * disposes the older one, so at most one of each runs.
     */
    private Disposable nextDisposable;
    private Disposable prevDisposable;
    private OnDataLoadListener onDataLoadListener;
    private OnDataFormatListener onDataFormatListener;
    private final ChapterInfoCache chapterInfoCache;
    private final ChapterInfoPersistenceCache chapterInfoPersistenceCache;
    private Gson gson;

    private int bookType;
    private String aliasId;
    /**
     * Per-chapter status characters from the last decoded unlock_status, or from
     * setChapterStatusChars. Position i stands for chapter number i + 1, as getFirstChapterUnlock
     * counts, and a '0' there makes loads skip the persistent cache.
     */
    private char[] chars;
    /**
     * Load-in-progress flags. Nothing in this class sets them true; only the setters do, while
     * failures and empty content clear them.
     */
    private boolean isLoadPrev = false;
    private boolean isLoadNext = false;
    /**
     * Cleared by destroy so that mainHandler drops layout results that finish afterwards.
     */
    private boolean isRun = true;

    /**
     * Copied into every chapter request; it stays 1 until setUnlockMode changes it.
     */
    private int unlockMode = 1;

    public void setAliasId(String aliasId) {
        this.aliasId = aliasId;
    }

    public void setOnDataLoadListener(OnDataLoadListener onDataLoadListener) {
        this.onDataLoadListener = onDataLoadListener;
    }

    public ChapterInfoPersistenceCache getChapterInfoPersistenceCache() {
        return chapterInfoPersistenceCache;
    }

    public void setUnlockMode(int unlockMode) {
        this.unlockMode = unlockMode;
    }

    public void setLoadNextStatus(boolean isLoadNext) {
        this.isLoadNext = isLoadNext;
    }

    public void setLoadPrevStatus(boolean isLoadPrev) {
        this.isLoadPrev = isLoadPrev;
    }

    public boolean isLoadNext() {
        return isLoadNext;
    }

    public boolean isLoadPrev() {
        return isLoadPrev;
    }

    public LoadLoader(Context context) {
        contextWeakReference = new WeakReference<>(context);
        chapterInfoCache = new ChapterInfoCache();
        chapterInfoPersistenceCache = new ChapterInfoPersistenceCache();
        gson = new Gson();
    }

    /**
     * 加载下一章
     */
    public void loadNextChapter(String bookId, String chapterId, int chapterCount, int idx, int preload) {
        // With idx as the current chapter's number, chars[idx] is the status of number idx + 1;
        // for idx 5 that is chars[5]. A '0' there sends the request straight to the network and
        // bypasses any cached copy.
        if (chars != null && chars.length > 0 && idx >= 0 && idx < chars.length) {
            if (chars[idx] == '0') {
                loadNetNext(bookId, chapterId, chapterCount, idx, preload);
                return;
            }
        }
        // Otherwise the persistent cache is tried first. A hit is laid out as the next chapter
        // without any request, and a miss falls back to loadNetNext.
        chapterInfoPersistenceCache.getChapterInfo(bookId, chapterId, chapterDetailsBean -> {
            if (chapterDetailsBean != null) {
                formatData(chapterDetailsBean, DATA_NEXT_FORMAT, null);
            } else {
                loadNetNext(bookId, chapterId, chapterCount, idx, preload);
            }
        });
    }

    /**
     * 加载上一章
     */
    public void loadPrevChapter(String bookId, String chapterId, int preload, int idx) {

        // Checks the status of chapter number idx - 1, stored at chars[idx - 2]; for idx 5 that is
        // chars[3]. For idx 1 or lower the index is out of range, so the lookup always goes
        // through the cache first.
        if (chars != null && chars.length > 0 && (idx - 2) >= 0 && (idx - 2) < chars.length) {
            if (chars[idx - 2] == '0') {
                loadNetPrev(bookId, chapterId, preload);
                return;
            }
        }
        chapterInfoPersistenceCache.getChapterInfo(bookId, chapterId, chapterDetailsBean -> {
            if (chapterDetailsBean != null) {
                formatData(chapterDetailsBean, DATA_PREV_FORMAT, null);
            } else {
                loadNetPrev(bookId, chapterId, preload);
            }
        });

    }


    /**
     * Returns without a request when there is no chapter id, the id is "0", or idx has reached
     * chapterCount (e.g. idx 120 of 120 chapters). In that case no listener is told and isLoadNext
     * keeps its value.
     */
    private void loadNetNext(String bookId, String chapterId, int chapterCount, int idx, int preload) {
        if (TextUtils.isEmpty(chapterId) || chapterId.equals("0") || idx >= chapterCount) {
            return;
        }
        if (nextDisposable != null && !nextDisposable.isDisposed()) {
            nextDisposable.dispose();
        }

        BookChapterModel.ChapterDetailsParams params = new BookChapterModel.ChapterDetailsParams();
        params.setBookType(bookType);
        params.setNovelId(bookId);
        params.setChapterId(chapterId);
        params.setPreload(preload);
        params.setUnlockMode(unlockMode);
        if (!TextUtils.isEmpty(aliasId)) {
            params.setAliasId(aliasId);
        }

        // Auto-unlock users request the unlock with confirmation and have preload forced to 0,
        // overriding the caller's preload. VIP users also flag all chapters as free.
        if (UserInfoManager.getInstance().getUserInfoBean().isAuto_unlock()) {
            params.setUnLock(true);
            params.setUnlockConfirmed(1);
            params.setPreload(0);
        }

        if (UserInfoManager.getInstance().isVip()) {
            params.setAllChapterFree(1);
        }

        BookChapterModel.newInstance().getBookChapterDetails(params, new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> response) {
                Context context = contextWeakReference.get();
                // The context must be an Activity. When it is gone or finishing, the response is
                // ignored and no flag is reset.
                if (context != null && !((Activity) context).isFinishing()) {
                    // Plain success and codes 4001, 4002 and 4003 share this path. The body is
                    // decoded, chars is replaced from unlock_status, and the chapter is laid out
                    // and possibly cached via extracted.
                    if (response.isSuccess() || response.getCode() == 4002 || response.getCode() == 4001 || response.getCode() == 4003) {
                        String decrypt = Base64Utils.decrypt(response.getData());
                        ChapterDetailsBean chapterDetailsBean = gson.fromJson(decrypt, ChapterDetailsBean.class);
                        if (chapterDetailsBean != null) {
                            String binary = NumberUtils.hexToBinary(chapterDetailsBean.getUnlock_status());
                            chars = binary.toCharArray();
                            setChapterStatusChars(chars);
                            extracted(chapterDetailsBean);
                        }
                        // Unlock tracking fires only for requests that carried unlock parameters
                        // and whose returned chapter passes isChapterLock. It records an ad unlock
                        // when H5AdFreeUnlock is 1, otherwise a coin unlock when total_coin is
                        // neither empty nor "0".
                        boolean chapterLock = NumberUtils.isChapterLock(chapterDetailsBean);
                        if (params.isUnlockRequest() && chapterLock) {//请求带了解锁参数已解锁成功
                            if (params.getH5AdFreeUnlock() == 1) {
                                //激励解锁成功
                                UnlockChapterEvent.ofAd(bookId,chapterDetailsBean.getIdx()+"",params.getAdSource()).track();
                            }else if (!TextUtils.isEmpty(chapterDetailsBean.getTotal_coin()) && !chapterDetailsBean.getTotal_coin().equals("0")) {
                                //普通章节解锁
                                UnlockChapterEvent.ofCoins(bookId,chapterDetailsBean.getIdx()+"", chapterDetailsBean.getTotal_coin(),
                                        UserInfoManager.getInstance().getUserInfoBean().isAuto_unlock()).track();
                            }
                        }
                        // The user-info refresh and the chars update reach the listener only on
                        // plain success, not on codes 4001 to 4003, even though chars was already
                        // replaced.
                        if (response.isSuccess() && onDataLoadListener != null) {
                            onDataLoadListener.onRefreshUserInfo(chapterDetailsBean);
                            onDataLoadListener.onUpdateChars(chars);
                        }

                    } else {
                        // For any other code, chars is updated only when the bean carries
                        // waiting_free. Code 4011 is then still laid out and cached like a
                        // success, while other codes clear isLoadNext. The listener is told of the
                        // failure in every case, possibly with a null bean.
                        String decrypt = Base64Utils.decrypt(response.getData());
                        ChapterDetailsBean chapterDetailsBean = gson.fromJson(decrypt, ChapterDetailsBean.class);
                        if (chapterDetailsBean != null && chapterDetailsBean.getWaiting_free() != null) {
                            String binary = NumberUtils.hexToBinary(chapterDetailsBean.getUnlock_status());
                            chars = binary.toCharArray();
                            setChapterStatusChars(chars);
                            if (response.getCode() == 4011) {
                                extracted(chapterDetailsBean);
                            } else {
                                isLoadNext = false;
                            }

                        }
                        if (onDataLoadListener != null) {
                            onDataLoadListener.onDataLoadFails(chapterDetailsBean, response.getCode() , response.getMessage());
                        }
                    }
                }

                // Posted after every response, including those ignored because the screen is
                // finishing.
                EventBus.getDefault().post(new ReadRecordEvent());
            }

            @Override
            public void onFail(int code, String error) {
                // Transport failures only clear the flag; the listener is not called.
                isLoadNext = false;
            }

            @Override
            public void onDisposable(Disposable d) {
                // Kept so the next loadNetNext call or destroy can cancel this request.
                nextDisposable = d;
            }
        });
    }

    /**
     * Lays the chapter out for the next slot. When isChapterLock holds, it also stores the bean in
     * the persistent cache and reports onUnlockNextChapterSuccess. The layout is only queued here,
     * so its result arrives later through mainHandler, after these calls.
     */
    private void extracted(ChapterDetailsBean chapterDetailsBean) {
        formatData(chapterDetailsBean, DATA_NEXT_FORMAT, null);
        if (NumberUtils.isChapterLock(chapterDetailsBean)) {
            if (chapterInfoPersistenceCache != null) {
                chapterInfoPersistenceCache.addChapterInfo(chapterDetailsBean);
            }
            if(onDataLoadListener!=null){
                onDataLoadListener.onUnlockNextChapterSuccess(chapterDetailsBean);
            }
        }
    }


    /**
     * Same request flow as loadNetNext but with no chapterCount bound. It uses prevDisposable, so
     * previous and next requests never cancel each other.
     */
    private void loadNetPrev(String bookId, String chapterId, int preload) {
        if (TextUtils.isEmpty(chapterId) || chapterId.equals("0")) {
            return;
        }
        if (prevDisposable != null && !prevDisposable.isDisposed()) {
            prevDisposable.dispose();
        }
        BookChapterModel.ChapterDetailsParams params = new BookChapterModel.ChapterDetailsParams();
        params.setBookType(bookType);
        params.setNovelId(bookId);
        params.setChapterId(chapterId);
        params.setPreload(preload);
        params.setUnlockMode(unlockMode);
        if (!TextUtils.isEmpty(aliasId)) {
            params.setAliasId(aliasId);
        }
        if (UserInfoManager.getInstance().getUserInfoBean().isAuto_unlock()) {
            params.setUnLock(true);
            params.setUnlockConfirmed(1);
            params.setPreload(0);
        }
        if (UserInfoManager.getInstance().isVip()) {
            params.setAllChapterFree(1);
        }
        BookChapterModel.newInstance().getBookChapterDetails(params, new ResultCallback<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> response) {
                Context context = contextWeakReference.get();
                if (context != null && !((Activity) context).isFinishing()) {
                    // Unlike the next path, formatting, caching and tracking all happen only when
                    // the bean decodes to non-null, and caching and tracking also require
                    // isChapterLock. onRefreshUserInfo is not called here.
                    if (response.isSuccess() || response.getCode() == 4002 || response.getCode() == 4001 || response.getCode() == 4003) {
                        String decrypt = Base64Utils.decrypt(response.getData());
                        ChapterDetailsBean chapterDetailsBean = gson.fromJson(decrypt, ChapterDetailsBean.class);
                        if (chapterDetailsBean != null) {
                            String binary = NumberUtils.hexToBinary(chapterDetailsBean.getUnlock_status());
                            chars = binary.toCharArray();
                            setChapterStatusChars(chars);
                            formatData(chapterDetailsBean, DATA_PREV_FORMAT, null);
                            if (NumberUtils.isChapterLock(chapterDetailsBean)) {
                                if (chapterInfoPersistenceCache != null) {
                                    chapterInfoPersistenceCache.addChapterInfo(chapterDetailsBean);
                                }
                                if (params.isUnlockRequest()) {//请求带了解锁参数已解锁成功
                                    if (params.getH5AdFreeUnlock() == 1) {
                                        //激励解锁成功
                                        UnlockChapterEvent.ofAd(bookId,chapterDetailsBean.getIdx()+"",params.getAdSource()).track();
                                    }else if (!TextUtils.isEmpty(chapterDetailsBean.getTotal_coin()) && !chapterDetailsBean.getTotal_coin().equals("0")) {
                                        //普通章节解锁
                                        UnlockChapterEvent.ofCoins(bookId,chapterDetailsBean.getIdx()+"", chapterDetailsBean.getTotal_coin(),
                                                UserInfoManager.getInstance().getUserInfoBean().isAuto_unlock()).track();
                                    }
                                }
                            }
                            if (response.isSuccess() && onDataLoadListener != null) {
                                onDataLoadListener.onUpdateChars(chars);
                            }
                        }
                    } else {
                        // Every other code replaces chars whenever a bean decodes, without the
                        // waiting_free or 4011 cases of the next path. It then reports the failure
                        // and always clears isLoadPrev.
                        String decrypt = Base64Utils.decrypt(response.getData());
                        ChapterDetailsBean chapterDetailsBean = gson.fromJson(decrypt, ChapterDetailsBean.class);
                        if (chapterDetailsBean != null) {
                            String binary = NumberUtils.hexToBinary(chapterDetailsBean.getUnlock_status());
                            chars = binary.toCharArray();
                            setChapterStatusChars(chars);
                        }
                        if (onDataLoadListener != null) {
                            onDataLoadListener.onDataLoadFails(chapterDetailsBean, response.getCode(), response.getMessage());
                        }
                        isLoadPrev = false;
                    }
                }

                EventBus.getDefault().post(new ReadRecordEvent());
            }

            @Override
            public void onFail(int code, String error) {
                // On transport failure only the flag is cleared.
                isLoadPrev = false;
            }

            @Override
            public void onDisposable(Disposable d) {
                prevDisposable = d;
            }
        });
    }


    /**
     * Layout runs off the main thread, and the result arrives via mainHandler with what set to
     * variable. Null or empty content clears both load flags and returns with no callback. The
     * listener argument is only used for DATA_CURR_FORMAT and is kept in a shared field, so a
     * later DATA_CURR_FORMAT call replaces it.
     */
    public void formatData(ChapterDetailsBean chapterDetailsBean, int variable, OnDataFormatListener listener) {
        // Null or empty content leaves nothing to lay out, so both flags are reset for whichever
        // direction was loading.
        if (chapterDetailsBean == null) {
            this.isLoadNext = false;
            this.isLoadPrev = false;
            return;
        }
        if (TextUtils.isEmpty(chapterDetailsBean.getContent())) {
            this.isLoadNext = false;
            this.isLoadPrev = false;
            return;
        }

        if (variable == DATA_CURR_FORMAT) {
            this.onDataFormatListener = listener;
        }

        Context context = contextWeakReference.get();
        // The title is the Chapter string resource, or the literal "Chapter" once the context is
        // gone, followed by the idx, e.g. "Chapter 12". The bean's own title is stored separately
        // as realTitle.
        String chapterTitle = (context != null ? context.getString(R.string.Chapter) : "Chapter") + " " + chapterDetailsBean.getIdx();
        String content = chapterDetailsBean.getContent();

        // The width, height and spacing values are copied here on the calling thread, before the
        // background layout starts.
        Paint mainBodyPaint = ChapterProvider.getInstance().getMainBodyPaint();
        int visibleWidth = ChapterProvider.getInstance().visibleWidth;
        int visibleHeight = ChapterProvider.getInstance().visibleHeight;
        int lineSpacingExtra = ChapterProvider.getInstance().lineSpacingExtra;
        int paragraphSpacing = ChapterProvider.getInstance().paragraphSpacing;
        // Reserved height for the end-of-chapter bottom area: 80dp converted to pixels. It only
        // affects the last page.
        int bottomH = DensityUtils.dip2px(80);
        // When isChapterLock is false, free is true and layout stops at the first page break, so
        // the result holds one page, has chapter type 1 and is not cached. Otherwise the whole
        // chapter is paginated, typed 0 and put into chapterInfoCache.
        boolean chapterLock = NumberUtils.isChapterLock(chapterDetailsBean);
        // 未解锁时只排版第一页
        boolean free = !chapterLock;

        final ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.setLock(chapterLock);
        chapterInfo.setPrevLock(chapterLock);
        // Each line of content is one paragraph. String.split drops trailing empty strings, so
        // trailing newlines add no paragraphs.
        String[] split = content.split("\n");//按照段落分割
        chapterInfo.setParagraphCount(split.length);
        chapterInfo.setChapterId(chapterDetailsBean.getId());//章节id
        chapterInfo.setNextId(chapterDetailsBean.getNext_id());//章节id
        chapterInfo.setPrevId(chapterDetailsBean.getPrev_id());//章节id

        List<PageInfo> pageInfoList = new ArrayList<>();
        List<TxtLine> txtLineList = new ArrayList<>();
        // The layout runs on AsyncTask's shared executor. pageInfoList, txtLineList and
        // chapterInfo are touched only by this task until the message hands chapterInfo to
        // mainHandler.
        AsyncTask.execute(() -> {
            int PageTextHeight = 0;//页面中文字高度
            PageInfo pageInfo = new PageInfo();
            if (!TextUtils.isEmpty(chapterTitle)) {
                // The title line opens the first page and uses its top gap plus its own height,
                // e.g. 10 + 50 + 40 = 100 px with 10 px line spacing and a 40 px title.
                TxtLine txtLine = measureTitle(chapterTitle, ChapterProvider.getInstance().getChapterPaint(), visibleWidth, lineSpacingExtra);
                pageInfo.addTxtLines(txtLine);
                PageTextHeight += (txtLine.getLineTop() + txtLine.getLineBase());//章节标题最下面到正文距离
            }
            int pageIndex = 0;
            int lastAdsParagraph = 0;
            for (int pIndex = 0; pIndex < split.length; pIndex++) {
                int offset = 0;
                String currStr = split[pIndex];
                while (currStr.length() > 0) {
                    // A paragraph is consumed one visual line at a time. A fresh StaticLayout over
                    // the remaining text gives the end offset of its first line, that prefix
                    // becomes a TxtLine, and the rest goes round the loop again.
                    StaticLayout staticLayout = new StaticLayout(currStr, (TextPaint) mainBodyPaint, visibleWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0.0f, false);
                    int lineEndOffset = staticLayout.getLineEnd(0);//该行有多少文字
                    offset = lineEndOffset;
                    CharSequence text = currStr.substring(0, offset);//该行的文字
                    Rect bounds = new Rect();
                    // The height used for the overflow test is measured over all remaining
                    // characters of the paragraph, not just this line. If the height already used
                    // plus this line's spacing and height exceeds visibleHeight, the page is
                    // closed before the line is added; e.g. 950 + 10 + 48 > 1000 closes the page
                    // at 950.
                    mainBodyPaint.getTextBounds(currStr, 0, currStr.length(), bounds);
                    // 如果超出规定高度
                    if ((PageTextHeight + lineSpacingExtra + bounds.height()) > visibleHeight) {
                        // A page keeps ADS_PAGE if an ad slot was placed on it; otherwise it
                        // becomes a content page. noVHeight records the unused height left at the
                        // bottom.
                        if (pageInfo.getPageType() == null) {
                            pageInfo.setPageType(PageTypeEnum.CONTENT_PAGE);
                        }
                        pageInfo.setTotalPageHeight(PageTextHeight);
                        pageInfo.setPageIndex(pageIndex);
                        pageInfo.setNoVHeight(visibleHeight - PageTextHeight);
                        pageInfoList.add(pageInfo);
                        pageInfo = new PageInfo(); // 超出规定页面高度 - 重置新的页 - 添加新的行
                        pageIndex += 1;
                        PageTextHeight = 0;
                        // In the free case the first closed page is delivered at once and the task
                        // returns, so the line that overflowed is never added.
                        if (free) {
                            chapterInfo.setPageInfos(pageInfoList);
                            chapterInfo.setTxtLines(txtLineList);
                            chapterInfo.setPageTotalCount(pageInfoList.size());//总页数
                            chapterInfo.setIdx(chapterDetailsBean.getIdx());//idx
                            chapterInfo.setChapterId(chapterDetailsBean.getId());//章节id
                            chapterInfo.setNextId(chapterDetailsBean.getNext_id());//章节id
                            chapterInfo.setPrevId(chapterDetailsBean.getPrev_id());//章节id

                            chapterInfo.setRealTitle(chapterDetailsBean.getTitle());//章节名
                            chapterInfo.setChapterDetailsBean(chapterDetailsBean);
                            chapterInfo.setChapterType(1);
                            Message message = new Message();
                            message.what = variable;
                            message.obj = chapterInfo;
                            mainHandler.sendMessage(message);
                            return;
                        }
                    }
                    TxtLine txtLine = new TxtLine();//新的行
                    txtLine.setLineTop(lineSpacingExtra);//上行间距
                    txtLine.setLineBase(bounds.height());
                    txtLine.setText(text.toString());
                    currStr = currStr.substring(offset);//剩余未排版的文字

                    pageInfo.addTxtLines(txtLine);
                    txtLineList.add(txtLine);
                    PageTextHeight += lineSpacingExtra + bounds.height();//当前页使用的高度
                }

                // After each paragraph an inline ad slot may be placed. The interval comes from
                // the ad config and becomes 15 when it is 0: with 15 and no earlier ad, the slot
                // goes after the 15th paragraph (pIndex 14), the next after the 30th. A slot is
                // placed only if it and its spacing still fit on the current page; one that does
                // not fit is tried again after the next paragraph.
                AdvertsConfig.AdvertsDTO advertsDTO = AdvertsConfigManager.getInstance().getAdvertsDTO(AdPosition.READ_INTERNAL_CONTENT);
                if (advertsDTO != null && advertsDTO.isIs_show()) {
                    int paragraph = advertsDTO.getParagraph() != 0 ? advertsDTO.getParagraph() : 15;
                    if (((pIndex + 1) - lastAdsParagraph >= paragraph)//段落数量大于等于配置取值规则
                            && PageTextHeight + lineSpacingExtra + ChapterProvider.getInstance().adsSpacing <= visibleHeight) {//底部高度充足
                        TxtLine adsLine = new TxtLine();//新的行
                        adsLine.setLineTop(lineSpacingExtra);//上行间距
                        adsLine.setLineBase(ChapterProvider.getInstance().adsSpacing);
                        adsLine.setText("");
                        adsLine.setLineType(1);
                        pageInfo.setPageType(PageTypeEnum.ADS_PAGE);

                        pageInfo.addTxtLines(adsLine);
                        // adsTop is the slot's vertical position: the top padding, plus the height
                        // used so far, plus half the paragraph spacing.
                        pageInfo.setAdsTop(ChapterProvider.getInstance().paddingTop + PageTextHeight + paragraphSpacing / 2);
                        txtLineList.add(adsLine);
                        PageTextHeight += lineSpacingExtra + adsLine.getLineBase();//当前页使用的高度
                        lastAdsParagraph = (pIndex + 1);
                    }
                }

                // The last paragraph closes the final page, whose free height also subtracts
                // bottomH.
                if (pIndex == split.length - 1) {
                    if (pageInfo.getPageType() == null) {
                        pageInfo.setPageType(PageTypeEnum.CONTENT_PAGE);
                    }
                    pageInfo.setTotalPageHeight(PageTextHeight);
                    pageInfo.setNoVHeight(visibleHeight - PageTextHeight - bottomH);
                    pageInfo.setPageIndex(pageIndex);
                    pageInfoList.add(pageInfo);
                    //倒数第二页放不下底部按钮 - 剩余高度
                    if (PageTextHeight + bottomH > visibleHeight) {
                        // When the text plus the bottom area overflow the page, the page's last
                        // line is examined. A trailing ad slot is simply dropped, which turns the
                        // page back into a content page and ends layout. Otherwise that line moves
                        // to a new page that also holds the bottom area, with its free height
                        // lowered by a further 20 px.
                        TxtLine txtLine = pageInfo.getTxtLines().get(pageInfo.getTxtLines().size() - 1);
                        if (txtLine.getLineType() == 1) {
                            pageInfo.setPageType(PageTypeEnum.CONTENT_PAGE);
                            pageInfo.getTxtLines().remove(txtLine);
                            pageInfo.setTotalPageHeight((int) (PageTextHeight - txtLine.getLineTop() - txtLine.getLineBase()));
                            pageInfo.setNoVHeight(visibleHeight - (int) (PageTextHeight - (txtLine.getLineTop() + txtLine.getLineBase())) - bottomH);
                            break;
                        }
                        // The new page's index follows the final page's index. pageIndex itself is
                        // not advanced because layout ends right after.
                        int pageIndex1 = pageInfo.getPageIndex();
                        pageInfo.setTotalPageHeight((int) (PageTextHeight - (txtLine.getLineTop() + txtLine.getLineBase())));
                        pageInfo.setNoVHeight(visibleHeight - (int) (PageTextHeight - (txtLine.getLineTop() + txtLine.getLineBase())));
                        if (txtLine.getLineType() != 1) {
                            pageInfo.getTxtLines().remove(txtLine);
                        }
                        pageInfo = new PageInfo();
                        //底部放不下,新页面放个空行
                        if (txtLine.getLineType() == 1) {
                            pageInfo.setPageType(PageTypeEnum.CONTENT_PAGE);
                            pageInfo.setTotalPageHeight((0));
                            pageInfo.setNoVHeight(visibleHeight - bottomH);
                        } else {
                            pageInfo.setPageType(PageTypeEnum.CONTENT_PAGE);
                            pageInfo.setTotalPageHeight((int) (txtLine.getLineTop() + txtLine.getLineBase()));
                            pageInfo.addTxtLines(txtLine);
                            pageInfo.setNoVHeight((int) (visibleHeight - (txtLine.getLineTop() + txtLine.getLineBase() + bottomH + 20)));
                        }
                        pageInfo.setPageIndex(pageIndex1 + 1);
                        pageInfoList.add(pageInfo);
                    }
                    break;
                }
                // A blank spacing line is added to the current page between paragraphs. If the
                // spacing pushes the height past visibleHeight, the height is clamped to
                // visibleHeight and the blank line's top takes the whole height, so the next
                // line's overflow test closes the page.
                TxtLine facingTxtLine = new TxtLine();
                PageTextHeight += paragraphSpacing;
                if (PageTextHeight > visibleHeight) {
                    facingTxtLine.setLineTop(visibleHeight);
                    PageTextHeight = visibleHeight;
                } else {
                    facingTxtLine.setLineTop(paragraphSpacing);
                }

                facingTxtLine.setLineBase(0);//段落间距
                facingTxtLine.setText("");
                pageInfo.addTxtLines(facingTxtLine);
                txtLineList.add(facingTxtLine);//把换行符添加到每行内容
            }
            // Reached after the last paragraph, or when a free chapter never hit a page break.
            chapterInfo.setPageInfos(pageInfoList);
            chapterInfo.setTxtLines(txtLineList);
            chapterInfo.setPageTotalCount(pageInfoList.size());//总页数
            chapterInfo.setIdx(chapterDetailsBean.getIdx());//idx
            chapterInfo.setChapterId(chapterDetailsBean.getId());//章节id
            chapterInfo.setNextId(chapterDetailsBean.getNext_id());//章节id
            chapterInfo.setPrevId(chapterDetailsBean.getPrev_id());//章节id

            chapterInfo.setRealTitle(chapterDetailsBean.getTitle());//章节名
            chapterInfo.setChapterDetailsBean(chapterDetailsBean);
            if (!free) {
                // Only fully paginated chapters enter chapterInfoCache, keyed by chapter id.
                chapterInfo.setChapterType(0);
                //全部格式化后，添加到缓存
                chapterInfoCache.addChapterInfo(chapterDetailsBean.getId(), chapterInfo);
            } else {
                chapterInfo.setChapterType(1);//类型
            }

            Message message = new Message();
            message.what = variable;
            message.obj = chapterInfo;
            mainHandler.sendMessage(message);
        });
    }

    /**
     * Bound to the looper of the thread that constructs the loader, so listeners run on that
     * thread, and that thread needs a looper.
     */
    private final Handler mainHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once destroy has run, finished layouts are dropped without any callback.
            if (!isRun) return;

            if (msg.what == DATA_CURR_FORMAT) {
                ChapterInfo chapterInfo = (ChapterInfo) msg.obj;

                if (chapterInfo.getChapterDetailsBean() != null) {
                    // The first-unlock position is computed from chars as it stands at delivery
                    // time, which a newer response may have replaced since layout started.
                    chapterInfo.setFirstChapterUnlock(getFirstChapterUnlock(chapterInfo.getChapterDetailsBean(), chars));
                }
                if (onDataFormatListener != null) {
                    onDataFormatListener.onSuccess(chapterInfo);
                }

            } else if (msg.what == DATA_NEXT_FORMAT) {
                ChapterInfo forwardChapterInfo = (ChapterInfo) msg.obj;
                if (forwardChapterInfo.getChapterDetailsBean() != null) {
                    forwardChapterInfo.setFirstChapterUnlock(getFirstChapterUnlock(forwardChapterInfo.getChapterDetailsBean(), chars));
                }
                if (onDataLoadListener != null) {
                    onDataLoadListener.onNextSuccess(forwardChapterInfo);
                }
            } else {
                // Any what value other than 0 or 1 is treated as a previous chapter.
                ChapterInfo backwardChapterInfo = (ChapterInfo) msg.obj;
                if (backwardChapterInfo.getChapterDetailsBean() != null) {
                    backwardChapterInfo.setFirstChapterUnlock(getFirstChapterUnlock(backwardChapterInfo.getChapterDetailsBean(), chars));
                }
                if (onDataLoadListener != null) {
                    onDataLoadListener.onPrevSuccess(backwardChapterInfo);
                }
            }
        }
    };

    /**
     * Returns the 1-based position of the first '0' in the status characters, e.g. "1101" gives 3.
     * It returns -1 when there is no '0', and 0 when either argument is null.
     */
    private int getFirstChapterUnlock(ChapterDetailsBean chapterDetailsBean, char[] charArray) {
        if (chapterDetailsBean == null || charArray == null) {
            return 0;
        }
        int unLock = -1;
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] == '0') {
                unLock = (i + 1);
                break;
            }
        }
        return unLock;
    }

    /**
     * Title lines are typed 2 and get a fixed extra 50 px above the normal line spacing. Their
     * height is the ink bounds of the title drawn with the chapter paint.
     */
    private TxtLine measureTitle(String title, Paint chapterPaint, int visibleWidth, int lineSpacingExtra) {
        TxtLine txtLine = new TxtLine();

        Rect bounds = new Rect();
        chapterPaint.getTextBounds(title, 0, title.length(), bounds);

        txtLine.setLineType(2);
        txtLine.setLineTop(lineSpacingExtra + 50);
        txtLine.setLineBase(bounds.height());
        txtLine.setText(title);
        return txtLine;
    }

    /**
     * Cancels both requests and calls clear on both caches. Setting isRun to false is what stops
     * layouts still running from reaching listeners.
     */
    public void destroy() {
        if (nextDisposable != null && !nextDisposable.isDisposed()) {
            nextDisposable.dispose();
        }
        if (prevDisposable != null && !prevDisposable.isDisposed()) {
            prevDisposable.dispose();
        }

        if (chapterInfoCache != null) {
            chapterInfoCache.clear();
        }
        if (chapterInfoPersistenceCache != null) {
            chapterInfoPersistenceCache.clear();
        }

        isRun = false;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(this);
        }
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    /**
     * Replaces the shared status array read by the load methods and by mainHandler. The array is
     * stored, not copied.
     */
    public void setChapterStatusChars(char[] chars) {
        this.chars = chars;
    }

    /**
     * Callbacks for next and previous loads. The success methods arrive through mainHandler; the
     * others are called directly from the request callbacks.
     */
    public interface OnDataLoadListener {
        void onUnlockNextChapterSuccess(ChapterDetailsBean chapterDetailsBean);

        //从服务端获取数据失败
        void onDataLoadFails(ChapterDetailsBean data, int code, String errorMsg);

        //获取下页数据成功
        void onNextSuccess(ChapterInfo chapterInfo);

        //获取上页数据成功
        void onPrevSuccess(ChapterInfo chapterInfo);

        /**
         * Called only from the next-chapter path, on plain success.
         */
        void onRefreshUserInfo(ChapterDetailsBean chapterDetailsBean);

        /**
         * Receives the shared array itself after a plain success in either direction.
         */
        void onUpdateChars(char[] chars);

    }

    /**
     * Notified only through mainHandler, for results sent with DATA_CURR_FORMAT.
     */
    public interface OnDataFormatListener {
        void onSuccess(ChapterInfo chapterInfo);
    }
}
