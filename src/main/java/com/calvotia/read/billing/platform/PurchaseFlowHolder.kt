package com.calvotia.read.billing.platform

import app.util.LogUtils
import app.dispatch.CallbackDispatcher
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.OrderInfoBean
import com.calvotia.read.model.pay.v2.entity.PlayProduct
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**负责创建订单，并通过 launchBillingFlow 发起 Google Play 支付。**/
object PurchaseFlowHolder {
    private val holderItem by lazy { PlayPurchaseFlow() }

    fun getHolder(): PlayPurchaseFlow = holderItem

    class PlayPurchaseFlow : PurchaseStateAccess {


        /**
         * Queries by the product's billing type, using INAPP when the product or its type is null,
         * and stays suspended until the ContinuationResumer handed into CallbackDispatcher resumes
         * it.
         */
        suspend fun queryProductExists(product: PlayProduct?): Boolean =
            suspendCancellableCoroutine { continuation ->
                val productQuery =
                    PlayBillingManager.getInstance().productQueryLazy.value as BillingRepositoryAccess
                val onProductDetailsResponse = ContinuationResumer(continuation)
                LogUtils.logDebug("检查是否存在${product?.gProductId}订单")
                val generic_info = QueryPurchasesParams.newBuilder().setProductType(
                    product?.billingProductType
                        ?: BillingClient.ProductType.INAPP
                ).build()
                PlayBillingManager.getInstance().eventHandler.billingClient.queryPurchasesAsync(
                    generic_info, CallbackDispatcher(
                        onProductDetailsResponse, product
                    )
                )
            }


        /**
         * Prefers an offer on the product's base plan whose tags exactly equal gOfferTags, then
         * falls back to an untagged offer on that plan. For example, with tags ["trial"] and
         * offers A(plan, ["trial"]) and B(plan, []), it picks A, or B if A is absent. It returns
         * null when neither is found or offers is empty. product must be non-null once offers
         * exist.
         */
        fun findMatchingOffer(
            product: PlayProduct?,
            offers: List<ProductDetails.SubscriptionOfferDetails?>?
        ): ProductDetails.SubscriptionOfferDetails? {
            if (offers.isNullOrEmpty()) return null
            product!!

            //找带标签的 offer
            if (product.gOfferTags?.isNotEmpty() == true) {
                offers.forEach { offer ->
                    if (offer != null && offer.basePlanId == product.gBasePlanId && offer.offerTags == product.gOfferTags) {
                        return offer
                    }
                }
            }
            //找不带标签的 offer
            offers.forEach { offer ->
                if (offer != null && offer.basePlanId == product.gBasePlanId && offer.offerTags.isEmpty()) {
                    return offer
                }
            }

            return null
        }

        suspend fun fetchProductDetails(
            product: PlayProduct
        ): ProductDetails? =
            suspendCancellableCoroutine { continuation ->
                val productDetailsResult = Ref.ObjectRef<ProductDetails?>()
                // Cached details resume the caller at once. Otherwise the manager is queried, and
                // the caller resumes with the first returned product's details, or null on failure
                // or a non-list result.
                productDetailsResult.element = product.productDetails
                //尚无本地化商品信息时先查询
                if (productDetailsResult.element == null) {
                    PlayBillingManager.getInstance().queryProductDetails(
                        mutableListOf(product),
                        {
                            val productList = it as? List<PlayProduct?>
                            productDetailsResult.element = productList?.firstOrNull()?.productDetails
                            continuation.resume(productDetailsResult.element)
                        },
                        {
                            continuation.resume(null)
                        })
                } else {
                    continuation.resume(productDetailsResult.element)
                }
            }

        /**
         * 在连接作用域中创建订单，挂起直到结果返回。
         */
        suspend fun createOrder(
            product: PlayProduct?,
            productDetails: ProductDetails,
            params: Map<String, Any?>
        ): Pair<String, PlayProduct?>? =
            suspendCancellableCoroutine { continuation ->
                PlayBillingManager.getInstance().connectionScope.launch {
                    // The continuation is passed to createOrderAsync, so the caller stays
                    // suspended until that function resumes it.
                    createOrderAsync(product, this@PlayPurchaseFlow, productDetails, continuation, params)
                }
            }


        /**
         * 构建 ProductDetailsParams 并调用 launchBillingFlow 触发 Play 支付。
         * Subscription 类型额外传入用户选中 offer 的 offerToken，一次性商品则留空；
         * offerToken 为空时抛出异常进入兜底。
         */
        fun launchBillingFlow(
            product: PlayProduct?,
            offer: ProductDetails.SubscriptionOfferDetails?,
            productDetails: ProductDetails,
            orderInfo: OrderInfoBean
        ) {
            try {
                val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                if (offer != null) {
                    productDetailsParamsBuilder.setOfferToken(offer.offerToken)
                }
                val productDetailsParamsList: ImmutableList<BillingFlowParams.ProductDetailsParams> =
                    ImmutableList.of(productDetailsParamsBuilder.build())


                // A missing user falls back to "0", and non-subscription purchases get an iap_
                // prefix: user 42 buying a one-time item gives "iap_42", and a subscription gives
                // "42".
                val userId = UserInfoManager.getInstance().userInfo?.id ?: "0"
                val pattern = if (product?.isSubscription != true) "iap_$userId" else userId
                val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(pattern)
                    .setObfuscatedProfileId(orderInfo.orderId)
                    .build()

                val activity = PlayBillingManager.getInstance().activity
                // Without an attached activity, no flow is launched and nothing is logged or
                // reported.
                if (activity != null) {
                    val billingResult =
                        PlayBillingManager.getInstance().eventHandler.billingClient.launchBillingFlow(
                            activity,
                            billingFlowParams
                        )
                    LogUtils.logDebug("发起购买：${billingResult.responseCode}_${billingResult.debugMessage}")
                }
            } catch (e: Exception) {
                // Any exception from building params or launching is reported as an order event,
                // and as a failure with code 0 and the message or an empty string.
                LogUtils.logDebug("发起Play购买失败；" + e.message)
                PlayBillingManager.getInstance()
                    .reportOrderEvent(e.message)
                PlayBillingManager.getInstance()
                    .dispatchPurchaseFailure(0, e.message?:"")
            }
        }
    }

}
