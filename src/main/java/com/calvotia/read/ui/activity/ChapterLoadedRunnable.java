package com.calvotia.read.ui.activity;

import com.calvotia.read.model.entity.ChapterDetailsBean;

/** Half a second after a chapter arrives the Reader3 screen saves the book to the reading history. */
public final class ChapterLoadedRunnable implements Runnable {
    private final Reader3Activity activity;
    private final boolean firstChapter;
    private final ChapterDetailsBean chapter;

    public ChapterLoadedRunnable(Reader3Activity activity, boolean firstChapter, ChapterDetailsBean chapter) {
        this.activity = activity;
        this.firstChapter = firstChapter;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.loadedChapters.put(chapter.getId(), chapter.getIdx());
            activity.saveBookToHistory();
        }
    }
}
