/*
 * Reacts to banner load results for an AdBannerController by resizing its container and reporting
 * to the controller's BannerLoadListener. Both paths first require that the controller is not
 * destroyed and that its context, when it is an Activity, is neither finishing nor destroyed. A
 * failure collapses the container and reports false; a success lets the container wrap the ad,
 * reports true and sets isSuppressed. The ad id and AdSize captured at construction are passed
 * along for logging and reporting.
 */
package ads;

import android.app.Activity;

import app.util.LogUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final AdBannerController banner;
    public final String adId;
    public final AdSize adSize;

    public BannerAdListener(AdBannerController adBannerController, String str, AdSize adSize) {
        this.banner = adBannerController;
        this.adId = str;
        this.adSize = adSize;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        LogUtils.logDebugTagged("BannerAdView", "广告加载失败" + this.adId + ", " + loadAdError.getMessage());
        AdBannerController adBannerController = this.banner;
        // Failures after the screen has gone, or after a success has set isSuppressed, are
        // ignored, so a late error cannot collapse a banner that already loaded.
        if (adBannerController.isDestroyed || ((adBannerController.context instanceof Activity) && ((Activity) adBannerController.context).isFinishing())) {
            // ignore
        } else if ((adBannerController.context instanceof Activity && ((Activity) adBannerController.context).isDestroyed()) || this.banner.isSuppressed) {
            // ignore
        } else {
            // Height becomes 1 dp in pixels, e.g. 3 on a density-3.0 screen, leaving the container
            // in the layout but nearly flat.
            this.banner.container.getLayoutParams().height = (int)(this.banner.context.getResources().getDisplayMetrics().density * 1.0f);
            this.banner.container.setBackground(null);

            BannerLoadListener loadListener = this.banner.callback;
            if (loadListener != null) {
                loadListener.onLoadResult(false, adSize);
            }
        }
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        AdBannerController adBannerController = this.banner;
        if (adBannerController.isDestroyed) {
            return;
        }
        if (!((adBannerController.context instanceof Activity) && ((Activity) adBannerController.context).isFinishing())) {
            if (!(adBannerController.context instanceof Activity) || !((Activity) adBannerController.context).isDestroyed()) {
                LogUtils.logDebugTagged("BannerAdView", "广告加载成功" + this.adId);

                this.banner.container.setBackground(null);
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the container grows to the loaded
                // ad's height.
                this.banner.container.getLayoutParams().height = -2;

                BannerLoadListener loadListener = this.banner.callback;
                if (loadListener != null) {
                    loadListener.onLoadResult(true, adSize);
                }
                // Later failure callbacks see this flag and leave the layout alone.
                this.banner.isSuppressed = true;
            }
        }
    }
}
