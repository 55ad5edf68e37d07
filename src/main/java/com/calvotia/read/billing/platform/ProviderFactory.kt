/*
 * Acts as a zero-argument supplier that returns a different object for each integer index fixed at
 * construction. Every call re-evaluates its branch, so constructors run again and state such as
 * consent and the premium media flag is read fresh. The branches cover processors, a Gson
 * instance, DAO managers and DAOs, pixel sizes, a category list and Glide cross-fade factories.
 * Any index that is not matched returns a new Date.
 */
package com.calvotia.read.billing.platform

import com.aliyun.loader.MediaLoaderV2
import com.google.gson.Gson
import com.calvotia.read.App
import com.calvotia.read.model.Categories
import com.calvotia.read.ui.drama.ShortDramaPremiumStore
import com.calvotia.read.db.UserBookRecommendRecordManager
import com.calvotia.read.db.UserThirdPendingOrderManager
import com.calvotia.read.utils.ConsentManager
import app.util.DensityUtils
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.util.Date

/**
 * 根据索引创建并返回对应对象的 Function0
 */
class ProviderFactory(private val index: Int): Function0<Any> {

    override operator fun invoke(): Any {
        return when (index) {
            0 -> {PlayPurchaseCompanion.PlayPurchaseProcessor()}
            1 -> {PurchaseQueryProcessor()}
            2 -> {Gson()}
            3 -> {UserBookRecommendRecordManager()}
            // This uses the existing daoSession if it is set, otherwise it creates one, then
            // returns a DAO from it. Index 6 does the same for a different DAO.
            4 -> {(App.instance.daoSession ?: App.instance.createDaoSession()).userBookRecommendRecordBeanDao}
            5 -> {UserThirdPendingOrderManager()}
            6 -> {(App.instance.daoSession ?: App.instance.createDaoSession()).userThirdPendingOrderBeanDao}
            // Indices 7 and 9 give the same value. Each call reads consent state anew rather than
            // caching it.
            7 -> {ConsentManager.getInstance().consentInformation.canRequestAds()}
            9 -> {ConsentManager.getInstance().consentInformation.canRequestAds()}
            12 -> {MediaLoaderV2.getInstance()}
            // The result is true unless mediaLoader is false, so a null value also gives true when
            // the property is nullable.
            13 -> {ShortDramaPremiumStore.state
                .value
                .mediaLoader != false}
            // The converted pixel value is truncated toward zero by toInt.
            14 -> {DensityUtils.dp2px(65.0f).toInt()}
            15 -> {DensityUtils.dp2px(87.0f).toInt()}
            16 -> {listOf(Categories().apply {
                viewType = 4
            })}
            // Each call returns a new cross-fade factory, and index 24 builds an identical one.
            21 -> {DrawableCrossFadeFactory.Builder()
                .apply { setCrossFadeEnabled(true) }
                .build()}
            24 -> {DrawableCrossFadeFactory.Builder()
                .apply { setCrossFadeEnabled(true) }
                .build()}
            26 -> {}
            27 -> {}
            // 28, and any index not listed.
                else -> {Date()}
            }
        }
    }
