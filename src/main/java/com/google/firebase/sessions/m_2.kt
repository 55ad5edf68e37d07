package com.google.firebase.sessions

import android.view.View
import androidx.fragment.app.Fragment
import background.BackgroundBuilder
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.ui.sub.coin.CoinPackPageStyle
import com.calvotia.read.ui.sub.coin.CoinPackSubscribeFragment
import app.util.DensityUtils
// Shared body of several one-argument lambdas; a selects which one runs, b is its captured value.
class m_2 : (Any?) -> Any? {
    /**
     * Selects the branch in invoke: 9 and 10 have their own case, and any other value falls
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
                if (UserInfoManager.getInstance().isCoinPackVip()) {
                    // The safe call skips finish when the fragment is no longer attached to an
                    // activity.
                    fragment.activity?.finish()
                }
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
