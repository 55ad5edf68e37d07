package com.calvotia.read.ui.reader;

/** What ReaderView3 tells its screen (ReaderActivityListener is the one the Reader3 screen sets). */
public interface ReaderListener {
}
