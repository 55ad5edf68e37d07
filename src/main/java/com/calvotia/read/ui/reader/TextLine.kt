/*
 * Holds one laid-out line of text with its height, spacing, optional size and type.
 */
package com.calvotia.read.ui.reader

data class TextLine(val text: String, val lineHeight: Int, val lineSpace: Int, val textSize: Float? = null, val textLineType: TextLineType = TextLineType.Content)
