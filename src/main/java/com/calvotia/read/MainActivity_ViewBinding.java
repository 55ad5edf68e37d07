package com.calvotia.read;

import binding.ViewUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zhpan.bannerview.BannerViewPager;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Binds every view field of MainActivity from the inflated layout. All eight lookups use the
     * required variant, so each id must exist in that layout with a matching view type, and the
     * quoted field name identifies which one failed.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // rvTab is resized by MainActivityInsetsListener, so it must be bound before window insets
        // are dispatched.
        target.rvTab = ViewUtils.findRequiredViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
        target.clRecord = ViewUtils.castView(
                ViewUtils.findRequiredView(source, "field 'clRecord'", R.id.clRecord),
                R.id.clRecord, "field 'clRecord'", ConstraintLayout.class);
        target.tvBookName = ViewUtils.castView(
                ViewUtils.findRequiredView(source, "field 'tvBookName'", R.id.tvBookName),
                R.id.tvBookName, "field 'tvBookName'", TextView.class);
        target.tvChapterName = ViewUtils.castView(
                ViewUtils.findRequiredView(source, "field 'tvChapterName'", R.id.tvChapterName),
                R.id.tvChapterName, "field 'tvChapterName'", TextView.class);
        target.ivCover = ViewUtils.castView(
                ViewUtils.findRequiredView(source, "field 'ivCover'", R.id.ivCover),
                R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvRead = ViewUtils.castView(
                ViewUtils.findRequiredView(source, "field 'tvRead'", R.id.tvRead),
                R.id.tvRead, "field 'tvRead'", TextView.class);
        target.clMainFloatingBanner = ViewUtils.castView(
                ViewUtils.findRequiredView(source, "field 'clMainFloatingBanner'", R.id.clMainFloatingBanner),
                R.id.clMainFloatingBanner, "field 'clMainFloatingBanner'", ConstraintLayout.class);
        target.vpMainFloatingBanner = ViewUtils.castView(
                ViewUtils.findRequiredView(source, "field 'vpMainFloatingBanner'", R.id.vpMainFloatingBanner),
                R.id.vpMainFloatingBanner, "field 'vpMainFloatingBanner'", BannerViewPager.class);
        target.ivMainFloatingBannerClose = ViewUtils.castView(
                ViewUtils.findRequiredView(source, "field 'ivMainFloatingBannerClose'", R.id.ivMainFloatingBannerClose),
                R.id.ivMainFloatingBannerClose, "field 'ivMainFloatingBannerClose'", ImageView.class);
    }
}
