package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotia.read.R;

import app.binding.ViewFinder;

public class TabSearchFragment_ViewBinding implements Unbinder {
    /**
     * Binds the search tab's seven views. reCommendKeywords is the section TabSearchDataObserver
     * hides when there are no hot novels, and reHotList is the one showRecommendations reveals.
     */
    public TabSearchFragment_ViewBinding(TabSearchFragment target, View source) {
        target.llTop = (LinearLayout) ViewFinder.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.etSearch = (EditText) ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'etSearch'", R.id.etSearch), R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rvPopularKeywords = (RecyclerView) ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'rvPopularKeywords'", R.id.rvPopularKeywords), R.id.rvPopularKeywords, "field 'rvPopularKeywords'", RecyclerView.class);
        target.rvHotList = (RecyclerView) ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'rvHotList'", R.id.rvHotList), R.id.rvHotList, "field 'rvHotList'", RecyclerView.class);
        target.reCommendKeywords = (RelativeLayout) ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'reCommendKeywords'", R.id.reCommendKeywords), R.id.reCommendKeywords, "field 'reCommendKeywords'", RelativeLayout.class);
        target.reHotList = (RelativeLayout) ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'reHotList'", R.id.reHotList), R.id.reHotList, "field 'reHotList'", RelativeLayout.class);
        target.flContent = (FrameLayout) ViewFinder.castView(ViewFinder.findRequiredView(source, "field 'flContent'", R.id.fl_content), R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }
}
