/*
 * Finds the chapter list fragment's five views inside the given root, checks their types and
 * assigns them to its fields. unbind sets those fields to null on the first call and ignores later
 * calls. No listeners are attached here, so unbinding only clears references.
 */
package com.calvotia.read.ui.fragment.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ReaderChapterListFragment_ViewBinding implements Unbinder {
    private ReaderChapterListFragment target;
    public ReaderChapterListFragment_ViewBinding(ReaderChapterListFragment readerChapterListFragment, View view) {
        this.target = readerChapterListFragment;
        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type.
        readerChapterListFragment.clLeft = (ConstraintLayout) Utils.findRequiredViewAsType(view, 2131362025, "field 'clLeft'", ConstraintLayout.class);
        readerChapterListFragment.ivCover = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362377, "field 'ivCover'"), 2131362377, "field 'ivCover'", ImageView.class);
        readerChapterListFragment.tvBookName = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363198, "field 'tvBookName'"), 2131363198, "field 'tvBookName'", TextView.class);
        readerChapterListFragment.tvChapterNum = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363205, "field 'tvChapterNum'"), 2131363205, "field 'tvChapterNum'", TextView.class);
        readerChapterListFragment.rvChapter = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131362970, "field 'rvChapter'"), 2131362970, "field 'rvChapter'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReaderChapterListFragment readerChapterListFragment = this.target;
        if (readerChapterListFragment == null) {
            return;
        }
        // The target is cleared first, so a repeated unbind finds null and returns before touching
        // the fragment.
        this.target = null;
        readerChapterListFragment.clLeft = null;
        readerChapterListFragment.ivCover = null;
        readerChapterListFragment.tvBookName = null;
        readerChapterListFragment.tvChapterNum = null;
        readerChapterListFragment.rvChapter = null;
    }
}
