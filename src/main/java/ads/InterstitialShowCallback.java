/*
 * Full-screen callbacks for the ad held by a RewardedAdManager. On dismissal the holder's
 * SplashAdListener is notified only when getRewarded() is true, so closing without that state
 * reports nothing. On a show failure a VideoPlayFailedEvent is sent with the holder's ad unit id,
 * scene and the SDK error message. A successful show gets the base class's handling.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.calvotia.read.track.event.AdsActionEvent;
import com.calvotia.read.track.event.VideoPlayFailedEvent;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final RewardedAdManager holder;

    public InterstitialShowCallback(RewardedAdManager rewardedAdHolder) {
        this.holder = rewardedAdHolder;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        RewardedAdManager adHolder = this.holder;
        SplashAdListener splashAdListener;
        // The listener is fetched inside the condition, after getRewarded() is true, so a null
        // listener just skips the notification.
        if (adHolder.getRewarded() && (splashAdListener = adHolder.getListener()) != null) {
            splashAdListener.onAdDismissed();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        String adUnitId = this.holder.getAdUnitId();
        String message = adError.getMessage();
        AdsActionEvent.Scene scene = this.holder.getScene();
        VideoPlayFailedEvent videoPlayFailedEvent = new VideoPlayFailedEvent();
        videoPlayFailedEvent.adUnitId = adUnitId;
        videoPlayFailedEvent.errorMessage = message;
        videoPlayFailedEvent.scene = scene;
        videoPlayFailedEvent.track();
    }
}
