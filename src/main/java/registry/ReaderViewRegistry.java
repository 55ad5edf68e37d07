package registry;

import com.calvotia.read.ui.reader.ReaderView3;

/** The page view of the Reader3 screen that is open, for the parts that report on it. */
public final class ReaderViewRegistry {
    public ReaderView3 readerView;
}
