package com.calvotia.read.ui.reader;

/** Hands the taps and swipes on a page of ReaderView3's list (kind 0) or pager (kind 1) to the view. */
public final class AdapterListener implements ContentTouchListener {
    private final ReaderView3 view;
    public final int kind;

    public AdapterListener(ReaderView3 view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void goPrevious() {
        view.goPrevious();
    }

    @Override
    public void goNext() {
        view.goNext();
    }

    @Override
    public void notifyActivityMenu() {
        view.notifyActivityMenu();
    }

    @Override
    public void showUnlockHintVertical() {
        view.showUnlockHintVertical();
    }

    @Override
    public void showUnlockHintHorizontal() {
        view.showUnlockHintHorizontal();
    }
}
