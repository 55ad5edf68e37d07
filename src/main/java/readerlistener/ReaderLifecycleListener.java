package readerlistener;

/** What the Reader3 screen redoes when its reading settings change: the mode's colours, the chapter's pages, the page turn. */
public interface ReaderLifecycleListener {
    void restoreReadMode();

    void reloadCurrentChapter();

    void applyFontSize();
}
