package app.track

/**
 * Both fields default to empty, so callers may supply either one alone.
 */
internal data class DramaTrackingContext(
    val abTestInfos: List<String> = emptyList(),
    val strategyInfo: Map<String, String> = emptyMap(),
)
