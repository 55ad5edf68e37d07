package com.calvotia.read.ui.reader;

/** Goes on to load the next chapter once the loader's settings are known (ReaderView3.requestChapterLoad). */
public final class ReaderSettingsCallback implements Runnable {
    private final ChapterLoader loader;
    private final String bookId;
    private final String chapterId;
    private final int type;
    private final int orderNum;

    public ReaderSettingsCallback(ChapterLoader loader, String bookId, String chapterId, int type, int orderNum) {
        this.loader = loader;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.type = type;
        this.orderNum = orderNum;
    }

    @Override
    public void run() {
        loader.loadNext(type, orderNum, bookId, chapterId);
    }
}
