/*
 * Lists the reasons a short drama checkpoint can be recorded.
 */
package com.calvotia.read.model

enum class ShortDramaCheckpointReason {
    PERIODIC,
    USER_PAUSE,
    BACKGROUND,
    EPISODE_CHANGE,
    SEEK,
    COMPLETED,
    ERROR,
    RELEASE,
}
