package reader;

/**
 * The other-version reader screen as its panels and page view call it (Reader3Activity): its bottom menu opens the
 * chapter list and the settings and switches the reading mode.
 */
public interface BookChapterView {
    void openChapterList();

    void showBottomSettings();

    void toggleReadMode();

    default void switchReadModel() {
        toggleReadMode();
    }

    default void openSettings() {
        showBottomSettings();
    }
}
