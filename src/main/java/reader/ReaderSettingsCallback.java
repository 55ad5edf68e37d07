package reader;

/** What the other-version reader's settings panel tells its screen after it stores a changed setting. */
public interface ReaderSettingsCallback {
    void onLineSpaceChanged();

    void onTextSizeChanged();

    void onFontFaceChanged();

    void onPageBgChanged();

    void onPageModeChanged();
}
