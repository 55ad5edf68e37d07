package reader;

/** What the bottom menu calls when no reader screen hosts it: nothing happens. */
public final class EmptyReaderCallback implements BookChapterView {
    @Override
    public void openChapterList() {
    }

    @Override
    public void showBottomSettings() {
    }

    @Override
    public void toggleReadMode() {
    }
}
