/*
 * Deferred library-tab action: kind 0 asks the presenter to load, and any other kind shows the
 * recommendation dialog.
 */
package app.ui.tabs;

import com.calvotia.read.ui.fragment.TabLibraryFragment;

public final class TabLibraryTask implements Runnable {
    public final TabLibraryFragment fragment;
    public final int kind;

    public TabLibraryTask(TabLibraryFragment tabLibraryFragment, int kind) {
        this.kind = kind;
        this.fragment = tabLibraryFragment;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            this.fragment.showRecommendDialog();
            return;
        }
        this.fragment.presenter.load();
    }
}
