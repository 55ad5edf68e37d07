/*
 * Keeps one process-wide chapter list together with the id of the book it belongs to, reached
 * through a lazily created shared instance.
 */
package com.calvotia.read.model.db;

import com.calvotia.read.model.event.BookChapterListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description   缓存章节信息
 */
public class ChapterManager {

    private String bookId;

    private List<BookChapterListBean> data;

    public static class Holder {
        /**
         * The JVM builds this once, thread-safely, when Holder is first initialized on the first
         * getInstance call.
         */
        private static final ChapterManager INSTANCE = new ChapterManager();

        private Holder() {
        }

        public static ChapterManager getInstance() {
            return INSTANCE;
        }
    }

    public static ChapterManager getInstance() {
        return ChapterManager.Holder.getInstance();
    }

    /**
     * Overwrites both fields together and stores the caller's list reference itself, so later
     * changes to that list show here.
     */
    public final void setBookChapters(String bookId, ArrayList data) {
        this.bookId = bookId;
        this.data = data;
    }
}
