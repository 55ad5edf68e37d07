package readerlistener;

/** The Reader3 page view's calls on its screen: the chapter it turns to, and a tap on the page's middle. */
public interface ReaderViewListener {
    void onPrevChapter();

    void onNextChapter();

    void onCenterTap();
}
