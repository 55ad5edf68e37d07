/*
 * Gives store and order calls in two styles: Flow-returning methods wrap ApiService calls with
 * RemoteFlows.wrap, and suspend methods run through ApiRequestExecutorV2 and return its result.
 * Order methods build a parameter map and turn it into a body with RemoteFlows.createRequestBody.
 */
package com.calvotia.read.data.repository

import com.calvotia.read.data.remote.ApiService
import com.calvotia.read.data.remote.RemoteFlows
import com.calvotia.read.data.remote.v2.ApiRequestExecutorV2
import com.calvotia.read.model.Store
import com.calvotia.read.model.entity.HttpResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import logging.Logger2

/**
 * @Describe 商品相关
 */
class PurchaseRepository(
    val apiService: ApiService,
    private val apiRequestExecutorV2: ApiRequestExecutorV2
) {

    /**
     * 获取商品列表
     * @param voucher 是否使用优惠券；默认 0
     * @param useStoreVersion 商店版本；默认 null
     */
    fun getProducts(voucher: Int = 0, useStoreVersion: Int? = null) : Flow<HttpResult<Store>> =
        RemoteFlows.wrap(apiService.getStore(voucher))

    /**
     * 创建订单
     *
     * @param paymentGateway 支付渠道值
     * @param productId 商品id
     * @param googleReceipt google_play支付成功后返回的回执
     */
    fun createPurchaseOrder(
        paymentGateway: Int?,
        productId: String,
        googleReceipt: List<String?>?
    ): Flow<*> {
        // The map allows null values, so a null paymentGateway is still sent under
        // payment_gateway.
        val params = HashMap<String, Any?>()
        params["product_id"] = productId
        params["payment_gateway"] = paymentGateway
        // A null receipt list leaves out the google_receipts key entirely rather than sending it
        // as null.
        if (googleReceipt != null)
            params["google_receipts"] = googleReceipt
        val body = RemoteFlows.createRequestBody(params)
        return RemoteFlows.wrap(apiService.canSubscribe(body))
    }

    /**
     * 渠道支付 - 创建订单
     * @param params 订单参数，含 channel（渠道标识）
     */
    fun createChannelOrder(params: HashMap<String, Any>): Flow<*> {
        // The channel is logged before the body is built, and the caller's map is sent as given.
        Logger2.log("event","创建订单 channel=${params["channel"]}")
        val body = RemoteFlows.createRequestBody(params)
        return RemoteFlows.wrap(apiService.createOrder(body))
    }

    /**
     * 购买记录（分页）
     */
    fun getPurchaseRecords(page: Int, perPage: Int) = RemoteFlows.wrap(apiService.getPurchaseRecords(page, perPage))

    /**
     * 获取金币包订阅包信息
     */
    suspend fun getCoinPackSubscription() = apiRequestExecutorV2 {
        // first() suspends until the coin-pack Flow emits once and takes that value, so the
        // executor gets a plain value instead of a Flow.
        apiService.getCoinsPack().first()
    }

    /**
     * 根据ID获取商品信息
     */
    suspend fun getProductById(productId: String) = apiRequestExecutorV2 {
        // A null from getProduct throws a NullPointerException inside the executor block.
        apiService.getProduct(productId)!!
    }
}
