/*
 * Holds two function objects used by ShortDramaPlayerController. PlayerFactoryFunction builds a
 * ShortDramaPlayer for a playback source and gives each one its own PlaybackUrlRefresher, tied to
 * the owner's scope and refresh callback, plus the owner's policy. PlayerCallbackFunction keeps a
 * quality report's playback fields and adds the current premium capability statuses and track
 * details from the current slot. It then passes the new report to styler.
 */
package com.calvotia.read.ui.drama

import android.content.Context
import app.track.DramaPlaybackQualityReport

class PlayerFactoryFunction(
    private val context: Context,
    private val owner: ShortDramaPlayerController
) : Function1<ShortDramaPlaybackSource, ShortDramaPlayer> {

    override fun invoke(source: ShortDramaPlaybackSource): ShortDramaPlayer {
        // Only the application context reaches the player, so the player holds no reference to the
        // context passed in here, such as an activity.
        val applicationContext = context.applicationContext
        val urlRecovery = PlaybackUrlRefresher(owner.scope, owner.refreshPlaybackUrl)
        val player = ShortDramaPlayer(applicationContext, source, urlRecovery, owner.policy)
        DebugLog.logDebug("创建播放实例：${describeSource(source)}")
        return player
    }
}

internal class PlayerCallbackFunction(
    private val owner: ShortDramaPlayerController,
    private val styler: (DramaPlaybackQualityReport) -> Unit
) : Function1<DramaPlaybackQualityReport, Unit> {

    override fun invoke(report: DramaPlaybackQualityReport) {
        val slot = owner.currentSlot
        val abrTrackObserver = slot?.trackObserver
        // Capability statuses are read from the store's value at the moment the report arrives.
        val abrSettingsState = ShortDramaPremiumStore.state.value
        val premiumCapabilitiesMap = mapOf(
            "pre_render" to ShortDramaPremiumCapabilities.describeStatus(
                abrSettingsState.preRender
            ),
            "media_loader" to ShortDramaPremiumCapabilities.describeStatus(
                abrSettingsState.mediaLoader
            ),
            "abr" to ShortDramaPremiumCapabilities.describeStatus(abrSettingsState.premiumAbr),
            "h265_adaptive" to ShortDramaPremiumCapabilities.describeStatus(
                abrSettingsState.h265Adaptive
            ),
            "dash" to ShortDramaPremiumCapabilities.describeStatus(abrSettingsState.dash),
            "external_subtitle" to ShortDramaPremiumCapabilities.describeStatus(
                abrSettingsState.externalSubtitle
            ),
            "h266" to ShortDramaPremiumCapabilities.describeStatus(abrSettingsState.h266)
        )

        // Without a current slot or track observer, abrMode is unknown and the track count and
        // bitrate are null.
        val abrMode = abrTrackObserver?.status ?: "unknown"
        val abrLastBitrate = abrTrackObserver?.lastBitrate
        val abrTrackCount = abrTrackObserver?.trackCount

        // The incoming report's playback fields are kept, while capabilities and track details are
        // replaced by the values gathered above.
        styler.invoke(
            DramaPlaybackQualityReport(
                dramaId = report.dramaId,
                episodeNumber = report.episodeNumber,
                phase = report.phase,
                firstFrameMs = report.firstFrameMs,
                prepareMs = report.prepareMs,
                warmHit = report.warmHit,
                rebufferCount = report.rebufferCount,
                rebufferMs = report.rebufferMs,
                retries = report.retries,
                outcome = report.outcome,
                errorCode = report.errorCode,
                premiumCapabilities = premiumCapabilitiesMap,
                abrMode = abrMode,
                videoTrackCount = abrTrackCount,
                selectedBitrateBps = abrLastBitrate
            )
        )
    }
}
