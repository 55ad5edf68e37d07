package background

import android.graphics.drawable.GradientDrawable

/**
 * What a view background is made of, set by the background DSL (android.support.v4.media.session.a_2.a0):
 * a fill or gradient, corner radii and a stroke, built into a [GradientDrawable].
 */
class BackgroundBuilder {
	@JvmField var shape = GradientDrawable.RECTANGLE
	/** Pixel sizes are taken as Int or Float. */
	@JvmField var cornerRadius: Number = 0
	/** Gradient colours; when set they replace the solid colour. */
	@JvmField var colors: IntArray? = null
	@JvmField var orientation = GradientDrawable.Orientation.LEFT_RIGHT
	@JvmField var strokeColor = 0
	@JvmField var strokeWidth: Number = 0
	/** Elevation of the view, in pixels, when set. */
	@JvmField var elevation: Int? = null
	private var solid = 0
	private var radii: FloatArray? = null
	/** Left, top, right and bottom padding of the view, in pixels. */
	var padding: FloatArray? = null
		private set

	fun solidColor(color: Int) {
		solid = color
	}

	/** The same as [solidColor], under the name the Rewards tab's claim dialogs use. */
	fun setSolidColor(color: Int) = solidColor(color)

	fun setOrientation(orientation: GradientDrawable.Orientation) {
		this.orientation = orientation
	}

	/** Radii clockwise from the top-left corner; they win over [cornerRadius]. */
	fun cornerRadii(topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number) {
		radii = listOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
			.map { it.toFloat() }.toFloatArray()
	}

	fun padding(left: Float, top: Float, right: Float, bottom: Float) {
		padding = floatArrayOf(left, top, right, bottom)
	}

	fun build(): GradientDrawable {
		val drawable = GradientDrawable()
		drawable.shape = shape
		val gradient = colors
		if (gradient != null) {
			drawable.colors = gradient
			drawable.orientation = orientation
		} else {
			drawable.setColor(solid)
		}
		val corners = radii
		if (corners != null) drawable.cornerRadii = corners else drawable.cornerRadius = cornerRadius.toFloat()
		if (strokeWidth.toFloat() > 0) drawable.setStroke(strokeWidth.toInt(), strokeColor)
		return drawable
	}
}
