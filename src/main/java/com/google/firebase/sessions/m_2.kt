package com.google.firebase.sessions

import android.view.View
import androidx.fragment.app.Fragment
import background.BackgroundBuilder
import com.calvotia.common.view.loadsir.callback.EmptyCallback
import com.calvotia.common.view.loadsir.callback.ErrorTryAgainCallback
import com.calvotia.common.view.loadsir.callback.SuccessCallback
import com.calvotia.read.model.ShortDramaWatchRecord
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.ui.common.widget.BookTagStyle
import com.calvotia.read.ui.dialog.FallbackH5Dialog
import com.calvotia.read.ui.dialog.RateDialog
import com.calvotia.read.ui.dialog.RateFeedbackDialog
import com.calvotia.read.ui.dialog.RateSuccessDialog
import com.calvotia.read.ui.library.LibraryTabUiState
import com.calvotia.read.ui.library.LibraryUiState
import com.calvotia.read.ui.me.unlock.records.UnlockRecordsUiState
import com.calvotia.read.ui.sub.coin.CoinPackPageStyle
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment
import app.util.DensityUtils
// Shared body of several one-argument lambdas; a selects which one runs, b is its captured value.
class m_2 : (Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 to 19 each have their own case, and any other value falls
     * through to the View background branch.
     */
    @JvmField
    val a: Int

    @JvmField
    val b: Any?

    constructor(i: Int, o: Any?, o1: Any?) {
        a = i
        b = o
    }

    constructor(o: Any?, i: Int) {
        a = i
        b = o
    }

    override fun invoke(o: Any?): Any? {
        return when (this.a) {
            1 -> {
                // True only when the drama ids differ, so used as a filter it drops every record
                // of the same drama as b.
                val record = b as ShortDramaWatchRecord
                (o as ShortDramaWatchRecord).dramaId != record.dramaId
            }
            2 -> {
                FallbackH5Dialog.applyBackground(b as FallbackH5Dialog, o as BackgroundBuilder)
            }
            3 -> {
                RateDialog.applyBackground(b as RateDialog, o as BackgroundBuilder)
            }
            4 -> {
                RateFeedbackDialog.applyBackground(b as RateFeedbackDialog, o as BackgroundBuilder)
            }
            5 -> {
                RateSuccessDialog.applyBackground(b as RateSuccessDialog, o as BackgroundBuilder)
            }
            6 -> {
                val currentState = o as LibraryUiState
                val loadStatus = currentState.loadStatus
                // Success and Empty are kept; any other status, such as one still loading, becomes
                // ErrorTryAgain.
                currentState.copy(
                    loadStatus = if (loadStatus == SuccessCallback::class.java || loadStatus == EmptyCallback::class.java) currentState.loadStatus else ErrorTryAgainCallback::class.java
                )
            }
            7 -> {
                val currentState = o as LibraryTabUiState
                // Unlike case 6, Empty is not kept here, so only Success survives and everything
                // else becomes ErrorTryAgain.
                currentState.copy(
                    loadStatus = if (currentState.loadStatus == SuccessCallback::class.java) currentState.loadStatus else ErrorTryAgainCallback::class.java
                )
            }
            8 -> {
                val currentState = o as UnlockRecordsUiState
                currentState.copy(
                    loadStatus = if (currentState.loadStatus == SuccessCallback::class.java) currentState.loadStatus else ErrorTryAgainCallback::class.java
                )
            }
            9 -> {
                val option = b as CoinPackPageStyle
                val builder = o as BackgroundBuilder
                builder.solidColor(option.subscribeBackgroundColor)
                // 45 dp is converted to pixels for the current screen density.
                builder.cornerRadius = DensityUtils.dp(45.0f)
                Unit
            }
            10 -> {
                val fragment: Fragment = b as CoinPackSubscribeFragment
                // Leave the subscribe screen once the user has subscribed
                if (UserInfoManager.getInstance().isSubscribed()) {
                    // The safe call skips finish when the fragment is no longer attached to an
                    // activity.
                    fragment.activity?.finish()
                }
                Unit
            }
            19 -> {
                val style = b as BookTagStyle
                val builder = o as BackgroundBuilder
                builder.cornerRadius = DensityUtils.dp(4.0f)
                builder.solidColor(style.backgroundColor)
                Unit
            }
            else -> {
                val view = b as View
                val builder = o as BackgroundBuilder
                builder.shape = 1
                builder.solidColor(androidx.core.content.ContextCompat.getColor(view.context, 2131100848))
                Unit
            }
        }
    }
}
