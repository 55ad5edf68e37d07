package readerlistener;

import reader.ReaderSettingsCallback;

/**
 * What the Reader3 screen redoes when its reading settings change: the mode's colours for a new page background, the
 * chapter's pages for a new text size, spacing or font, the page turn for a new page mode.
 */
public interface ReaderLifecycleListener extends ReaderSettingsCallback {
    void restoreReadMode();

    void reloadCurrentChapter();

    void applyFontSize();

    @Override
    default void onLineSpaceChanged() {
        reloadCurrentChapter();
    }

    @Override
    default void onTextSizeChanged() {
        reloadCurrentChapter();
    }

    @Override
    default void onFontFaceChanged() {
        reloadCurrentChapter();
    }

    @Override
    default void onPageBgChanged() {
        restoreReadMode();
    }

    @Override
    default void onPageModeChanged() {
        applyFontSize();
    }
}
