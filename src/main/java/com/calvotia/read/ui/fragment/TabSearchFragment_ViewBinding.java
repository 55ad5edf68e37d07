/*
 * Looks up the search tab's seven required views by id from the inflated layout. Each is cast to
 * its expected type and assigned to the matching field of the fragment. Through the ButterKnife
 * utilities, a missing id or a wrong view type throws from the constructor.
 */
package com.calvotia.read.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.calvotia.read.R;

import butterknife.internal.Utils;

public class TabSearchFragment_ViewBinding implements Unbinder {
    /**
     * Unlike the library tab binding, this one sets no click listeners and keeps no reference to
     * the target.
     */
    public TabSearchFragment_ViewBinding(TabSearchFragment target, View source) {
        // llTop is read with findRequiredViewAsType and the rest with findRequiredView followed by
        // castView; both paths check the view's type.
        target.llTop = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.etSearch = (EditText) Utils.castView(Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch'"), R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rvPopularKeywords = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rvPopularKeywords, "field 'rvPopularKeywords'"), R.id.rvPopularKeywords, "field 'rvPopularKeywords'", RecyclerView.class);
        target.rvHotList = (RecyclerView) Utils.castView(Utils.findRequiredView(source, R.id.rvHotList, "field 'rvHotList'"), R.id.rvHotList, "field 'rvHotList'", RecyclerView.class);
        target.reCommendKeywords = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.reCommendKeywords, "field 'reCommendKeywords'"), R.id.reCommendKeywords, "field 'reCommendKeywords'", RelativeLayout.class);
        target.reHotList = (RelativeLayout) Utils.castView(Utils.findRequiredView(source, R.id.reHotList, "field 'reHotList'"), R.id.reHotList, "field 'reHotList'", RelativeLayout.class);
        target.flContent = (FrameLayout) Utils.castView(Utils.findRequiredView(source, R.id.fl_content, "field 'flContent'"), R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
