/*
 * Shows an adaptive anchored banner ad inside a container the caller supplies, driven by the
 * remote advert configuration and tied to a lifecycle owner. The constructor registers the
 * instance as a lifecycle observer, subscribes to the shared config LiveData and waits for the
 * first global layout. Either path can call setupAd, which builds at most one AdView until
 * destroyAd clears it. When the position is off or consent is missing, the container shrinks to a
 * 1dp strip with no background. destroyAd releases the ad, and onDestroy drops the references so
 * late callbacks return early.
 */
package com.calvotia.read.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import app.util.LogUtils;
import com.calvotia.read.R;
import com.calvotia.read.model.db.AdvertsConfigManager;
import com.calvotia.read.model.entity.AdPosition;
import com.calvotia.read.model.entity.AdvertsConfig;
import com.calvotia.read.utils.GDPRManager;

public class BannerAdView implements DefaultLifecycleObserver {
    private Context context;
    private AdView adView;
    private AdListener adListener;
    private ViewGroup parentView;
    private AdPosition adPosition;
    private OnAdLoadedListener listener;
    /**
     * Available banner width in pixels; getAdSize converts it to dp before asking for an adaptive
     * size.
     */
    private int width;
    /**
     * Set only by a successful load and cleared by destroyAd; while true, later load failures
     * leave the shown banner in place.
     */
    private boolean isAdLoaded;
    /**
     * Set once in onDestroy and never reset, so every callback that checks it does nothing from
     * then on.
     */
    private boolean isDestroy;

    /**
     * Runs whenever the config LiveData emits while the owner is at least started; it rereads the
     * DTO for this position rather than using the emitted value.
     */
    private Observer<AdvertsConfig> observer = new Observer<AdvertsConfig>() {
        @Override
        public void onChanged(AdvertsConfig advertsConfig) {
            if (isDestroy) {
                return;
            }
            AdvertsConfig.AdvertsDTO advertsDTO = AdvertsConfigManager.getInstance().getAdvertsDTO(adPosition);
            // A position counts as enabled only with a DTO, the show flag on and a non-empty unit
            // id; setupAd repeats this test and adds the consent check.
            if (advertsDTO != null && advertsDTO.isIs_show() && !TextUtils.isEmpty(advertsDTO.getAd_id())) {
                parentView.setVisibility(View.VISIBLE);
                parentView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                parentView.setBackgroundResource(R.mipmap.ic_banner_picture_load_error);
                setupAd();
            } else {
                // Shrinks to 1dp rather than 0; with density 2.75 this gives (int) 2.75 = 2
                // pixels.
                parentView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().density * 1);
                parentView.setVisibility(View.INVISIBLE);
                parentView.setBackground(null);
                // Releasing the ad here means that when the position is turned back on, setupAd
                // builds a fresh AdView.
                destroyAd();
            }
        }
    };

    public interface OnAdLoadedListener {
        void onAdLoaded(boolean success);
    }

    /**
     * Returns before registering anything when the context, its application context or the
     * container is null, so such an instance does nothing further.
     */
    public BannerAdView(Context context, ViewGroup parentView, LifecycleOwner lifecycleOwner, AdPosition adPosition, int width, OnAdLoadedListener listener) {
        if (context == null || context.getApplicationContext() == null || parentView == null) {
            return;
        }
        this.context = context;
        this.parentView = parentView;
        this.adPosition = adPosition;
        this.listener = listener;
        this.width = width;
        // These two registrations are what keep the instance reachable after init drops its
        // reference.
        lifecycleOwner.getLifecycle().addObserver(this);
        AdvertsConfigManager.getInstance().advertsConfigData.observe(lifecycleOwner, observer);
        // Waiting for the first layout lets the container be laid out before the first load. The
        // listener removes itself so it runs once, and the adView check in setupAd stops it from
        // repeating a load the config observer already started.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (isDestroy) {
                    return;
                }
                setupAd();
            }
        });
    }

    /**
     * Creates an instance and keeps no reference to it; no load result is reported.
     */
    public static void init(Context context, ViewGroup parentView, LifecycleOwner lifecycleOwner, AdPosition adPosition, int width) {
        new BannerAdView(context, parentView, lifecycleOwner, adPosition, width, null);
    }

    public static void init(Context context, ViewGroup parentView, LifecycleOwner lifecycleOwner, AdPosition adPosition, int width, OnAdLoadedListener listener) {
        new BannerAdView(context, parentView, lifecycleOwner, adPosition, width, listener);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (adView != null) {
            adView.pause();
        }
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The flag is set first so callbacks fired during teardown return early; destroyAd runs
        // before parentView is nulled because it still uses the container.
        isDestroy = true;
        this.context = null;
        if (observer != null) {
            AdvertsConfigManager.getInstance().advertsConfigData.removeObserver(observer);
            observer = null;
        }
        this.listener = null;
        adPosition = null;
        destroyAd();
        parentView = null;
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    private void setupAd() {
        AdvertsConfig.AdvertsDTO advertsDTO = AdvertsConfigManager.getInstance().getAdvertsDTO(adPosition);
        if (advertsDTO == null || !advertsDTO.isIs_show() || TextUtils.isEmpty(advertsDTO.getAd_id()) || !GDPRManager.getInstance().canRequestAds()) {
            parentView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().density * 1);
            parentView.setVisibility(View.INVISIBLE);
            parentView.setBackground(null);

            if (listener != null) {
                listener.onAdLoaded(false);
            }
            return;
        }

        String unitId = advertsDTO.getAd_id();
        parentView.setBackgroundResource(R.mipmap.ic_banner_picture_load_error);
        // An existing AdView means a load is already running or finished; the placeholder
        // background is set again, but no second ad is created.
        if (adView != null) {
            return;
        }
        adView = new AdView(context.getApplicationContext());
        adView.setAdUnitId(unitId);
        adView.setAdSize(getAdSize());

        if (adView.getParent() != null) {
            ((FrameLayout) adView.getParent()).removeView(adView);
        }
        parentView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Load callbacks can arrive after the owner or the Activity has gone; these checks
                // skip touching the container in that case.
                if (isDestroy || (context instanceof Activity && ((Activity) context).isFinishing()) || (context instanceof Activity && ((Activity) context).isDestroyed())) {
                    return;
                }

                LogUtils.d("广告加载成功" + unitId);

                // Clearing the placeholder and restoring wrap_content lets the loaded banner set
                // the height.
                parentView.setBackground(null);
                parentView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                if (listener != null) {
                    listener.onAdLoaded(true);
                }

                isAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                LogUtils.d("广告加载失败" + unitId + ", " + adError.getMessage());
                if (isDestroy || (context instanceof Activity && ((Activity) context).isFinishing()) || (context instanceof Activity && ((Activity) context).isDestroyed())) {
                    return;
                }

                // After a successful load, a later failure leaves the current banner showing
                // instead of shrinking it.
                if (isAdLoaded) {
                    return;
                }

                // Only height and background change here; visibility is left as it was.
                parentView.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().density * 1);
                parentView.setBackground(null);

                if (listener != null) {
                    listener.onAdLoaded(false);
                }
            }
        };

        adView.setAdListener(adListener);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Converts pixels to dp for the adaptive size, e.g. 1080 px at density 2.625 gives (int)
        // 411.43 = 411 dp.
        int adWidth = (int) ((float) width / context.getResources().getDisplayMetrics().density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private void destroyAd() {
        if (adView != null) {
            // Swapping in an empty listener before destroy stops any late load callback from
            // running the handlers set in setupAd.
            adView.setAdListener(new AdListener() {
            });
            if (adView.getParent() != null) {
                ((ViewGroup) (adView.getParent())).removeView(adView);
            }
            adView.destroy();
            adView = null;
        }
        adListener = null;
        isAdLoaded = false;

        if (parentView != null) {
            // Clears every child of the container, not only the AdView.
            parentView.removeAllViews();
        }
    }

}
