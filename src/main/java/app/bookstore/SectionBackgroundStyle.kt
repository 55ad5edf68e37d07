package app.bookstore

import background.BackgroundBuilder

/**
 * White background of a bookstore section joined to its neighbours: only the corners on an open
 * side (no joined section above, or below) are rounded by [radius].
 */
class SectionBackgroundStyle(
    private val radius: Int,
    private val roundTop: Boolean,
    private val roundBottom: Boolean,
) : (BackgroundBuilder) -> Unit {
    override fun invoke(builder: BackgroundBuilder) {
        builder.solidColor(-1)
        val top = if (roundTop) radius else 0
        val bottom = if (roundBottom) radius else 0
        builder.cornerRadii(top, top, bottom, bottom)
    }
}
