package com.calvotia.read.ui.fragment.reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewUtils;

public class ReaderChapterListFragment_ViewBinding implements Unbinder {
    private ReaderChapterListFragment target;
    /**
     * initView and applyReaderTheme dereference rvChapter and clLeft. These fields must therefore
     * be assigned before either method runs.
     */
    public ReaderChapterListFragment_ViewBinding(ReaderChapterListFragment readerChapterListFragment, View view) {
        this.target = readerChapterListFragment;
        readerChapterListFragment.clLeft = (ConstraintLayout) ViewUtils.findRequiredViewAsType(view, 2131362025, "field 'clLeft'", ConstraintLayout.class);
        readerChapterListFragment.ivCover = (ImageView) ViewUtils.castView(ViewUtils.findRequiredView(view, "field 'ivCover'", 2131362377), 2131362377, "field 'ivCover'", ImageView.class);
        readerChapterListFragment.tvBookName = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(view, "field 'tvBookName'", 2131363198), 2131363198, "field 'tvBookName'", TextView.class);
        readerChapterListFragment.tvChapterNum = (TextView) ViewUtils.castView(ViewUtils.findRequiredView(view, "field 'tvChapterNum'", 2131363205), 2131363205, "field 'tvChapterNum'", TextView.class);
        readerChapterListFragment.rvChapter = (RecyclerView) ViewUtils.castView(ViewUtils.findRequiredView(view, "field 'rvChapter'", 2131362970), 2131362970, "field 'rvChapter'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReaderChapterListFragment readerChapterListFragment = this.target;
        if (readerChapterListFragment == null) {
            return;
        }
        this.target = null;
        readerChapterListFragment.clLeft = null;
        readerChapterListFragment.ivCover = null;
        readerChapterListFragment.tvBookName = null;
        readerChapterListFragment.tvChapterNum = null;
        readerChapterListFragment.rvChapter = null;
    }
}
