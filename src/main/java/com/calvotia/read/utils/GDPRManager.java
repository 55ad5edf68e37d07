/*
 * Wraps Google's User Messaging Platform consent flow and mirrors the result into AppLovin's
 * privacy setting. A single lazily created instance holds one ConsentInformation for the whole
 * app. init requests a consent update, shows the consent form when required, then reports to the
 * listener. The other methods query or re-show consent state for later screens and debug tools.
 */
package com.calvotia.read.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import app.util.LogUtils;
import com.calvotia.read.App;
import com.calvotia.read.BuildConfig;
import com.calvotia.read.dokit.UmpDebugKit;

public class GDPRManager {
    public static String TAG = "GDPR";
    private static volatile GDPRManager instance;
    /**
     * Created from the application context when the singleton is first built, so it outlives any
     * Activity passed to later calls.
     */
    final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(App.getInstance());

    public static GDPRManager getInstance() {
        if (instance == null) {
            synchronized (GDPRManager.class) {
                if (instance == null) {
                    instance = new GDPRManager();
                }
            }
        }
        return instance;
    }


    private GDPRManager() {
    }

    public void init(Activity activity, OnConsentListener listener) {
        LogUtils.d(TAG, "InitGDPR start." );
        try {
            ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
            // Debug geography and the hashed test device apply only to Dev builds that have a
            // stored test device ID.
            if (BuildConfig.Dev && !TextUtils.isEmpty(UmpDebugKit.DebugPrefs.getTestDeviceId())) {
                ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity)
                        .addTestDeviceHashedId(UmpDebugKit.DebugPrefs.getTestDeviceId())
                        .setDebugGeography(1)
                        .build();
                builder.setConsentDebugSettings(debugSettings);
            }
            consentInformation.requestConsentInfoUpdate(
                    activity,
                    builder.build(),
                    () -> {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, loadAndShowError -> {
                            LogUtils.d(TAG, "InitGDPR loadAndShowConsentFormIfRequired." + (loadAndShowError != null ? loadAndShowError.getMessage() : ""));
                            // The AppLovin consent flag is true only when the UMP consent status
                            // equals 3. The same test decides whether hasUserConsent fires, always
                            // before onCanRequestAdsResult.
                            AppLovinPrivacySettings.setHasUserConsent(consentInformation.getConsentStatus() == 3, activity);
                            if (listener != null) {
                                if (consentInformation.getConsentStatus() == 3) {
                                    listener.hasUserConsent();
                                }
                                listener.onCanRequestAdsResult(canRequestAds());
                            }
                        });
                    },
                    formError -> {
                        // If the update fails, no form is shown and hasUserConsent never fires.
                        // The listener still gets a single onCanRequestAdsResult based on the
                        // stored state.
                        LogUtils.d(TAG, "InitGDPR requestConsentInfoUpdate." + formError.getMessage());
                        if (listener != null) {
                            listener.onCanRequestAdsResult(canRequestAds());
                        }
                    }
            );
        } catch (Exception e) {
            // A synchronous throw reports through the same listener call, so callers hear back on
            // every path.
            LogUtils.d(TAG, "InitGDPR error." + e.getMessage());
            if (listener != null) {
                listener.onCanRequestAdsResult(canRequestAds());
            }
        }

    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public void loadAndShowConsentFormIfRequired(Activity activity) {
        // Skips the form entirely when ads are already allowed; form errors are ignored.
        if (canRequestAds()) {
            return;
        }
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity,
                formError -> {
                });
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity){
        UserMessagingPlatform.showPrivacyOptionsForm(
                activity,
                formError -> {
                });
    }


    /**
     * Clears the stored consent state held by ConsentInformation, so the next init asks again.
     */
    public void reset(){
        consentInformation.reset();
    }

    public interface OnConsentListener {

        public void hasUserConsent();


        public void onCanRequestAdsResult(boolean canRequestAds);
    }


}
