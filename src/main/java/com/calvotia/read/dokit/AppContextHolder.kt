/*
 * Holds an Android Context for later use; the companion object is empty.
 */
package com.calvotia.read.dokit

import android.content.Context

internal class AppContextHolder(val context: Context) {
    companion object
}
