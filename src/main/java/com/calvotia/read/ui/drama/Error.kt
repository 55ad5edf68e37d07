/*
 * Feed state that carries an error message.
 */
package com.calvotia.read.ui.drama

data class Error(val message: String) : ShortDramaFeedState
