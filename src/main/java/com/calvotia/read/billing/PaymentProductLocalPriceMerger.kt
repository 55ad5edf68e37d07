/*
 * Builds display-ready payment products by applying promotions, querying Google Play billing for
 * localized prices and attaching the returned ProductDetails back onto promoted copies.
 * mergeProductsForDisplay is the main path. It flattens regular, recommended, ReadPass and
 * coin-pack products, removes duplicates by GoogleProductQueryKey, groups them by billing type and
 * queries each group through queryProductDetailsBatch. It then indexes the results by key and
 * reattaches them with attachProductDetails. queryProductDetailsBatch turns BillingManager's
 * callback API into a suspend call, and the remaining helpers wrap queries and localized-price
 * syncs in PaymentTraceLog timing logs.
 */
package com.calvotia.read.billing

import com.android.billingclient.api.ProductDetails
import com.calvotia.read.model.Store
import com.calvotia.read.model.applyPromotion
import com.calvotia.read.model.entity.SubscriptionInfoBean.ProductBean
import com.calvotia.read.track.event.ProductLocalCurrencyFailedEvent.ProductLocalPosition
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Concatenates in a fixed order: regular products, their non-null recommendations, ReadPass, then
 * coin packs. Duplicates are kept, and no promotion is applied here.
 */
fun Store.collectAllProducts(): List<ProductBean> = buildList {
    addAll(products)
    addAll(products.mapNotNull { it.subscription_recommendation })
    addAll(readPassProducts)
    addAll(coinsPackProducts)
}

/**
 * Same as mergeProductsForDisplay, with a fixed scene label and no trace tag, so logging uses
 * PaymentTraceLog's default.
 */
suspend fun prefetchProducts(
    store: Store,
    position: ProductLocalPosition
): Store = mergeProductsForDisplay(
    store = store,
    position = position,
    scene = "支付商品预热",
    tag = null
)

/**
 * A null list is logged as 0 items and, through queryProductDetailsBatch's empty branch, yields an
 * empty list. The shouldSyncLocalizedPrice flag from the batch result is discarded.
 */
suspend fun queryProductsForLocalPrices(
    products: List<ProductBean>?,
    position: ProductLocalPosition,
    scene: String,
    localPriceChannelLabel: String,
    tag: String?
): List<ProductBean> {
    val queryStartMs = System.currentTimeMillis()
    val inputCount = products.orEmpty().size
    PaymentTraceLog.logWithTraceOrDefault(
        tag,
        "$scene $localPriceChannelLabel Google 查询开始，商品数量=$inputCount"
    )

    val mergedProducts = queryProductDetailsBatch(products, position).products
    // Input and output counts are logged separately because the output is whatever list
    // BillingManager hands back to the callback.
    val durationMs = System.currentTimeMillis() - queryStartMs
    val outputCount = mergedProducts.size
    PaymentTraceLog.logWithTraceOrDefault(
        tag,
        "$scene $localPriceChannelLabel Google 查询结束，输入数量=$inputCount，输出数量=$outputCount，耗时=${durationMs}ms"
    )
    return mergedProducts
}

/**
 * Queries only the recommendations and returns a list with the same length and order as products.
 * Entries without a recommendation are returned as the same instance. Entries with one become a
 * clone carrying the queried recommendation.
 */
suspend fun mergeRecommendedLocalPrices(
    products: List<ProductBean>,
    position: ProductLocalPosition,
    scene: String,
    tag: String?
): List<ProductBean> {
    val recommendedProducts = products.mapNotNull { it.subscription_recommendation }
    // Skipping here avoids a Google query and returns the input list itself.
    if (recommendedProducts.isEmpty()) {
        PaymentTraceLog.logWithTraceOrDefault(tag, "$scene 推荐商品 Google 查询跳过，商品数量=0")
        return products
    }

    val mergedRecommendations = queryProductsForLocalPrices(
        products = recommendedProducts,
        position = position,
        scene = scene,
        localPriceChannelLabel = "推荐商品",
        tag = tag
    )

    return products.map { product ->
        val recommendation = product.subscription_recommendation ?: return@map product
        // The assignment below goes to the clone, not to the product from the input list.
        val merged = product.clone()
        // Match by id first, then by Google code; keep the original recommendation if neither matches
        merged.subscription_recommendation = mergedRecommendations.firstOrNull {
            // The blank check stops a result with a null id from matching a recommendation whose
            // id is also null, which would otherwise pick an arbitrary result.
            !it.id.isNullOrBlank() && it.id == recommendation.id
        } ?: mergedRecommendations.firstOrNull {
            !it.google_code.isNullOrBlank() && it.google_code == recommendation.google_code
        } ?: recommendation
        merged
    }
}

fun syncLocalizedPrices(
    products: List<ProductBean>,
    source: String,
    extraTraceTag: String? = null,
    extra: String = "",
    onComplete: (() -> Unit)? = null
) {
    // The suffix is added only for non-blank extra; extra "" adds nothing.
    val sceneSuffix = if (extra.isBlank()) "" else "，$extra"
    val startMs = System.currentTimeMillis()
    PaymentTraceLog.logWithTraceOrDefault(
        extraTraceTag,
        "$source localized-price 同步准备开始，商品数量=${products.size}$sceneSuffix"
    )
    try {
        // Timing and onComplete run inside BillingManager's completion callback, not when this
        // call returns.
        BillingManager.syncProductLocalizedPrice(products) {
            val durationMs = System.currentTimeMillis() - startMs
            PaymentTraceLog.logWithTraceOrDefault(
                extraTraceTag,
                "$source localized-price 同步完成，商品数量=${products.size}，耗时=${durationMs}ms"
            )
            onComplete?.invoke()
        }
    } catch (exception: Exception) {
        // If starting the sync throws, onComplete is still invoked here so callers waiting on it
        // are notified.
        val durationMs = System.currentTimeMillis() - startMs
        PaymentTraceLog.logWithTraceOrDefault(
            extraTraceTag,
            "$source localized-price 同步启动失败，商品数量=${products.size}，耗时=${durationMs}ms，原因=${exception.message}"
        )
        onComplete?.invoke()
    }
}

suspend fun mergeProductsForDisplay(
    store: Store,
    position: ProductLocalPosition,
    scene: String,
    tag: String?
): Store {
    val batchStartMs = System.currentTimeMillis()
    // Keys are computed from promoted copies. The attach steps below call applyPromotion again
    // before looking up keys, so both sides derive keys the same way.
    val promotedProducts = store.products.map(ProductBean::applyPromotion)
    val mergedInputProducts = promotedProducts
        .plus(
            promotedProducts.mapNotNull { product ->
                product.subscription_recommendation?.let(ProductBean::applyPromotion)
            }
        )
        .plus(
            store.readPassProducts.map(ProductBean::applyPromotion)
        )
        .plus(
            store.coinsPackProducts.map(ProductBean::applyPromotion)
        )

    // Keeps the first product for each Google query key and drops products without one
    val seenQueryKeys = LinkedHashSet<GoogleProductQueryKey>()
    // The && short-circuits, so null keys are never added. For example, id "a" of type inapp that
    // appears both as a regular product and as a recommendation is queried once, but "a" as inapp
    // and "a" as subs are two separate keys.
    val queryInputProducts = mergedInputProducts.filter { product ->
        val queryKey = toProductKey(product)
        queryKey != null && seenQueryKeys.add(queryKey)
    }

    val productSummaryGoogleKeys = queryInputProducts.mapNotNull(::toProductKey)
    // The "inapp" default matches toProductKey, so each batch holds one product type. groupBy
    // keeps first-seen order.
    val querySummary = queryInputProducts.groupBy { product ->
        product.billingProductType ?: "inapp"
    }

    PaymentTraceLog.logWithTraceOrDefault(
        tag,
        "$scene Google 商品批量合并开始，" +
            "普通=${store.products.size}，" +
            "推荐=${store.products.count { it.subscription_recommendation != null }}，" +
            "ReadPass=${store.readPassProducts.size}，" +
            "CoinPack=${store.coinsPackProducts.size}，" +
            "查询输入=${mergedInputProducts.size}，" +
            "去重后=${queryInputProducts.size}，" +
            "批次数=${querySummary.size}，" +
            "INAPP=${productSummaryGoogleKeys.count { it.productType == "inapp" }}，" +
            "SUBS=${productSummaryGoogleKeys.count { it.productType == "subs" }}"
    )

    // Groups are queried one after another, not in parallel.
    val productDetailsWithPrice = queryGroupedByProductType(
        querySummary,
        position,
        scene,
        tag
    )

    // Results without a key or without ProductDetails are dropped. On a duplicate key, toMap keeps
    // the last entry.
    val productDetailsMap = productDetailsWithPrice
        .mapNotNull { product ->
            val googleKey = toProductKey(product)
            val productDetails = product.productDetails
            if (googleKey != null && productDetails != null) googleKey to productDetails else null
        }
        .toMap()

    // attachProductDetails only touches the top-level list, so nested recommendations are promoted
    // and matched here. A recommendation with no match is still replaced by its promoted copy.
    val attachedProducts = attachProductDetails(store.products, productDetailsMap).map { product ->
        val recommendation = product.subscription_recommendation ?: return@map product
        val merged = product.clone()
        val promotedRecommendation = recommendation.applyPromotion()
        val recommendationDetails = toProductKey(promotedRecommendation)?.let(productDetailsMap::get)
        if (recommendationDetails != null) {
            promotedRecommendation.productDetails = recommendationDetails
        }
        merged.subscription_recommendation = promotedRecommendation
        merged
    }
    val attachedReadPassProducts = attachProductDetails(store.readPassProducts, productDetailsMap)
    val attachedCoinsPackProducts = attachProductDetails(store.coinsPackProducts, productDetailsMap)
    // The result is a new Store built from the three attached lists.
    val result = Store.copyWithProducts(
        store = store,
        products = attachedProducts,
        readPassProducts = attachedReadPassProducts,
        coinsPackProducts = attachedCoinsPackProducts
    )

    val durationMs = System.currentTimeMillis() - batchStartMs
    PaymentTraceLog.logWithTraceOrDefault(
        tag,
        "$scene Google 商品批量合并结束，" +
            "查询输入=${mergedInputProducts.size}，" +
            "去重后=${queryInputProducts.size}，" +
            "批次数=${querySummary.size}，" +
            "回填Google价格SKU=${productDetailsMap.size}，" +
            "总耗时=${durationMs}ms"
    )
    return result
}

/**
 * Results are concatenated in the map's iteration order. Each batch's output list is added whole,
 * whatever its size.
 */
suspend fun queryGroupedByProductType(
    productsByType: Map<String, List<ProductBean>>,
    position: ProductLocalPosition,
    scene: String,
    tag: String?
): List<ProductBean> {
    val queriedProducts = mutableListOf<ProductBean>()

    for ((productType, products) in productsByType) {
        val typeStartMs = System.currentTimeMillis()
        PaymentTraceLog.logWithTraceOrDefault(
            tag,
            "$scene Google $productType 批量查询开始，商品数量=${products.size}"
        )
        val resolvedProducts = queryProductDetailsBatch(products, position).products
        val durationMs = System.currentTimeMillis() - typeStartMs
        PaymentTraceLog.logWithTraceOrDefault(
            tag,
            "$scene Google $productType 批量查询结束，输入数量=${products.size}，输出数量=${resolvedProducts.size}，耗时=${durationMs}ms"
        )
        queriedProducts.addAll(resolvedProducts)
    }
    return queriedProducts
}

/**
 * An empty or null input resumes immediately with shouldSyncLocalizedPrice=false and never calls
 * BillingManager. Otherwise the continuation resumes from the success callback with
 * shouldSyncLocalizedPrice=true. The failure path is handed to LocalPriceFailedReporter, which
 * receives the continuation as its scope.
 */
suspend fun queryProductDetailsBatch(
    products: List<ProductBean>?,
    position: ProductLocalPosition
): PaymentProductLocalPriceMergeResult = suspendCancellableCoroutine { continuation ->
    val promotionApplied = products.orEmpty().map(ProductBean::applyPromotion).toMutableList()
    if (promotionApplied.isEmpty()) {
        // The empty lambda is the onCancellation handler, so nothing extra runs if the coroutine
        // was already cancelled.
        continuation.resume(
            PaymentProductLocalPriceMergeResult(
                products = promotionApplied,
                shouldSyncLocalizedPrice = false
            )
        ) {}
        return@suspendCancellableCoroutine
    }

    val failedReporter = LocalPriceFailedReporter(
        position = position,
        scope = continuation,
        products = promotionApplied
    )

    BillingManager.syncProductPrices(
        promotionApplied,
        { mergedProducts ->
            continuation.resume(
                PaymentProductLocalPriceMergeResult(
                    products = mergedProducts as List<ProductBean>,
                    shouldSyncLocalizedPrice = true
                )
            ) {}
        },
        failedReporter
    )
}

/**
 * A null or blank gProductId yields null, which excludes the product from queries and lookups. For
 * example, gProductId "vip_month" with a null type gives the key (vip_month, inapp).
 */
fun toProductKey(product: ProductBean): GoogleProductQueryKey? {
    val gProductId = product.gProductId?.takeIf { it.isNotBlank() } ?: return null
    return GoogleProductQueryKey(
        productId = gProductId,
        productType = product.billingProductType ?: "inapp"
    )
}

/**
 * Returns a new list with the same size and order, where every entry is a promoted copy.
 * ProductDetails is set only when its key is found in the map; otherwise the copy keeps whatever
 * it already had.
 */
fun attachProductDetails(
    products: List<ProductBean>,
    productDetailsByKey: Map<GoogleProductQueryKey, ProductDetails>
): ArrayList<ProductBean> {
    return products.mapTo(ArrayList(products.size)) { product ->
        val promoted = product.applyPromotion()
        val productDetails = toProductKey(promoted)?.let(productDetailsByKey::get)
        if (productDetails != null) {
            promoted.productDetails = productDetails
        }
        promoted
    }
}
