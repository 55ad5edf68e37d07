/*
 * Butter Knife style binder that looks up each of MainActivity's nine views by id in source and
 * assigns it to the matching activity field. The lookup is required, so a missing view throws
 * IllegalStateException whose message names the field. A view of the wrong type fails in the cast
 * step, again with the field named.
 */
package com.calvotia.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhpan.bannerview.BannerViewPager;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity_ViewBinding(MainActivity target, View source) {
        // findRequiredViewAsType does the lookup and the type cast in a single call; the other
        // fields do the same work in two steps.
        target.rvTab = Utils.findRequiredViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
        target.clRecord = Utils.castView(
                Utils.findRequiredView(source, R.id.clRecord, "field 'clRecord'"),
                R.id.clRecord, "field 'clRecord'", ConstraintLayout.class);
        target.tvBookName = Utils.castView(
                Utils.findRequiredView(source, R.id.tvBookName, "field 'tvBookName'"),
                R.id.tvBookName, "field 'tvBookName'", TextView.class);
        target.tvChapterName = Utils.castView(
                Utils.findRequiredView(source, R.id.tvChapterName, "field 'tvChapterName'"),
                R.id.tvChapterName, "field 'tvChapterName'", TextView.class);
        target.ivCover = Utils.castView(
                Utils.findRequiredView(source, R.id.ivCover, "field 'ivCover'"),
                R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvRead = Utils.castView(
                Utils.findRequiredView(source, R.id.tvRead, "field 'tvRead'"),
                R.id.tvRead, "field 'tvRead'", TextView.class);
        target.clMainFloatingBanner = Utils.castView(
                Utils.findRequiredView(source, R.id.clMainFloatingBanner, "field 'clMainFloatingBanner'"),
                R.id.clMainFloatingBanner, "field 'clMainFloatingBanner'", ConstraintLayout.class);
        target.vpMainFloatingBanner = Utils.castView(
                Utils.findRequiredView(source, R.id.vpMainFloatingBanner, "field 'vpMainFloatingBanner'"),
                R.id.vpMainFloatingBanner, "field 'vpMainFloatingBanner'", BannerViewPager.class);
        target.ivMainFloatingBannerClose = Utils.castView(
                Utils.findRequiredView(source, R.id.ivMainFloatingBannerClose, "field 'ivMainFloatingBannerClose'"),
                R.id.ivMainFloatingBannerClose, "field 'ivMainFloatingBannerClose'", ImageView.class);
    }

    /**
     * Leaves every field as assigned; nothing is cleared.
     */
    @Override
    public void unbind() {
    }
}
