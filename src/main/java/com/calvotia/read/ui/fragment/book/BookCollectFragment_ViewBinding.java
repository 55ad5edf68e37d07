/*
 * Assigns BookCollectFragment's three bound views from the inflated layout, each looked up by id
 * as a required view and cast to its field's type.
 */
package com.calvotia.read.ui.fragment.book;

import binding.ButterKnifeFinder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.calvotia.read.R;
import com.calvotia.read.ui.widget.RvScrollDirectionView;

public class BookCollectFragment_ViewBinding implements Unbinder {
    public BookCollectFragment_ViewBinding(BookCollectFragment bookCollectFragment, View view) {
        // These assignments must happen before initViews and loadData, which dereference rvBooks,
        // appBar and flBannerAdView.
        bookCollectFragment.rvBooks = (RvScrollDirectionView) ButterKnifeFinder.findRequiredViewAsType(view, R.id.rv_books, "field 'rvBooks'", RvScrollDirectionView.class);
        bookCollectFragment.appBar = (AppBarLayout) ButterKnifeFinder.castView(ButterKnifeFinder.findRequiredView(view, "field 'appBar'", R.id.appBar), R.id.appBar, "field 'appBar'", AppBarLayout.class);
        bookCollectFragment.flBannerAdView = (FrameLayout) ButterKnifeFinder.castView(ButterKnifeFinder.findRequiredView(view, "field 'flBannerAdView'", R.id.fl_banner_ad), R.id.fl_banner_ad, "field 'flBannerAdView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
