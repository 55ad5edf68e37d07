/*
 * Holds one reader colour scheme: background, back icon and text.
 */
package com.calvotia.read.ui.reader

data class Theme(val bgColor: Int, val backIcon: Int,val textColor:Int)
