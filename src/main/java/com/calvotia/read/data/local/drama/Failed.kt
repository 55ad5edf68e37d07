/*
 * An action marker that carries the store failure reason for that action.
 */
package com.calvotia.read.data.local.drama

internal data class Failed(val reason: ShortDramaStoreFailure) : DramaActionMarker
