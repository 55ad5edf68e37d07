/*
 * Butter Knife binding for BookChapterListActivity: the constructor looks up the four views by id
 * inside the given root and assigns them to the activity's fields, and unbind clears them again.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvotia.read.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookChapterListActivity_ViewBinding implements Unbinder {
    private BookChapterListActivity target;

    public BookChapterListActivity_ViewBinding(BookChapterListActivity bookChapterListActivity, View view) {
        this.target = bookChapterListActivity;
        // Butter Knife throws IllegalStateException when the id is missing from the layout; the
        // quoted field text is used in that error message.
        bookChapterListActivity.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // castView checks the found view's type and fails with a message naming the field when it
        // is not a RecyclerView.
        bookChapterListActivity.rvChapter = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_chapter, "field 'rvChapter'"), R.id.rv_chapter, "field 'rvChapter'", RecyclerView.class);

        bookChapterListActivity.clUnlockPatch = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.cl_unlock_patch, "field 'clUnlockPatch'"), R.id.cl_unlock_patch, "field 'clUnlockPatch'", ConstraintLayout.class);
        bookChapterListActivity.tvUnlockPatchDiscount = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.tv_unlock_patch_discount, "field 'tvUnlockPatchDiscount'"), R.id.tv_unlock_patch_discount, "field 'tvUnlockPatchDiscount'", TextView.class);

    }

    @Override
    public void unbind() {
        BookChapterListActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The same four fields set in the constructor are cleared, so any use after unbind sees
        // null.
        target.refreshLayout = null;
        target.rvChapter = null;
        target.clUnlockPatch = null;
        target.tvUnlockPatchDiscount = null;
    }
}
