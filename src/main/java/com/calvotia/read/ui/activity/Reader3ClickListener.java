package com.calvotia.read.ui.activity;

import android.view.View;

/** The Reader3 screen's bound clicks (kind 0: the back button), handed to its onClick. */
public final class Reader3ClickListener implements View.OnClickListener {
    private final Reader3Activity activity;
    private final int kind;

    public Reader3ClickListener(Reader3Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
