package app.decode

import android.view.View
import android.view.ViewGroup

import com.calvotia.read.databinding.FragmentBonusRecordVaildBinding
import com.calvotia.read.ui.common.FitFullScreenBottomSheet
import com.calvotia.read.ui.dialog.ItemNotFoundBottomSheet
import com.calvotia.read.model.RefreshHelper
import com.calvotia.read.ui.me.bonus.records.BonusValidFragmentV2
import com.calvotia.read.ui.me.login.LoginFragment
import com.calvotia.read.ui.start.StartActivity
import com.calvotia.read.ui.store.third.coin.pack.CoinPackPayCommonSelectBottomSheet
import com.calvotia.read.ui.store.third.read.pass.ReadPassCommonSelectBottomSheet

/**
 * Shared zero-argument function whose body is selected by [kind]; [target] is the
 * object the selected body works on. Its library cases, and the program cases on members the
 * build does not hold, stand in DecodeTaskLibraryCases.kt (kept out).
 */
class DecodeTask(val target: Any?, val kind: Int) : Function0<Any?> {
	/**
	 * A target of the wrong type throws ClassCastException.
	 */
	override fun invoke(): Any? {
		return when (kind) {
			0 -> {
				View.inflate((target as androidx.work.impl.model.e_2).b as StartActivity, 2131558871, null) as ViewGroup
			}
			21 -> {
				val fragment = target as BonusValidFragmentV2
				val refreshLayout = (fragment.binding as FragmentBonusRecordVaildBinding).refreshLayout
				RefreshHelper<Any>(10, refreshLayout)
			}
			19 -> {
				ItemNotFoundBottomSheet.provideLazyValue(target as ItemNotFoundBottomSheet)
			}
			22 -> {
				LoginFragment.provideLazyValue(target as LoginFragment)
			}
			23 -> {
				CoinPackPayCommonSelectBottomSheet.provideLazyValue(target as CoinPackPayCommonSelectBottomSheet)
			}
			24 -> {
				ReadPassCommonSelectBottomSheet.provideLazyValue(target as ReadPassCommonSelectBottomSheet)
			}
			27 -> {
				FitFullScreenBottomSheet.provideLazyValue(target as FitFullScreenBottomSheet<*>)
			}
			else -> throw IllegalArgumentException("DecodeTask kind $kind stands in DecodeTaskLibraryCases, kept out")
		}
	}
}
