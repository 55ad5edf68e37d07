/*
 * Lists the four outcomes a batch episode unlock can report.
 */
package com.calvotia.read.ui.drama

enum class ShortDramaBatchUnlockResult {
    SUCCESS,
    INSUFFICIENT_BALANCE,
    OPTIONS_CHANGED,
    FAILED,
}
