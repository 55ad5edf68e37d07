package app.support

import android.util.Base64
import com.facebook.L_2
import com.facebook.j0_2
import com.calvotia.read.ui.ad.AdMobPreloadManager
import com.calvotia.read.ui.ad.AppOpenAdManager
import com.calvotia.read.utils.ConsentCallback
import com.calvotia.read.utils.ConsentManager
import crash.StackTraceTrimmer
import fontinfo.FontEntry
import fontstyle.StyleReader
import io.grpc.InternalChannelz
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import loader.ByteArrayConverter
import logging.Logger2
import safety.ExceptionGuard
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicLong
import java.util.logging.Level
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

/**
 * One instance serves many unrelated interfaces; each method only uses the argument it is given.
 */
class ImageCacheManager() : ConsentCallback, com.bumptech.glide.c_2,
    com.google.common.base.Function<Any?, Any?>, IntercomStatusCallback, ByteArrayConverter,
    org.java_websocket.client.a_2, StackTraceTrimmer, StyleReader {

    /**
     * Both arguments are ignored.
     */
    constructor(classId: Int, variant: Int) : this()

    /**
     * 读取会话的 TLS 信息；对端证书不可用时仅记录日志。
     */
    constructor(session: SSLSession) : this() {
        session.cipherSuite
        val localCertificates = session.localCertificates
        if (localCertificates != null) {
            val certificate = localCertificates[0]
        }
        // peerCertificates throws when the peer is unverified; this is logged at FINE and the
        // constructor still completes.
        try {
            val peerCertificates = session.peerCertificates
            if (peerCertificates != null) {
                val certificate = peerCertificates[0]
            }
        } catch (e: SSLPeerUnverifiedException) {
            InternalChannelz.d.log(Level.FINE, "Peer cert not available for peerHost=" + session.peerHost, e)
        }
    }

    companion object {
        @JvmStatic
        fun decodeImageDataUrl(dataUrl: String): ByteArrayInputStream {
            // data:image/png;base64,xxxx
            if (!dataUrl.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }
            // The first comma ends the metadata. For "data:image/png;base64,AAAA", meta is
            // "data:image/png;base64" and the payload is "AAAA".
            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }
            val meta = dataUrl.substring(0, commaIndex)
            if (!meta.endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }
            val base64 = dataUrl.substring(commaIndex + 1)
            // Malformed base64 makes decode throw IllegalArgumentException, the same type as the
            // format checks above.
            val decoded = Base64.decode(base64, Base64.DEFAULT)
            return ByteArrayInputStream(decoded)
        }
    }

    /**
     * Matches the ByteBuffer that convert returns.
     */
    override fun getDataClass(): Class<*> {
        return ByteBuffer::class.java
    }

    override fun apply(input: Any?): Any? {
        // Input must be an AtomicLong. The result is its current value.
        return (input as AtomicLong).get()
    }

    override fun onConsentResolved(canRequestAds: Boolean) {
        Logger2.debug(
            "MainActivity",
            "GDPR \u521d\u59cb\u5316\u5b8c\u6210\uff1acanRequestAds=" + canRequestAds + ", " +
                ConsentManager.getInstance().getConsentSummary()
        )
        if (canRequestAds) {
            AppOpenAdManager.instance.start()
            return
        }
        // Without consent, the ad request gate is closed and app-open ads are not started.
        AdMobPreloadManager.requestGate.close("GDPR/UMP \u6682\u4e0d\u5141\u8bb8\u8bf7\u6c42\u5e7f\u544a")
    }

    override fun build(): com.bumptech.glide.request.i_2 {
        return com.bumptech.glide.request.i_2()
    }

    /**
     * 超过 1024 帧时只保留前 512 帧和后 512 帧。
     */
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Example: 1500 frames keep indices 0–511 and 988–1499, which gives 1024 in total.
        if (elements.size <= 1024) {
            return elements
        }
        // The two copies fill all 1024 slots, so the cast leaves no null elements.
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        @Suppress("UNCHECKED_CAST")
        return trimmed as Array<StackTraceElement>
    }

    override fun isItalic(font: Any): Boolean {
        return (font as FontEntry).italic
    }

    override fun convert(bytes: ByteArray): Any {
        return ByteBuffer.wrap(bytes)
    }

    override fun hasUserConsent() {
        val settingsManager = j0_2.a
        if (!ExceptionGuard.isBlocked(j0_2::class.java)) {
            try {
                val setting = j0_2.e
                setting.d = true
                setting.b = System.currentTimeMillis()
                if (j0_2.c.get()) {
                    settingsManager.m(setting)
                } else {
                    settingsManager.e()
                }
            } catch (e: Throwable) {
                ExceptionGuard.handle(j0_2::class.java, e)
            }
        }
        // This is set even when the guard blocks the settings update or the update throws.
        L_2.t = true
    }

    override fun onFailure(intercomError: IntercomError) {
        Logger2.debug("IntercomManager", "Intercom update user failure.")
    }

    override fun onSuccess() {
        Logger2.debug("IntercomManager", "Intercom update user success.")
    }

    override fun getWeight(font: Any): Int {
        return (font as FontEntry).weight
    }
}
