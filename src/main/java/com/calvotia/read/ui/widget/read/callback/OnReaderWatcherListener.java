/*
 * Callbacks for chapter download start, success and error by cache id, chapter changes with a page
 * count, and page index changes.
 */
package com.calvotia.read.ui.widget.read.callback;

public interface OnReaderWatcherListener {

    void onChapterDownloadStart(int chapterCacheId);

    void onChapterDownloadSuccess(int chapterCacheId);

    void onChapterDownloadError(int chapterCacheId);

    void onChapterChanged(int chapterCacheId, int pageCount);

    void onPageChanged(int pageIndex);
}
