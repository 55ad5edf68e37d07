/*
 * One listener serving the rewards tab fragment in three roles: it styles the title bar by scroll
 * position, hides the banner container when an ad fails to load, and forwards H5 claim results to
 * the fragment. The fragment's isFirstShow flag records whether the top-of-page styling is
 * currently applied.
 */
package com.calvotia.read.ui.reward;

import android.graphics.Color;

import androidx.core.widget.NestedScrollView;

import ads.BannerLoadListener;
import claim.StageRewardClaimListener;
import scroll.ScrollOffsetListener;

import com.google.android.gms.ads.AdSize;
import com.calvotia.read.databinding.FragmentTabRewardsBinding;

public final class RewardsScrollListener implements ScrollOffsetListener, BannerLoadListener, StageRewardClaimListener {
    public final TabRewardsFragmentV2 fragment;

    @Override
    public void onLoadResult(boolean isSuccess, AdSize adSize) {
        TabRewardsFragmentV2.Factory factory = TabRewardsFragmentV2.factory;
        // On failure, visibility 8 (View.GONE) also collapses the banner's space.
        if (isSuccess) {
            return;
        }
        ((FragmentTabRewardsBinding) this.fragment.getBinding()).frBannerAd.setVisibility(8);
    }

    public RewardsScrollListener(TabRewardsFragmentV2 tabRewardsFragmentV2) {
        this.fragment = tabRewardsFragmentV2;
    }

    @Override
    public void onClaimResult(int status, String errorMessage) {
        TabRewardsFragmentV2$showH5ClaimResultDialog$1$1.resumeTask(this.fragment, errorMessage, status);
    }

    @Override
    public void onScrolled(NestedScrollView nestedScrollView, int scrollY) {
        TabRewardsFragmentV2 tabRewardsFragmentV2 = this.fragment;
        // At scrollY 150 the alpha is 150 / 300 * 255 = 127.5, cast to 127 for half-transparent
        // white; at 300 it reaches 255.
        if (scrollY <= 300) {
            // The flag makes the colour and tint switch run once per return to the top 300, not on
            // every scroll event.
            if (!tabRewardsFragmentV2.isFirstShow) {
                tabRewardsFragmentV2.isFirstShow = true;
                ((FragmentTabRewardsBinding) tabRewardsFragmentV2.getBinding()).titleBar.setTitleTextColorRes(2131100844);
                ((FragmentTabRewardsBinding) tabRewardsFragmentV2.getBinding()).titleBar.setIconTintRes(2131100844);
            }
            // fade the title bar background in over the first 300 of scrolling
            float alpha = (float) scrollY / 300 * 255;
            ((FragmentTabRewardsBinding) tabRewardsFragmentV2.getBinding()).titleBar
                    .setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            return;
        }
        // Past 300 the flag is cleared once, so the fixed background and colours are set only on
        // the crossing.
        if (tabRewardsFragmentV2.isFirstShow) {
            tabRewardsFragmentV2.isFirstShow = false;
            ((FragmentTabRewardsBinding) tabRewardsFragmentV2.getBinding()).titleBar.setBackgroundResource(2131100844);
            ((FragmentTabRewardsBinding) tabRewardsFragmentV2.getBinding()).titleBar.setIconTintRes(2131099732);
            ((FragmentTabRewardsBinding) tabRewardsFragmentV2.getBinding()).titleBar.setTitleTextColorRes(2131099732);
        }
    }
}
