/*
 * Works as a one-argument function for Reader4TitleMenuFragment, with kind choosing its job. Kind
 * 0 forwards a user info value to onUserInfoChanged and returns its result. Any other kind styles
 * a BackgroundBuilder and returns Unit.
 */
package com.calvotia.read.ui.reader

import background.BackgroundBuilder
import com.calvotia.read.R
import com.calvotia.read.model.entity.UserInfoBean
import app.util.DensityUtils
/**
 * Callback lambdas for Reader4TitleMenuFragment.
 */
class TitleMenuCallback(
    val fragment: Reader4TitleMenuFragment,
    val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A null value is passed through, while any other type fails the cast.
                val userInfo = p1 as UserInfoBean?
                return fragment.onUserInfoChanged(userInfo)
            }
            else -> {
                val builder = p1 as BackgroundBuilder
                builder.solidColor(fragment.requireContext().getColor(R.color.white_fffdfe))
                val radius = DensityUtils.dp2px(12F)
                // The third value is 0, so one corner stays square and the other three use the 12
                // dp radius.
                builder.cornerRadii(radius, radius, 0F, radius)
                return Unit
            }
        }
    }
}
