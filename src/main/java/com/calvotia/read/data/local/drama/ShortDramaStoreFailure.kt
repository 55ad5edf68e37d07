/*
 * The reasons carried by Failed; update produces IO and UNSUPPORTED_FORMAT.
 */
package com.calvotia.read.data.local.drama

enum class ShortDramaStoreFailure {
    IO,
    INVALID_RECORD,
    UNSUPPORTED_FORMAT,
}
