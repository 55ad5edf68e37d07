/*
 * Value-equal key made of component ID, book ID and drama flag.
 */
package com.calvotia.read.track.exposure

data class BookExposureKey(
    val pageComponentId: String,
    val bookId: String,
    val isDrama: Boolean,
)
