/*
 * Groups several callbacks in one class. A consent listener either loads an app-open ad or drops
 * preloaded ads. A consent hook turns on Facebook auto-init. A Guava function reads an AtomicLong,
 * and Intercom status results are logged. The companion turns a base64 image data URL into a byte
 * stream.
 */
package app.support

import android.util.Base64
import com.facebook.FacebookSdk
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.ui.ad.AppOpenAdManager
import com.calvotia.read.utils.ConsentCallback
import com.calvotia.read.utils.ConsentHelper
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import logging.Logger2
import java.io.ByteArrayInputStream
import java.util.concurrent.atomic.AtomicLong

class AppCallbacks() : ConsentCallback,
    com.google.common.base.Function<Any?, Any?>, IntercomStatusCallback {

    /**
     * Both arguments are ignored, so the instance is the same as one made by the no-argument
     * constructor.
     */
    constructor(classId: Int, variant: Int) : this()


    companion object {
        @JvmStatic
        fun decodeImageDataUrl(dataUrl: String): ByteArrayInputStream {
            // data:image/png;base64,xxxx
            if (!dataUrl.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            // For "data:image/png;base64,AAAA", the first comma separates the metadata
            // "data:image/png;base64" from the payload "AAAA". A missing comma, or metadata that
            // does not end in ";base64", throws IllegalArgumentException.
            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            val meta = dataUrl.substring(0, commaIndex)
            if (!meta.endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            val base64 = dataUrl.substring(commaIndex + 1)
            // A malformed base64 payload makes Base64.decode throw IllegalArgumentException as
            // well.
            val decoded = Base64.decode(base64, Base64.DEFAULT)
            return ByteArrayInputStream(decoded)
        }
    }


    override fun apply(input: Any?): Any? {
        // Input that is not an AtomicLong makes this cast throw.
        return (input as AtomicLong).get()
    }

    override fun onConsentResult(canRequestAds: Boolean) {
        Logger2.debug(
            "MainActivity",
            "GDPR \u521d\u59cb\u5316\u5b8c\u6210\uff1acanRequestAds=" + canRequestAds + ", " +
                ConsentHelper.getInstance().describeConsent()
        )
        if (canRequestAds) {
            AppOpenAdManager.INSTANCE.loadAd()
            return
        }
        // Without consent, the preloaded rewarded ads are dropped and app-open ads are not started.
        AdMobPreloadManager.coordinator.destroyAll("GDPR/UMP \u6682\u4e0d\u5141\u8bb8\u8bf7\u6c42\u5e7f\u544a")
    }


    /**
     * Consent given: the Facebook SDK may initialise itself fully.
     */
    override fun hasUserConsent() {
        FacebookSdk.setAutoInitEnabled(true)
    }

    override fun onFailure(intercomError: IntercomError) {
        Logger2.debug("IntercomManager", "Intercom update user failure.")
    }

    override fun onSuccess() {
        Logger2.debug("IntercomManager", "Intercom update user success.")
    }

}
