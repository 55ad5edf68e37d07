package com.calvotia.read.ui.reader;

import android.view.View;

/** ReaderView3's ad-unlock button (kind 7): on the last page of a locked chapter it says how the chapter unlocks. */
public final class ClickListener implements View.OnClickListener {
    private final ReaderView3 view;
    private final int kind;

    public ClickListener(ReaderView3 view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 7) {
            view.showUnlockHintHorizontal();
            view.showUnlockHintVertical();
        }
    }
}
