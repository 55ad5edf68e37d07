package listeners;

import android.view.View;

import com.calvotia.read.ui.fragment.reader.ReaderBottomSettingsFragment;

/** Clicks of the other-version reader's settings panel (one kind per control), handed to its onClick. */
public final class BottomSettingsClickListener implements View.OnClickListener {
    private final ReaderBottomSettingsFragment fragment;
    public final int kind;

    public BottomSettingsClickListener(ReaderBottomSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.onClick(view);
    }
}
