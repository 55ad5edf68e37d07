package reader;

/** What the settings panel calls when no reader screen hosts it: nothing happens. */
public final class EmptyReaderSettingsCallback implements ReaderSettingsCallback {
    @Override
    public void onLineSpaceChanged() {
    }

    @Override
    public void onTextSizeChanged() {
    }

    @Override
    public void onFontFaceChanged() {
    }

    @Override
    public void onPageBgChanged() {
    }

    @Override
    public void onPageModeChanged() {
    }
}
