/*
 * Builds an adaptive anchored banner for one ad position and makes it the only child of a
 * container, all inside the constructor. Nothing is added when the position has no config or its
 * is_show flag is false.
 */
package ad;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/** Loads the banner ad of an ad position into a screen's bottom container, when the ad config shows it there. */
public final class BottomAdLoader {

    public BottomAdLoader(Activity activity, FrameLayout container, LifecycleOwner owner, AdPosition position, int width, Runnable onLoaded) {
        AdvertsConfig.AdvertsDTO advert = AdvertsConfigManager.getInstance().getAdvertsDTO(position);
        if (advert == null || !advert.isIs_show()) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(advert.getAd_id());
        // The width arrives in pixels and the adaptive size wants dp. For example, 1080 px at
        // density 3.0 gives 360 dp, and the cast truncates any fraction.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / activity.getResources().getDisplayMetrics().density)));
        container.removeAllViews();
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // onLoaded is optional, and a null callback is skipped.
                if (onLoaded != null) {
                    onLoaded.run();
                }
            }
        });
        // With a null owner, no ON_DESTROY hook is registered for this AdView.
        if (owner != null) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    adView.destroy();
                }
            });
        }
        // The load starts last, so the listener and the destroy hook are already in place.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
