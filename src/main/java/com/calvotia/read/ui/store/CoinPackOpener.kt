/*
 * Opens the coin pack subscription screen for each emitted value, then dismisses the store sheet.
 * The value must be a Number or the cast throws, and the is_from_me flag tells the new screen
 * whether MainActivity hosts the sheet.
 */
package com.calvotia.read.ui.store

import android.os.Bundle
import com.calvotia.read.MainActivity
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment
import kotlinx.coroutines.flow.FlowCollector

/** 监听 CoinPack 打开 */
class CoinPackOpener(val fragment: StoreBottomSheetFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Number).toLong()
        val isFromMe = fragment.activity is MainActivity
        val args = Bundle().apply {
            putBoolean("is_from_me", isFromMe)
        }
        ContainerActivity.Companion.start(CoinPackSubscribeFragment::class.java, fragment.requireContext(), args)
        fragment.dismiss()
    }
}
