package readerstate;

/** The Reader3 screen's reading state for the chapter in hand: the page it was left on, cleared when another chapter is laid out. */
public final class ReaderState {
    public static final ReaderState INSTANCE = new ReaderState();

    public int pageIndex;

    private ReaderState() {
    }

    public void reset() {
        pageIndex = 0;
    }
}
