package app.bookstore

import app.util.DensityUtils
import background.BackgroundBuilder

/** A bookstore card that is not a CardView: the same opaque white with 15dp corners. */
class DefaultBackgroundStyle(private val kind: Int) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        builder.solidColor(-1)
        builder.cornerRadius = DensityUtils.dp(15.0f)
    }
}
