/*
 * Full-screen activity that hosts EditBookshelfFragment below a top bar padded for the status bar.
 * The done text view finishes the activity, and finish applies custom exit animations.
 */
package com.calvotia.read.ui.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.calvotia.common.view.DestroyableContext;
import com.calvotia.read.ui.fragment.book.EditBookshelfFragment;

public class EditBookshelfActivity extends DestroyableContext {

    public static final int DEFAULT_INDEX = 0;

    @BindView(2131362495)
    LinearLayout llTop;

    @BindView(2131363231)
    TextView tvDone;

    @Override
    public final int getLayoutId() {
        return 2131558433;
    }

    @Override
    public final void initViews() {
        // The top padding equals the status bar height, so the bar's content starts below the
        // status bar.
        llTop.setPadding(0, getStatusBarHeight(), 0, 0);
        tvDone.setOnClickListener(new FinishActivityClickListener(this, 2));
        FragmentManager fm = getSupportFragmentManager();
        // The transaction is built on the support fragment manager and carries a new
        // EditBookshelfFragment for the container resource id.
        BackStackRecord transaction = new BackStackRecord(fm);
        EditBookshelfFragment editBookshelfFragment = new EditBookshelfFragment();
        transaction.h(2131362221, editBookshelfFragment, null);
        transaction.l(true, true);
    }

    @Override
    public final void finish() {
        super.finish();
        // Called right after super.finish so that these animation resources apply to this closing
        // transition.
        overridePendingTransition(2130772000, 2130772001);
    }

}
