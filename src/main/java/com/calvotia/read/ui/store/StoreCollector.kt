/*
 * Turns each emitted Store into the store sheet's list. It logs panel exposure, clears the loading
 * dialog, makes the dialog cancelable and dimmed, then builds StoreWrapper items in a fixed order
 * and hands them to the adapter. A null emission returns before any of this, so the sheet keeps
 * its loading state.
 */
package com.calvotia.read.ui.store

import android.os.Build
import android.view.View
import android.view.Window
import com.calvotia.read.model.Store
import com.calvotia.read.model.StoreWrapper
import com.calvotia.read.model.StoreWrapperType
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.SubscriptionInfoBean
import app.track.event.PaymentPanelExposureTracker
import kotlinx.coroutines.flow.FlowCollector

/** 收到 Store 后构建 StoreWrapper 列表并更新 adapter */
class StoreCollector(val fragment: StoreBottomSheetFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val store = value as Store? ?: return
        PaymentPanelExposureTracker.trackPanelExposure(
            store.panelId,
            "popup",
            null
        )
        fragment.hideLoadingDialog()
        if (null != fragment.dialog) {
            fragment.dialog?.setCancelable(true)
        }
        if (null != fragment.dialog) {
            fragment.dialog?.setCanceledOnTouchOutside(true)
        }
        fragment.binding.flContent.visibility = View.VISIBLE
        // The dim amount is left unset on API level 30 only; every other SDK level gets 0.3.
        if (Build.VERSION.SDK_INT != 30) {
            if (fragment.dialog != null) {
                val dialogWindow: Window? = fragment.dialog?.window
                dialogWindow?.setDimAmount(0.3f)
            }
        }
        val list = arrayListOf<StoreWrapper<*>>()
        //显示限时活动
        fragment.currentPromotion = store.promotion
        // The limited-time banner shows only while the store carries a promotion.
        fragment.binding.clLimitedAct.visibility =
            if (fragment.currentPromotion == null) View.GONE else View.VISIBLE
        val vipProduct = store.readPassProducts as List<SubscriptionInfoBean.ProductBean>
        for (i in vipProduct) {
            list.add(StoreWrapper(i, StoreWrapperType.VipCard))
        }
        // New users see the product list before the coin packs, and others see it after; for
        // example, two VIP products and three packs for a new user give VipCard, VipCard,
        // StoreProductList, three CoinPackCards, then Info.
        if (UserInfoManager.getInstance().userInfo.is_new_user == 1) {
            list.add(StoreWrapper(store.products, StoreWrapperType.StoreProductList))
            for (pack in store.coinsPackProducts) {
                list.add(StoreWrapper(pack, StoreWrapperType.CoinPackCard))
            }
        } else {
            for (pack in store.coinsPackProducts) {
                list.add(StoreWrapper(pack, StoreWrapperType.CoinPackCard))
            }
            list.add(StoreWrapper(store.products, StoreWrapperType.StoreProductList))
        }
        // The Info card always ends the list.
        list.add(StoreWrapper(store, StoreWrapperType.Info))
        fragment.storeAdapter.replaceItems(list)
        fragment.storeAdapter.panelId = store.panelId
    }
}
