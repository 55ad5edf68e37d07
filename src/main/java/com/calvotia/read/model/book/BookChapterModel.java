/*
 * Chapter requests for one book screen. getBookChapterList and getBookChapterUnlockStatus pass
 * their arguments straight to the read.net BookApi. loadChapterDetails and getBookChapterDetails
 * serialize a ChapterDetailsParams to JSON with Gson and send it as the body. loadChapterDetails
 * also turns the answer's data string into a ChapterDetailsBean, while getBookChapterDetails
 * passes the raw string on. ChapterDetailsParams decides the body's keys through its field names,
 * and its transient fields are left out.
 */
package com.calvotia.read.model.book;

import com.calvotia.common.http.callback.ResultCallback;
import com.calvotia.common.model.BaseModel;
import com.calvotia.read.model.entity.BaseRefreshBean;
import com.calvotia.read.model.entity.ChapterDetailsBean;
import com.calvotia.read.model.entity.ChapterUnlockStatusBean;
import com.calvotia.read.utils.Base64Utils;
import com.calvotia.read.model.entity.HttpResult;
import com.calvotia.read.model.event.BookChapterListBean;
import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiConfig;
import app.api.BookApi;

import java.util.Arrays;
import java.util.List;

public class BookChapterModel extends BaseModel implements BookChapterContract.IBookChapterModel {

    /**
     * The app.api BookApi handed out by getBookApi. The requests in this class use the separate
     * read.net BookApi cached in rxBookApi instead.
     */
    private BookApi bookApi;

    public final BookApi getBookApi() {
        if (bookApi == null) {
            bookApi = new ApiConfig().create(BookApi.class);
        }
        return bookApi;
    }

    private com.calvotia.read.net.BookApi rxBookApi;

    /**
     * Not a singleton: each call gives a fresh model, and its API proxies are built again on first
     * use.
     */
    public static BookChapterModel newInstance() {
        return new BookChapterModel();
    }

    private com.calvotia.read.net.BookApi rxBookApi() {
        if (rxBookApi == null) {
            rxBookApi = new ApiConfig().create(com.calvotia.read.net.BookApi.class);
        }
        return rxBookApi;
    }

    /**
     * page and perPage go to the server unchanged. The callback gets one BaseRefreshBean page of
     * BookChapterListBean items.
     */
    public void getBookChapterList(String novelId, int page, int perPage, int unlockMode,
                                   ResultCallback<HttpResult<BaseRefreshBean<BookChapterListBean>>> callback) {
        subscribe(rxBookApi().getBookChapterList(novelId, page, perPage, unlockMode), callback);
    }

    public void getBookChapterUnlockStatus(String novelId, int allChapterFree, int unlockMode,
                                           ResultCallback<HttpResult<ChapterUnlockStatusBean>> callback) {
        subscribe(rxBookApi().getChapterUnlockStatus(novelId, allChapterFree, unlockMode), callback);
    }

    /**
     * One chapter by id, decoded; a locked chapter (4001) or one the balance cannot pay (4002)
     * comes with its preview, as in the current reader.
     */
    public void loadChapterDetails(String novelId, String chapterId, ResultCallback<HttpResult<ChapterDetailsBean>> callback) {
        // Only the novel, chapter and preload are set. Every other body key keeps its default, for
        // example auto_unlock 1, unlock_mode 1 and alias_id "0".
        ChapterDetailsParams params = new ChapterDetailsParams();
        params.setNovelId(novelId);
        params.setChapterId(chapterId);
        params.setPreload(1);
        // Gson writes every non-transient field, so the body carries keys such as novel_id,
        // chapter_id, preload, currIdx and isUnLock. A null watch_ad_ids or chars is omitted,
        // because Gson skips nulls by default.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(params));
        // The novel and chapter ids travel both as call arguments and inside the JSON body.
        subscribe(rxBookApi().getBookChapterDetails(novelId, chapterId, body).map(response -> {
            // A new HttpResult is built so the callback sees ChapterDetailsBean data instead of
            // the raw string. The code and message are copied as they are.
            HttpResult<ChapterDetailsBean> result = new HttpResult<>();
            result.setCode(response.getCode());
            result.setMessage(response.getMessage());
            // Only success, 4001 or 4002 gets data. A 4001 answer has its string passed through
            // Base64Utils.decrypt and parsed as a ChapterDetailsBean. Any other failing code, say
            // 500, reaches the callback with its code and message and null data.
            if (response.isSuccess() || response.getCode() == 4001 || response.getCode() == 4002) {
                result.setData(new Gson().fromJson(Base64Utils.decrypt(response.getData()), ChapterDetailsBean.class));
            }
            return result;
        }), callback);
    }

    /** The params themselves are the request body, as the current reader sends them. */
    public void getBookChapterDetails(ChapterDetailsParams params, ResultCallback<HttpResult<String>> callback) {
        // Builds the body the same way as loadChapterDetails, but from the caller's params exactly
        // as they stand. The data string reaches the callback undecoded, so the caller has to
        // decode it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(params));
        subscribe(rxBookApi().getBookChapterDetails(params.getNovelId(), params.getChapterId(), body), callback);
    }



    /**
     * Request state for one chapter load. Gson uses the field names as JSON keys, so renaming a
     * non-transient field changes the body the server receives.
     */
    public static class ChapterDetailsParams {

        /**
         * Params
         */
        private String novel_id;
        private String chapter_id;
        @Deprecated
        private List<String> watch_ad_ids;
        /**
         * These defaults are what an unset params object sends: unlock_confirmed, preload and the
         * free and ad flags are 0, while auto_unlock and unlock_mode are 1.
         */
        private int unlock_confirmed = 0;
        private int preload = 0;
        private int bookType;
        private int auto_unlock = 1;
        private int currIdx = 0;
        /**
         * A string, so it is sent as "0" until setAliasId replaces it.
         */
        private String alias_id = "0";

        private int unlock_mode = 1;

        private int ad_free_unlock = 0;
        private int all_chapter_free = 0;

        private int watch_ad = 0;
        /**
         * When set, Gson writes it into the body as an array, and toString prints it with
         * Arrays.toString.
         */
        private char[] chars;
        /**
         * Package-private and not transient, so it is serialized under the key isUnLock.
         * setUnLock, clearUnlock and isUnlockRequest all act on this one flag.
         */
        boolean isUnLock = false;
        private int h5_ad_free_unlock = 0;

        public final int getAdFreeUnlock() {
            return ad_free_unlock;
        }

        public final int getAllChapterFree() {
            return all_chapter_free;
        }

        
        public final int getAutoUnlock() {
            return auto_unlock;
        }

        public final String getChapterId() {
            return chapter_id;
        }

        public final char[] getChars() {
            return chars;
        }

        public final int getCurrIdx() {
            return currIdx;
        }

        public final int getH5AdFreeUnlock() {
            return h5_ad_free_unlock;
        }

        public final String getNovelId() {
            return novel_id;
        }

        public final int getPreload() {
            return preload;
        }

        

        public final int getUnlockConfirmed() {
            return unlock_confirmed;
        }

        public final int getUnlockMode() {
            return unlock_mode;
        }

        public final void setAdFreeUnlock(int ad_free_unlock) {
            this.ad_free_unlock = ad_free_unlock;
        }

        public final void setAllChapterFree(int all_chapter_free) {
            this.all_chapter_free = all_chapter_free;
        }

        public final void setAutoUnlock(int auto_unlock) {
            this.auto_unlock = auto_unlock;
        }

        public final void setChapterId(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public final void setChars(char[] chars) {
            this.chars = chars;
        }

        public final void setCurrIdx(int currIdx) {
            this.currIdx = currIdx;
        }

        public final void setH5AdFreeUnlock(int h5_ad_free_unlock) {
            this.h5_ad_free_unlock = h5_ad_free_unlock;
        }

        public final void setNovelId(String novel_id) {
            this.novel_id = novel_id;
        }

        public final void setPreload(int preload) {
            this.preload = preload;
        }

        @Override
        public final String toString() {
            // Prints every non-transient field. The transient flags declared below do not appear.
            return "ChapterDetailsParams{" +
                    "isUnLock=" + isUnLock +
                    ", novel_id='" + novel_id + '\'' +
                    ", chapter_id='" + chapter_id + '\'' +
                    ", unlock_confirmed=" + unlock_confirmed +
                    ", preload=" + preload +
                    ", bookType=" + bookType +
                    ", auto_unlock=" + auto_unlock +
                    ", currIdx=" + currIdx +
                    ", alias_id='" + alias_id + '\'' +
                    ", ad_free_unlock=" + ad_free_unlock +
                    ", all_chapter_free=" + all_chapter_free +
                    ", watch_ad=" + watch_ad +
                    ", unlock_mode=" + unlock_mode +
                    ", chars=" + Arrays.toString(chars) +
                    ", h5_ad_free_unlock=" + h5_ad_free_unlock +
                    ", watch_ad_ids=" + watch_ad_ids +
                    '}';
        }

        public final void setUnLock(boolean unLock) {
            isUnLock = unLock;
        }

        /**
         * Same effect as setUnLock(false).
         */
        public final void clearUnlock() {
            isUnLock = false;
        }

        public final void setUnlockConfirmed(int unlock_confirmed) {
            this.unlock_confirmed = unlock_confirmed;
        }


        public final void setUnlockMode(int unlock_mode) {
            this.unlock_mode = unlock_mode;
        }

        /** The other-version reader's request flags; they stay out of the request body. */
        private transient int unlocked;
        private transient int type;
        /**
         * Written by both setStartPosition and setPagePosition, so whichever is called last wins.
         */
        private transient int startPosition;
        private transient int source;
        private transient int login;

        public final void setBookType(int bookType) {
            this.bookType = bookType;
        }

        public final void setAliasId(String aliasId) {
            this.alias_id = aliasId;
        }

        public final void setUnlocked(int unlocked) {
            this.unlocked = unlocked;
        }

        public final void setType(int type) {
            this.type = type;
        }

        /** The page the reader opens the chapter at; the start and page position are one value. */
        public final void setStartPosition(int position) {
            this.startPosition = position;
        }

        /**
         * Writes the same field as setStartPosition.
         */
        public final void setPagePosition(int position) {
            this.startPosition = position;
        }

        public final void setSource(int source) {
            this.source = source;
        }

        public final void setLogin(int login) {
            this.login = login;
        }

        /** Whether this load asks for the chapter to be unlocked. */
        public final boolean isUnlockRequest() {
            return isUnLock;
        }

        public final int getUnlockState() {
            // Reads unlock_confirmed, the value stored by setUnlockConfirmed.
            return unlock_confirmed;
        }

        public final boolean isAdUnlock() {
            // watch_ad starts at 0 and no method here changes it, so this is false on a fresh
            // params object.
            return watch_ad == 1;
        }

        /** The ad units watched for this unlock. */
        public final List<String> getAdSource() {
            // Returns the stored list itself, which stays null on a new params object because no
            // method here sets it.
            return watch_ad_ids;
        }
    }
}
