/*
 * Debounced click listener that forwards every click to the library fragment's own onClick
 * handler.
 */
package app.ui.tabs;

import android.view.View;

import com.calvotia.read.ui.fragment.TabLibraryFragment;

import butterknife.internal.DebouncingOnClickListener;

public final class TabLibraryClickListener extends DebouncingOnClickListener {
    public final TabLibraryFragment fragment;
    public final int kind;

    public TabLibraryClickListener(TabLibraryFragment tabLibraryFragment, int kind) {
        this.kind = kind;
        this.fragment = tabLibraryFragment;
    }

    @Override
    public final void doClick(View view) {
        // Both branches call the same handler, so kind only tells instances apart and does not
        // change behavior.
        switch (this.kind) {
            case 0: {
                this.fragment.onClick(view);
                return;
            }
            default: {
                this.fragment.onClick(view);
                return;
            }
        }
    }
}
