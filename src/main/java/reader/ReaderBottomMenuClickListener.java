package reader;

import android.view.View;

import com.calvotia.read.ui.fragment.reader.ReaderBottomMenuFragment;

/** Clicks of the other-version reader's bottom menu (collect 0, chapters 1, settings 2, mode 3), handed to its onClick. */
public final class ReaderBottomMenuClickListener implements View.OnClickListener {
    private final ReaderBottomMenuFragment fragment;
    public final int kind;

    public ReaderBottomMenuClickListener(ReaderBottomMenuFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
