/*
 * Responds to ad-config emissions by checking the banner's position config again. It then either
 * collapses and clears the banner container or shows it and requests a banner.
 */
package com.calvotia.read.ui.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;

/**
 * 观察广告开关变化，控制 banner 是否展示并刷新请求。
 */
public final class AdvertsConfigObserver implements Observer<AdvertsConfig> {
    public final AdBannerView bannerView;

    public AdvertsConfigObserver(AdBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void onChanged(AdvertsConfig advertsConfig) {
        AdBannerView view = bannerView;
        // Once the banner is destroyed, later emissions are ignored, so a view that has been torn
        // down is never reloaded.
        if (view.destroyed) {
            return;
        }
        AdvertsConfig.AdvertsDTO adverts = AdvertsConfigManager.getInstance().findAdvertByPosition(view.adPosition);
        // The banner is hidden when the position has no config, has display switched off, or has
        // an empty ad unit id.
        if (adverts == null || !adverts.isIs_show() || TextUtils.isEmpty(adverts.getAd_id())) {
            // The height becomes 1dp rather than 0, for example 3 px at density 3.0. INVISIBLE
            // keeps that sliver in the layout.
            view.container.getLayoutParams().height = (int) (view.context.getResources().getDisplayMetrics().density * 1.0F);
            view.container.setVisibility(View.INVISIBLE);
            view.container.setBackground(null);
            view.destroyAdView();
        } else {
            view.container.setVisibility(View.VISIBLE);
            view.container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.container.setBackgroundResource(R.color.color_ad_bg);
            AdBannerView.loadBannerAd(view);
        }
    }
}
