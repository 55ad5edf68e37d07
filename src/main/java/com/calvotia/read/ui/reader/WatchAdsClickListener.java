/*
 * Handles a tap on the watch-ads area of a chapter preview. With no unlock setting it does
 * nothing. When unlocked is false it shows the ad-unlock limit dialog; otherwise it asks the
 * unlock manager from the adapter's supplier to show a reward ad for this chapter. type 0 expects
 * the experimental binding and any other value the normal one.
 */
package com.calvotia.read.ui.reader;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.calvotia.read.databinding.AdapterReader4ItemPreviewBinding;
import com.calvotia.read.databinding.AdapterReader4ItemPreviewExperimentBinding;
import com.calvotia.read.model.UnlockSetting;
import com.calvotia.read.model.entity.ChapterDetailsBean;

/**
 * 观看广告区域点击监听工具
 * 包含两种变体：普通 Preview 和实验性 Preview
 */
public final class WatchAdsClickListener implements View.OnClickListener {
    public final int type;
    
    public final ViewBinding binding;
    public final UnlockSetting setting;
    /**
     * Set when the listener is built and final, so a tap acts on that state and not on any later
     * one.
     */
    public final boolean unlocked;
    public final ReaderAdapter holder;
    public final ChapterDetailsBean bean;

    public WatchAdsClickListener(UnlockSetting setting, boolean unlocked, ViewBinding binding, ReaderAdapter holder, ChapterDetailsBean bean, int type) {
        this.setting = setting;
        this.unlocked = unlocked;
        this.binding = binding;
        this.holder = holder;
        this.bean = bean;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        // The binding is cast before the null-setting check, so a mismatched binding throws even
        // when setting is null.
        if (type == 0) {
            // Experimental Preview
            AdapterReader4ItemPreviewExperimentBinding b = (AdapterReader4ItemPreviewExperimentBinding) binding;
            if (setting == null) return;
            if (!unlocked) {
                Context ctx = b.clWatchAds.getContext();
                // The dialog's context comes from the watch-ads view itself.
                new AdUnlockLimitDialog(ctx).show();
            } else {
                kotlin.jvm.functions.Function0<ChapterUnlockManager> onItemClick = holder.getOnItemClick();
                if (onItemClick != null) {
                    // The supplier or the manager may be null, and either case drops the tap
                    // silently.
                    ChapterUnlockManager unlockManager = onItemClick.invoke();
                    if (unlockManager != null) {
                        unlockManager.showRewardAd(bean);
                    }
                }
            }
        } else {
            // Normal Preview
            AdapterReader4ItemPreviewBinding b = (AdapterReader4ItemPreviewBinding) binding;
            // Apart from the binding cast, this branch behaves exactly like the experimental one.
            UnlockSetting setting = this.setting;
            if (setting == null) return;
            if (!unlocked) {
                Context ctx = b.clWatchAds.getContext();
                new AdUnlockLimitDialog(ctx).show();
            } else {
                kotlin.jvm.functions.Function0<ChapterUnlockManager> onItemClick = holder.getOnItemClick();
                if (onItemClick != null) {
                    ChapterUnlockManager unlockManager = onItemClick.invoke();
                    if (unlockManager != null) {
                        unlockManager.showRewardAd(bean);
                    }
                }
            }
        }
    }
}
