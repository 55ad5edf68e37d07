package app.track

/** 上报到 c_drama_play_quality 的播放质量快照 */
internal data class DramaPlaybackQualityReport(
    val dramaId: String,
    val episodeNumber: Int,
    val phase: String,
    val firstFrameMs: Long?,
    val prepareMs: Long?,
    val warmHit: Boolean,
    val rebufferCount: Int,
    val rebufferMs: Long,
    val retries: Int,
    val outcome: String,
    val errorCode: String?,
    val premiumCapabilities: Map<String, String>,
    val abrMode: String,
    val videoTrackCount: Int?,
    val selectedBitrateBps: Int?,
)
