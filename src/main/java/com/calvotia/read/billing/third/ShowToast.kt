/*
 * Forwards a possibly null message to ThreadUtils.postToast for display.
 */
package com.calvotia.read.billing.third

import com.calvotia.read.utils.ThreadUtils

internal fun showToast(msg: String?) {
    ThreadUtils.postToast(msg)
}
