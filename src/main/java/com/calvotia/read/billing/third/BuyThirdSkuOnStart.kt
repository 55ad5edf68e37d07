/*
 * Invokes the optional start callback, and does nothing when it is null.
 */
package com.calvotia.read.billing.third

internal suspend fun buyThirdSkuOnStart(onStart: (() -> Unit)?) {
    onStart?.invoke()
}
