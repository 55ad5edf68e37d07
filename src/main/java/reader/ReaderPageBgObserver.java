/*
 * The same class serves three panels. The constructor's kind fixes which cast and which restyle
 * method each change triggers, and the value the observer receives is ignored.
 */
package reader;

import androidx.lifecycle.Observer;

import com.calvotia.read.ui.fragment.reader.ReaderBottomMenuFragment;
import com.calvotia.read.ui.fragment.reader.ReaderBottomSettingsFragment;
import com.calvotia.read.ui.fragment.reader.ReaderChapterListFragment;

/** Restyles the other-version reader's bottom menu (kind 0), settings panel (1) or chapter list (2) when the page background changes. */
public final class ReaderPageBgObserver implements Observer<Object> {
    private final Object panel;
    private final int kind;

    public ReaderPageBgObserver(Object panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // panel must be of the class matching kind, or the cast throws; any kind other than 0, 1
        // or 2 does nothing.
        if (kind == 0) {
            ((ReaderBottomMenuFragment) panel).setupViewRes();
        } else if (kind == 1) {
            ((ReaderBottomSettingsFragment) panel).setupBackgroundTheme();
        } else if (kind == 2) {
            ((ReaderChapterListFragment) panel).applyReaderTheme();
        }
    }
}
