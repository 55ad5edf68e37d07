/*
 * Serves the rewards fragment as three listeners at once. A failed banner load hides the banner
 * container. A task event is forwarded to the missions view model. Scrolling fades the title bar:
 * within the first 300 px it is white text over a white background whose opacity follows the
 * scroll, and beyond that it is solid white with dark text. The fragment's firstLoad field records
 * which style is applied.
 */
package com.calvotia.read.ui.reward;

import android.graphics.Color;

import androidx.core.widget.NestedScrollView;

import app.gallery.TaskEventListener;

import com.google.android.gms.ads.AdSize;
import com.calvotia.read.R;
import com.calvotia.read.databinding.FragmentTabRewardsBinding;
import com.calvotia.read.ui.ad.BannerLoadCallback;
import android.view.View;

/**
 * 奖励页的 Banner 加载、任务事件与滚动回调。
 */
public final class RewardAdScrollListener implements TaskEventListener, BannerLoadCallback, NestedScrollView.OnScrollChangeListener {

    public final TabRewardsFragmentV2 fragment;

    public RewardAdScrollListener(TabRewardsFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, AdSize mode) {
        TabRewardsFragmentV2.Companion factory = TabRewardsFragmentV2.Companion;
        // Only a failed load hides frBannerAd; a success leaves visibility unchanged, and the
        // AdSize is not read.
        if (!success) {
            ((FragmentTabRewardsBinding) this.fragment.getBinding()).frBannerAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskEvent(int stage, String taskParam) {
        // The arguments arrive as (stage, taskParam) and are passed in the order claimStageReward
        // expects, (taskParam, stage).
        this.fragment.getMissionsViewModel().claimStageReward(taskParam, stage);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Alpha is scrollY / 300 * 255, truncated to an int: scrollY 150 gives 127.5, so alpha 127
        // and a half-opaque white bar; scrollY 300 gives fully opaque 255.
        if (scrollY <= 300) {
            // The flag is set on entering this range and cleared past 300, so the white text and
            // icon tint are applied once per crossing, not on every scroll event.
            if (!this.fragment.firstLoad) {
                this.fragment.firstLoad = true;
                ((FragmentTabRewardsBinding) this.fragment.getBinding()).titleBar
                        .setTitleTextColorRes(R.color.white);
                ((FragmentTabRewardsBinding) this.fragment.getBinding()).titleBar
                        .setIconTintRes(R.color.white);
            }
            // 滚动 0~300 时标题栏背景从透明渐变为白色
            float alphaRatio = (scrollY / 300.0f) * 255;
            ((FragmentTabRewardsBinding) this.fragment.getBinding()).titleBar.setBackgroundColor(
                    Color.argb((int) alphaRatio, 255, 255, 255));
        } else if (this.fragment.firstLoad) {
            // Past 300 the bar switches to solid white with text_main_color icons and title; the
            // flag check makes this happen once per crossing.
            this.fragment.firstLoad = false;
            ((FragmentTabRewardsBinding) this.fragment.getBinding()).titleBar
                    .setBackgroundResource(R.color.white);
            ((FragmentTabRewardsBinding) this.fragment.getBinding()).titleBar
                    .setIconTintRes(R.color.text_main_color);
            ((FragmentTabRewardsBinding) this.fragment.getBinding()).titleBar
                    .setTitleTextColorRes(R.color.text_main_color);
        }
    }
}
