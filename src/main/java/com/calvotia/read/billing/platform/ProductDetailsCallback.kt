/*
 * Receives Play product-detail query results and either retries the query or attaches
 * ProductDetails to the caller's PlayProduct list. A retry builds a ConnectRetryTask from the same
 * constructor arguments and hands it to PlayBillingRetry.retryServiceDisconnected. On a zero
 * response code, the matched list goes to PlayProductProcessor.notifySuccess. Any other code
 * reports failure through notifyProductFailed and logs the queried ids.
 */
package com.calvotia.read.billing.platform

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import logging.Logger2
import kotlinx.coroutines.launch

/**
 * 商品响应回调类
 *
 * @property requestId 业务请求id
 * @property scope 重试时传递的对象
 * @property processor 自定义 PlayProductProcessor 类，用于处理产品详情
 * @property productIds 商品列表
 * @property onSuccess 成功回调，参数为商品列表
 */
class ProductDetailsCallback(
    private val requestId: Int,
    private val scope: QueryProductDetailsParams,
    private val processor: PlayProductProcessor,
    private val productIds: List<PlayProduct?>,
    private val onSuccess: (List<PlayProduct?>) -> Unit,
    private val onFailure: (Int, String) -> Unit,
) : ProductDetailsResponseListener {

    /**
     * 实现商品的响应监听器接口（查询商品详情）
     *
     * @param result        就绪结果对象
     * @param productDetailsResult 商品详情对象
     */
    override fun onProductDetailsResponse(
        result: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        if (PlayBillingRetry.shouldRetry(result, requestId, 1)) {
            PlayBillingRetry.retryServiceDisconnected(
                apiName = "queryProductDetailsAsync",
                retryCount = requestId
            ) {
                ConnectRetryTask(
                    requestId,
                    scope,
                    processor,
                    productIds,
                    onSuccess,
                    onFailure
                ).invoke()
            }
        } else {
            // Response code 0 is BillingResponseCode.OK in Play Billing.
            if (result.responseCode == 0) {
                val productDetails = productDetailsResult.productDetailsList
                // Ids that Play could not return are only logged. Their PlayProduct entries are
                // still passed on, just without productDetails set.
                val firstInvalidProductList = productDetailsResult.unfetchedProductList
                if (firstInvalidProductList.isNotEmpty()) {
                    Logger2.log("查询本地化商品存在未获取商品:" + firstInvalidProductList.joinToString(";") { it.toString() })
                }
                val productList = ArrayList<PlayProduct?>()
                // The PlayProduct objects passed in are updated in place and null entries are
                // kept, so the output matches productIds in order and size. For example, [A, null,
                // B] with details only for B gives [A without details, null, B with details]. If
                // several details share an id, the last one assigned wins.
                productIds.forEach {
                    if (it != null) {
                        for (detailItem in productDetails) {
                            if (it.gProductId == detailItem.productId) {
                                it.productDetails = detailItem
                            }
                        }
                    }
                    productList.add(it)
                }

                PlayProductProcessor.notifySuccess(productList, onSuccess)
                Logger2.log("查询本地化商品成功")
            } else {
                // Failure is delivered on the IO scope, while success goes through
                // processor.notifySuccess.
                PlayBillingManager.getInstance().getIoScope().launch {
                    notifyProductFailed(onFailure, result)
                }
                // This builds a comma-joined id list for the log, with a trailing comma and "null"
                // for null entries, for example "a,null,".
                val productIdDes = StringBuilder()
                productIds.forEach {
                    productIdDes.append(it?.gProductId).append(",")
                }
                Logger2.log("查询本地化商品${productIdDes}失败:${result.responseCode}-${result.debugMessage}")
            }
        }
    }
}
