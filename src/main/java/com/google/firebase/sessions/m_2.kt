package com.google.firebase.sessions

import android.util.Log
import android.view.View
import androidx.datastore.core.CorruptionException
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
import com.calvotia.read.ui.sub.coin.CoinPackOption
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation
import app.state.n0_2
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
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
            // A corrupted session DataStore is logged and replaced with a fresh value built from
            // the serializer, so the read continues instead of throwing.
            0 -> {
                val serializer = b as H_2
                val exception = o as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                G_2(serializer.a.a(null), null, null)
            }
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
                val option = b as CoinPackOption
                val builder = o as BackgroundBuilder
                builder.solidColor(option.color)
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
            11 -> {
                CardWebView.a(b as CardWebView, o as IntercomEvent)
            }
            12 -> {
                IntercomNotificationHandler.b(b as IntercomPushConversation, o as IntercomPushConversation)
            }
            13 -> {
                val navigator = b as n0_2
                val backStackEntry = o as j2.w_2
                val destination = backStackEntry.b
                val entryImpl = backStackEntry.h
                var result: Any? = null
                // A null destination, or a null result from navigator.c, makes this return null.
                if (destination != null) {
                    entryImpl.a()
                    val navigatedTo = navigator.c(destination)
                    if (navigatedTo != null) {
                        // The same destination reuses the existing entry; a different one gets a
                        // new entry built from navigatedTo and entryImpl.a().
                        result = if (navigatedTo == destination) {
                            backStackEntry
                        } else {
                            navigator.b().a(navigatedTo, navigatedTo.a(entryImpl.a()))
                        }
                    }
                }
                result
            }
            14 -> {
                // The identity check keeps a collection that contains itself from recursing
                // forever in toString.
                if (o === b as AbstractCollection<*>) "(this Collection)" else o.toString()
            }
            15 -> {
                val map = b as AbstractMap<*, *>
                val entry = o as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // A key or value that is the map itself prints as "(this Map)", for example
                // "k=(this Map)", which avoids endless recursion.
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            16 -> {
                val projection = o as KTypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance is the star projection, so it prints "*".
                if (variance == null) {
                    "*"
                } else {
                    val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                    // For a type printed as T, this gives "T", "in T" or "out T".
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            17 -> {
                (b as kotlinx.coroutines.sync.d_2).f(null)
                Unit
            }
            18 -> {
                val encoder = b as kotlinx.serialization.json.internal.d_2
                val node = o as Ma.j
                // The last element of encoder.a is the key, so encoder.a must be non-empty or
                // last() throws.
                encoder.a0(node, encoder.a.last() as String)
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
                builder.solidColor(androidx.work.impl.model.f_2.m(2131100848, view))
                Unit
            }
        }
    }
}
