/*
 * Binds SearchActivity's views by id and wires the cancel button's click, for ButterKnife's
 * Unbinder. Each findRequiredView call throws if the id is missing from the given view tree, and
 * castView throws if the view has a different type. A layout change that drops or retypes any of
 * these ids therefore fails while binding, not later.
 */
package com.calvotia.read.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.calvotia.read.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can detach the cancel click listener.
     */
    public final View viewTvCancel;

    public SearchActivity_ViewBinding(SearchActivity activity, View view) {
        activity.llTop = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        activity.etSearch = (EditText) Utils.castView(Utils.findRequiredView(view, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'", EditText.class);

        View v = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        activity.tvCancel = (TextView) Utils.castView(v, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = v;
        // Clicks go to a listener object that holds the activity.
        viewTvCancel.setOnClickListener(new ActivityClickListener(activity, 2));

        activity.rvPopularKeywords = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_popular_keywords, "field 'rvPopularKeywords'"), R.id.rv_popular_keywords, "field 'rvPopularKeywords'", androidx.recyclerview.widget.RecyclerView.class);
        activity.rvHotList = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_hot_list, "field 'rvHotList'"), R.id.rv_hot_list, "field 'rvHotList'", androidx.recyclerview.widget.RecyclerView.class);
        activity.reCommendKeywords = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.re_commend_keywords, "field 'reCommendKeywords'"), R.id.re_commend_keywords, "field 'reCommendKeywords'", RelativeLayout.class);
        activity.reHotList = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.re_hot_list, "field 'reHotList'"), R.id.re_hot_list, "field 'reHotList'", RelativeLayout.class);
        activity.flContent = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Only the click listener is removed; the activity's view fields keep their references.
        viewTvCancel.setOnClickListener(null);
    }
}
