/*
 * Decides, on each advert config change, whether one AdBannerController's banner slot is shown.
 * The decision comes from a fresh lookup by the controller's position in AdvertsConfigManager. A
 * missing, hidden or id-less advert collapses and hides the container and releases the ad;
 * otherwise the container is made visible, sized to wrap content, given a background and a banner
 * load starts.
 */
package ads;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdvertsConfig;

public final class BannerConfigObserver implements Observer {
    public final AdBannerController banner;

    public BannerConfigObserver(AdBannerController adBannerController) {
        this.banner = adBannerController;
    }

    @Override
    public final void onChanged(Object obj) {
        AdvertsConfig config = (AdvertsConfig) obj;
        AdBannerController adBannerController = this.banner;
        if (adBannerController.isDestroyed) {
            return;
        }
        AdvertsConfig.AdvertsDTO advert = AdvertsConfigManager.getInstance().getAdvertByPosition(adBannerController.position);
        if (advert == null || !advert.isIs_show() || TextUtils.isEmpty(advert.getAd_id())) {
            // Collapsed to 1 dp in pixels and made INVISIBLE rather than GONE, so the view keeps
            // its place in the layout.
            adBannerController.container.getLayoutParams().height = (int) (adBannerController.context.getResources().getDisplayMetrics().density * 1.0f);
            adBannerController.container.setVisibility(View.INVISIBLE);
            adBannerController.container.setBackground(null);
            adBannerController.releaseAd();
            return;
        }
        adBannerController.container.setVisibility(View.VISIBLE);
        adBannerController.container.getLayoutParams().height = -2;
        adBannerController.container.setBackgroundResource(2131755027);
        AdBannerController.loadBanner(adBannerController);
    }
}
