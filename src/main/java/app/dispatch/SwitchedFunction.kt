/*
 * Returns one of several unrelated values from a single Function0, choosing the branch by the
 * integer kind and casting the shared target to whatever type that branch needs. Nothing is
 * cached, so every invoke recomputes its branch.
 */
package app.dispatch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.preferencesDataStoreFile
import com.calvotia.read.databinding.FragmentBonusRecordVaildBinding
import com.calvotia.read.model.RefreshHelper
import com.calvotia.read.ui.dialog.ItemNotFoundBottomSheet
import com.calvotia.read.ui.me.bonus.records.BonusValidFragmentV2
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.start.StartActivity
import com.calvotia.read.ui.store.third.coin.pack.CoinPackPayCommonSelectBottomSheet
import com.calvotia.read.ui.sub.coin.CoinPackListAdapter
import java.util.UUID

/** Shared [Function0] whose behaviour is selected by [kind]. */
class SwitchedFunction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            // Inflating with a null parent returns a detached root; the ViewGroup cast throws if
            // that root is another View type.
            0 -> View.inflate(
                (target as androidx.work.impl.model.l_2).b as StartActivity,
                2131558898,
                null
            ) as ViewGroup
            // Returns target unchanged, including null.
            11 -> target
            23 -> UUID.randomUUID().toString()
            // Resolves only the file location under the context's files directory; no DataStore is
            // opened here.
            24 -> (target as Context).preferencesDataStoreFile("short_drama_watch_records")
            25 -> ItemNotFoundBottomSheet.provideLazyValue(target as ItemNotFoundBottomSheet)
            26 -> {
                // Both casts throw ClassCastException when target or its binding has another type.
                val fragment = target as BonusValidFragmentV2
                val refreshLayout = (fragment.binding as FragmentBonusRecordVaildBinding).refreshLayout
                RefreshHelper<Any>(10, refreshLayout)
            }
            27 -> LoginFragment.provideLazyValue(target as LoginFragment)
            28 -> CoinPackPayCommonSelectBottomSheet.provideLazyValue(target as CoinPackPayCommonSelectBottomSheet)
            else -> (target as CoinPackListAdapter).titleColor
        }
    }
}
