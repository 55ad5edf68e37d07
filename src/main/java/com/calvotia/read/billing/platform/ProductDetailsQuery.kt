/*
 * Receives the Play product-details response for a batch of PlayProduct entries. On response code
 * 0, details are attached by matching productId to gProductId, and the whole list goes to
 * notifySuccess in the original order, matched or not. Any other code triggers notifyProductFailed
 * on the IO scope and logs the queried ids.
 */
package com.calvotia.read.billing.platform

import app.util.LogUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlinx.coroutines.launch

/**处理Play商品查询结果，并把ProductDetails注回业务对象。*/
class ProductDetailsQuery(
    val products: List<PlayProduct?>,
    val onFailure: Function2<*, *, *>?,
    processor: PlayProductProcessor?,
    val onSuccess: Function1<*, *>?
) {
    fun onProductDetailsResponse(result: BillingResult, list: ArrayList<ProductDetails>) {


        // 查询成功后需要把元数据填充回我们的商品实体，方便后续发起支付/展示。
        if (result.responseCode == 0) {

            val mutableList = mutableListOf<PlayProduct?>()
            products?.forEach { product ->
                list.forEach { productDetails ->
                    if (product?.gProductId == productDetails.productId) {
                        // If several details share one id, the last match wins.
                        product?.setProductDetails(productDetails)
                    }
                }
                mutableList.add(product)
            }
            PlayProductProcessor.notifySuccess(mutableList, onSuccess)
            LogUtils.logDebug("查询本地化商品成功")
            return
        }
        // 失败分支在分发作用域中回调失败结果，向上游透出 responseCode。
        val dispatchScope = PlayBillingManager.getInstance().getIoScope()
        dispatchScope.launch {
            // The caller must pass onFailure as an (Int, String) callback, because that shape is
            // assumed here.
            @Suppress("UNCHECKED_CAST")
            notifyProductFailed(onFailure as (Int, String) -> Unit, result)
        }

        // Ids are joined with a trailing comma, so ids a and b log as "a,b,".
        val builder = StringBuilder()
        products?.forEach { product ->
            builder.append(product?.gProductId).append(",")
        }
        LogUtils.logDebug("查询本地化商品${builder}失败:${result.responseCode}-${result.debugMessage}")
    }
}
