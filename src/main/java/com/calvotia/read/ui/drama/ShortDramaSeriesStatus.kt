package com.calvotia.read.ui.drama

/**
 * Serial status of a drama: detail status 0 is ongoing, 1 completed.
 */
enum class ShortDramaSeriesStatus {
    ONGOING,
    COMPLETED,
    UNKNOWN,
}
