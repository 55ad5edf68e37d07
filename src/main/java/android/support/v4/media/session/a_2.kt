package android.support.v4.media.session

import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import background.BackgroundBuilder

/** Static helpers that R8 merged into one class; only the members the program calls. */
object a_2 {

	/** Sets on [view] a new background drawable built by [block]. */
	@JvmStatic
	fun a0(view: View, block: (BackgroundBuilder) -> Any?) {
		val builder = BackgroundBuilder()
		block(builder)
		view.background = builder.build()
		builder.elevation?.let { view.elevation = it.toFloat() }
		builder.padding?.let { view.setPadding(it[0].toInt(), it[1].toInt(), it[2].toInt(), it[3].toInt()) }
	}

	/** The same background DSL as [a0]. */
	@JvmStatic
	fun b0(view: View, block: (BackgroundBuilder) -> Any?) = a0(view, block)

	/** A store card's root: its content is clipped to 10dp rounded corners. */
	@JvmStatic
	fun j(view: View) {
		view.outlineProvider = object : ViewOutlineProvider() {
			override fun getOutline(v: View, outline: Outline) {
				outline.setRoundRect(0, 0, v.width, v.height, app.util.DensityUtils.dpToPx(10f).toFloat())
			}
		}
		view.clipToOutline = true
	}

	/** Throws IllegalArgumentException with [message] when [text] is null or empty. */
	@JvmStatic
	fun h(text: String?, message: String) {
		require(!text.isNullOrEmpty()) { message }
	}

	/** The saved-state bundle stored in [bundle] under [key]. */
	@JvmStatic
	fun y(bundle: Bundle, key: String): Bundle? = bundle.getBundle(key)
}
