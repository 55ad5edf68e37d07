/*
 * Callbacks through which a splash ad flow reports that it started, finished loading or was
 * dismissed.
 */
package ads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdLoaded(boolean isBackFromAds);

    void onStart();
}
