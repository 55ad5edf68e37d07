/*
 * A suspend function object: when run in a coroutine, it hands the stored product list to the
 * success callback and ignores the scope argument.
 */
package com.calvotia.read.billing.platform

import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.CoroutineScope

internal class PlayProductSuccessNotifier(
    private val function: (List<PlayProduct>) -> Unit,
    private val productDetailsList: List<PlayProduct>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        function.invoke(productDetailsList)
    }
}
