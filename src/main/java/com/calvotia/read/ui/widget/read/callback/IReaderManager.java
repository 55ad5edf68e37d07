/*
 * Declares the reader's control surface: starting at a book, chapter and page from a cache path or
 * file, moving by chapter or page with a TurnStatus result, and drawing onto a Canvas.
 */
package com.calvotia.read.ui.widget.read.callback;

import android.graphics.Canvas;

import com.calvotia.read.ui.widget.read.TurnStatus;

import java.io.File;

public interface IReaderManager {

    void startFromCache(String bookId, int chapterId, int pageIndex, String cachePath);

    void startFromCache(File cacheFile, String bookId, int chapterId, int pageIndex, String cachePath);

    TurnStatus toNextChapter();

    TurnStatus toPrevChapter();

    TurnStatus toNextPage();

    TurnStatus toPrevPage();

    TurnStatus toSpecifiedChapter(int chapterId, int pageIndex);

    void drawPage(Canvas canvas);

}
