package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.calvotia.read.R;

/**
 * Assigns each bound view of SearchActivity from the inflated layout. The label strings name the
 * field or method each id serves. Every lookup is required, so each id must exist in the layout.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    public final View viewTvCancel;

    public SearchActivity_ViewBinding(SearchActivity activity, View view) {
        activity.llTop = (LinearLayout) ViewBindingUtils.findRequiredViewAsType(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        activity.etSearch = (EditText) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'etSearch'", R.id.et_search), R.id.et_search, "field 'etSearch'", EditText.class);

        // tv_cancel is both a field and the click target. SearchActivity.onClick ignores every
        // other id, so this view must keep tv_cancel.
        View v = ViewBindingUtils.findRequiredView(view, "field 'tvCancel' and method 'onClick'", R.id.tv_cancel);
        activity.tvCancel = (TextView) ViewBindingUtils.castView(v, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = v;
        viewTvCancel.setOnClickListener(new ActivityClickListener(activity, 2));

        activity.rvPopularKeywords = (RecyclerView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'rvPopularKeywords'", R.id.rv_popular_keywords), R.id.rv_popular_keywords, "field 'rvPopularKeywords'", androidx.recyclerview.widget.RecyclerView.class);
        activity.rvHotList = (RecyclerView) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'rvHotList'", R.id.rv_hot_list), R.id.rv_hot_list, "field 'rvHotList'", androidx.recyclerview.widget.RecyclerView.class);
        activity.reCommendKeywords = (RelativeLayout) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'reCommendKeywords'", R.id.re_commend_keywords), R.id.re_commend_keywords, "field 'reCommendKeywords'", RelativeLayout.class);
        activity.reHotList = (RelativeLayout) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'reHotList'", R.id.re_hot_list), R.id.re_hot_list, "field 'reHotList'", RelativeLayout.class);
        activity.flContent = (FrameLayout) ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'flContent'", R.id.fl_content), R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }
}
