/*
 * Passes a tapped chapter to the hosting reader activity's onChapterSelected. It does this only
 * while the fragment's activity is a Reader3Activity; otherwise the tap does nothing.
 */
package handlers;

import android.view.View;

import com.calvotia.common.view.adapter.ItemListener;
import com.calvotia.read.model.event.BookChapterListBean;
import com.calvotia.read.ui.activity.Reader3Activity;
import com.calvotia.read.ui.fragment.reader.ReaderChapterListFragment;

/** A chapter tapped in the other-version reader's chapter list (kind 15) opens in that reader. */
public final class ItemClickHandler implements ItemListener<BookChapterListBean> {
    private final ReaderChapterListFragment fragment;
    public final int kind;

    public ItemClickHandler(ReaderChapterListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(View itemView, BookChapterListBean chapter, int position) {
        // getActivity returns null while the fragment is detached, and instanceof is false for
        // null, so the cast below cannot fail.
        if (fragment.getActivity() instanceof Reader3Activity) {
            ((Reader3Activity) fragment.getActivity()).onChapterSelected(chapter);
        }
    }

    @Override
    public boolean onItemLongClick(View itemView, BookChapterListBean chapter, int position) {
        // False leaves the long press unconsumed, so it falls through to other handlers.
        return false;
    }
}
