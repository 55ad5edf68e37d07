package com.calvotia.read.model.book;

import com.calvotia.common.model.BaseModel;

import app.api.ApiConfig;
import app.api.BookApi;

import java.util.Arrays;
import java.util.List;

public class BookChapterModel extends BaseModel implements BookChapterContract.IBookChapterModel {

    private BookApi bookApi;

    /**
     * Creates the BookApi service on the first call and returns the same one after that.
     */
    public final BookApi getBookApi() {
        if (bookApi == null) {
            bookApi = new ApiConfig().retrofit.create(BookApi.class);
        }
        return bookApi;
    }



    /**
     * Mutable settings for one chapter details load. By default auto_unlock and unlock_mode are 1,
     * alias_id is "0", and the other int flags are 0.
     */
    public static class ChapterDetailsParams {

        /**
         * Params
         */
        private String novel_id;
        private String chapter_id;
        /**
         * It has no getter or setter, so toString is its only reader here.
         */
        @Deprecated
        private List<String> watch_ad_ids;
        private int unlock_confirmed = 0;
        private int preload = 0;
        /**
         * Nothing in this file writes bookType, alias_id or watch_ad, so they keep their initial
         * values.
         */
        private int bookType;
        private int auto_unlock = 1;
        private int currIdx = 0;
        private String alias_id = "0";

        private int unlock_mode = 1;

        private int ad_free_unlock = 0;
        private int all_chapter_free = 0;

        private int watch_ad = 0;
        /**
         * Held by reference. setChars and getChars share the caller's array, so later edits to
         * that array show up here.
         */
        private char[] chars;
        /**
         * Package-private, so other code in this package can set it. clearUnlock only ever sets it
         * back to false.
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

        /**
         * Prints every field, including the deprecated ids. Arrays.toString prints "null" when
         * chars was never set.
         */
        @Override
        public final String toString() {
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

        public final void clearUnlock() {
            isUnLock = false;
        }

        public final void setUnlockConfirmed(int unlock_confirmed) {
            this.unlock_confirmed = unlock_confirmed;
        }


        public final void setUnlockMode(int unlock_mode) {
            this.unlock_mode = unlock_mode;
        }
    }
}
