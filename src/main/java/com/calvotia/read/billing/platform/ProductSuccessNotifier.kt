/*
 * Hands the loaded product list to the success callback unchanged, as the same list reference.
 */
package com.calvotia.read.billing.platform

import com.calvotia.read.model.pay.v2.entity.PlayProduct

internal fun notifyProductsLoaded(
    onSuccess: (List<PlayProduct>) -> Unit,
    productDetailsList: List<PlayProduct>
) {
    onSuccess(productDetailsList)
}
