/*
 * Reacts to each value a flow emits by updating one UI target, with the integer a fixed at
 * construction choosing the reaction and b holding that reaction's target. Each emit casts both
 * value and b to the types its branch expects, so a mismatched pair throws ClassCastException. The
 * branches switch a LoadService's shown callback, clear loading flags on view models, restyle a
 * bonus records screen, or finish a login.
 */
package androidx.compose.foundation.text.input.internal

import android.graphics.Color
import android.view.View

import com.calvotia.common.view.LoadStateCallbackMapper
import com.calvotia.common.view.PageLoadState
import com.calvotia.common.view.hideFragmentProgress
import com.calvotia.common.view.loadsir.callback.Callback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentBonusRecordsBinding
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.entity.HttpResult
import com.calvotia.read.ui.me.about.AboutViewModel
import com.calvotia.read.ui.me.bonus.records.BonusRecordsFragmentV2
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.store.third.ThirdPurchaseViewModel
import com.calvotia.read.utils.ThreadUtils

import kotlinx.coroutines.flow.FlowCollector

import logging.Logger2 as AppLog
import com.calvotia.common.view.loadsir.core.LoadService

/**
 * Flow collector that runs one of several collecting blocks, picked by [a]. Its library
 * cases, and the cases whose targets the build holds otherwise, stand in b_2LibraryCases.kt
 * (kept out).
 */
class b_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any a other than 9, 12, 13 or 14 falls to the else branch, which expects b to be a
        // ThirdPurchaseViewModel.
        when (a) {
            9 -> {
                val viewState = value as PageLoadState
                // The page state is mapped to a Callback class, which showCallback then displays.
                val callbackClass = LoadStateCallbackMapper.mapStateToCallback(viewState)
                (b as LoadService).showCallback(callbackClass)
            }
            12 -> {
                val t = value as HttpResult<*>
                val loadingDialogState = b as AboutViewModel
                // Any arrival of a result, whatever its content, sets the loading flag to false.
                loadingDialogState.loadingState.tryEmit(false)
            }
            13 -> {
                // A null class is ignored, with no log and no change to the screen.
                val cls = value as Class<*>?
                if (cls != null) {
                    val fragment = b as BonusRecordsFragmentV2
                    AppLog.logWithTag("BonusRecordsFragmentV2", "observe parentUiState = ${cls}")
                    // The bar and header change only on success, and no branch here changes them
                    // back afterwards.
                    if (cls == SuccessCallback::class.java) {
                        (fragment.binding as FragmentBonusRecordsBinding).titleBar.setBackgroundColor(Color.TRANSPARENT)
                        (fragment.binding as FragmentBonusRecordsBinding).ivHeadBg.setVisibility(View.VISIBLE)
                    }
                    // The cast is unchecked, so cls must be a Callback subclass.
                    fragment.loadService.showCallback(cls as Class<out Callback>)
                }
            }
            14 -> {
                val it = value as Boolean
                val s = b as LoginFragment
                // The progress is hidden on both outcomes, and false does nothing more.
                s.hideFragmentProgress()
                if (it) {
                    ThreadUtils.postToast(s.getString(R.string.toast_login_success))
                    DataManager.getInstance().save(s.loginType, "login_type")
                    // When the fragment is detached, activity is null and finish is skipped.
                    s.activity?.finish()
                }
            }
            else -> {
                // As in case 12, loading is cleared whatever the value.
                val i = value as Int?
                (b as ThirdPurchaseViewModel).loadingState.tryEmit(false)
            }
        }
    }
}
