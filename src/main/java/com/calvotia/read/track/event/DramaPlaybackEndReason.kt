package com.calvotia.read.track.event

/**
 * Why an episode's playback session ended.
 */
enum class DramaPlaybackEndReason {
    COMPLETE,
    SWITCH,
    EXIT,
    ERROR
}
