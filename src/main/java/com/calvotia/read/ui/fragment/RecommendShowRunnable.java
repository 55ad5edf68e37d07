package com.calvotia.read.ui.fragment;

/** Shows the Discover tab's book recommendation once its delay is over, unless the tab has gone. */
public final class RecommendShowRunnable implements Runnable {
    public final TabDiscover2Fragment fragment;
    public final int kind;

    public RecommendShowRunnable(TabDiscover2Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!fragment.destroyed && fragment.bookRecommendDialog != null) {
            fragment.bookRecommendDialog.show();
        }
    }
}
