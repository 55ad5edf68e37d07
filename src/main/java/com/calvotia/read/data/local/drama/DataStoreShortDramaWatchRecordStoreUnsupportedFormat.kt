/*
 * Signals an unsupported stored record format; saveRecord throws it and loadRecord catches it.
 */
package com.calvotia.read.data.local.drama

internal class DataStoreShortDramaWatchRecordStoreUnsupportedFormat : Exception()
