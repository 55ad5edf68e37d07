/*
 * Defines the c_drama_* tracking events: exposure, play start, play end and play quality. Each
 * subclass wraps one data record and uses shouldSkip to drop records with blank ids, non-positive
 * episode numbers or negative times. It returns a fixed event name and fills a map that X_2.O
 * turns into the JSONObject. Exposure and both playback events also pass the map being built to
 * X_2.G or X_2.F together with a context object.
 */
package app.track

import com.android.billingclient.api.X_2
import com.calvotia.read.track.event.DramaPlaybackEndReason
import com.calvotia.read.track.exposure.BookExposureTarget
import kotlin.math.round
import org.json.JSONObject

/**
 * `c_drama_*` 埋点事件：剧曝光、播放开始/结束与播放质量。
 */
internal sealed class DramaTrackEvent : TrackEvent() {
    class Exposure(
        private val target: BookExposureTarget,
    ) : DramaTrackEvent() {
        /**
         * Non-drama targets are never reported, and any blank id, page name or component id
         * suppresses the event.
         */
        override fun shouldSkip(): Boolean = !target.isDrama ||
            target.bookId.isBlank() ||
            target.pageName.isBlank() ||
            target.pageComponentId.isBlank()

        override fun getEventName(): String = "c_drama_exposure"

        override fun buildParams(): JSONObject = X_2.O(
            buildMap<String, Any> {
                put("drama_id", target.bookId)
                put("page_name", target.pageName)
                put("page_component_id", target.pageComponentId)
                // The target's A/B bucket infos and strategy map are wrapped in a
                // DramaTrackingContext and passed along with the map under construction.
                X_2.G(
                    this,
                    DramaTrackingContext(
                        abTestInfos = target.abTestInfos,
                        strategyInfo = target.strategyInfo,
                    ),
                )
            },
        )
    }

    class PlayStart(private val playback: DramaPlaybackStart) : DramaTrackEvent() {
        /**
         * Episode indexes are valid only from 1 upward. A duration of exactly 0 still passes.
         */
        override fun shouldSkip(): Boolean = playback.context.dramaId.isBlank() ||
            playback.context.episodeIndex <= 0 ||
            playback.durationMs < 0 ||
            playback.startPositionMs < 0

        override fun getEventName(): String = "c_drama_play_start"

        override fun buildParams(): JSONObject = X_2.O(
            buildMap<String, Any> {
                X_2.F(this, playback.context)
                // Integer division truncates milliseconds to whole seconds, so 65999 ms is
                // reported as 65.
                put("episode_duration", (playback.durationMs / 1000).toInt())
                put("start_position", (playback.startPositionMs / 1000).toInt())
                // Any positive start position counts as a resume ("renew"), and starting exactly
                // at 0 is "start".
                put("start_type", if (playback.startPositionMs > 0) "renew" else "start")
            },
        )
    }

    class PlayEnd(
        private val playback: DramaPlaybackEnd,
    ) : DramaTrackEvent() {
        override fun shouldSkip(): Boolean = playback.context.dramaId.isBlank() ||
            playback.context.episodeIndex <= 0 ||
            playback.durationMs < 0 ||
            playback.endPositionMs < 0 ||
            playback.playedMs < 0

        override fun getEventName(): String = "c_drama_play_end"

        override fun buildParams(): JSONObject = X_2.O(
            buildMap<String, Any> {
                // Progress is the end position as a fraction of the duration, rounded to four
                // decimals. For example, 30000 of 90000 ms gives round(3333.33) / 10000 = 0.3333.
                // A zero duration reports 0.0 instead of dividing by zero.
                val progress = if (playback.durationMs > 0) {
                    round(playback.endPositionMs.toDouble() / playback.durationMs.toDouble() * 10000) / 10000.0
                } else {
                    0.0
                }
                X_2.F(this, playback.context)
                put("episode_duration", (playback.durationMs / 1000).toInt())
                put("end_position", (playback.endPositionMs / 1000).toInt())
                put("play_duration", (playback.playedMs / 1000).toInt())
                put("play_progress", progress)
                put(
                    "end_type",
                    when (playback.reason) {
                        DramaPlaybackEndReason.COMPLETE -> "complete"
                        DramaPlaybackEndReason.SWITCH -> "switch"
                        DramaPlaybackEndReason.EXIT -> "exit"
                        DramaPlaybackEndReason.ERROR -> "error"
                    },
                )
            },
        )
    }

    class QualityReport(private val report: DramaPlaybackQualityReport) : DramaTrackEvent() {
        /**
         * Only the drama id and episode number are checked, and every other field is sent as
         * given.
         */
        override fun shouldSkip(): Boolean = report.dramaId.isBlank() || report.episodeNumber <= 0

        override fun getEventName(): String = "c_drama_play_quality"

        override fun buildParams(): JSONObject = X_2.O(
            buildMap<String, Any> {
                put("drama_id", report.dramaId)
                put("episode_idx", report.episodeNumber)
                put("phase", report.phase)
                // start_origin is the same fixed value on every quality report.
                put("start_origin", "controller_selection")
                // first_frame_rendered follows from whether firstFrameMs is present. Optional
                // fields are added only when non-null, so a missing key means no value.
                put("first_frame_rendered", report.firstFrameMs != null)
                report.firstFrameMs?.let { put("first_frame_ms", it) }
                report.prepareMs?.let { put("prepare_ms", it) }
                put("warm_hit", report.warmHit)
                put("rebuffer_count", report.rebufferCount)
                put("rebuffer_ms", report.rebufferMs)
                put("retry_count", report.retries)
                put("outcome", report.outcome)
                report.errorCode?.let { put("error_code", it) }
                // Each capability becomes its own key with the sdk_premium_ prefix, so a key "hdr"
                // is sent as "sdk_premium_hdr". An empty map adds no keys.
                for ((key, value) in report.premiumCapabilities) {
                    put("sdk_premium_$key", value)
                }
                put("sdk_abr_mode", report.abrMode)
                report.videoTrackCount?.let { put("video_track_count", it) }
                report.selectedBitrateBps?.let { put("selected_bitrate_bps", it) }
            },
        )
    }
}
