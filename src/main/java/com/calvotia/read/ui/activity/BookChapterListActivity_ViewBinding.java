package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotia.read.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookChapterListActivity_ViewBinding implements Unbinder {

    public BookChapterListActivity_ViewBinding(BookChapterListActivity bookChapterListActivity, View view) {
        bookChapterListActivity.refreshLayout = (SmartRefreshLayout) P2.b_2.c(view, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        bookChapterListActivity.rvChapter = (RecyclerView) P2.b_2.a(P2.b_2.b(view, "field 'rvChapter'", R.id.rv_chapter), R.id.rv_chapter, "field 'rvChapter'", RecyclerView.class);

        bookChapterListActivity.clUnlockPatch = (ConstraintLayout) P2.b_2.a(P2.b_2.b(view, "field 'clUnlockPatch'", R.id.cl_unlock_patch), R.id.cl_unlock_patch, "field 'clUnlockPatch'", ConstraintLayout.class);
        bookChapterListActivity.tvUnlockPatchDiscount = (TextView) P2.b_2.a(P2.b_2.b(view, "field 'tvUnlockPatchDiscount'", R.id.tv_unlock_patch_discount), R.id.tv_unlock_patch_discount, "field 'tvUnlockPatchDiscount'", TextView.class);

    }

}
