/*
 * Defers a banner load until the container has been laid out, then starts it through
 * AdBannerController.loadBanner.
 */
package ads;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdBannerController banner;
    public final ViewGroup container;

    public BannerLayoutListener(AdBannerController banner, ViewGroup container) {
        this.banner = banner;
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so the listener fires only once, even when the controller is destroyed and
        // no load follows.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (banner.isDestroyed) {
            return;
        }
        AdBannerController.loadBanner(banner);
    }
}
