/*
 * Shows an integer in a box that rolls from the old value to the new one. Two stacked, centered
 * TextViews share one style read from XML attributes. On a change, the first view slides out with
 * the old text while the second slides in with the new text, and both fade over 240 ms. At rest
 * only the first view is visible and holds the current text, while the second stays invisible.
 * resetViews must run before any new roll or style change, because it cancels the running
 * AnimatorSet and restores that resting state. setWidthCandidates sets a minimum width from the
 * widest candidate string, so the box need not resize as the digits change.
 */
package com.calvotia.read.ui.store.recommend.coinpack.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.RollingNumberEndListener
import app.glue.ResourceIds
import androidx.core.content.res.ResourcesCompat
import kotlin.math.ceil

internal class RollingNumberTextView(
	context: Context,
	attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
	private val primaryText: TextView
	private val secondaryText: TextView
	/**
	 * Text last passed to setNumber, or null before the first call; while it is null, the next
	 * setNumber skips the animation.
	 */
	private var currentText: String? = null
	private var runningAnimator: AnimatorSet? = null
	/**
	 * Color set through setTextColor, kept so setTextSize can apply it again after applyStyle
	 * resets both views to the style's color.
	 */
	private var textColor: Int? = null
	private var textStyle: TextStyle

	init {
		val defaultTextSizePx =
			TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				kDefaultTextSizeSp,
				context.resources.displayMetrics,
			)
		val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.attrsGroupThree, 0, 0)
		// Attribute indices: 0 text size, 1 text color, 2 include font padding, 3 font (resource or family name)
		textStyle =
			try {
				val color = typedArray.getColorStateList(1) ?: ColorStateList.valueOf(Color.BLACK)
				val size = typedArray.getDimension(0, defaultTextSizePx)
				// Attribute 3 may hold a font resource id; when it does not (id 0), it is read as
				// a family name string instead. A font that fails to load leaves typeface null, so
				// the views keep the default typeface.
				val typefaceName = typedArray.getResourceId(3, 0)
				val typeface =
					if (typefaceName != 0) {
						runCatching { ResourcesCompat.getFont(context, typefaceName) }.getOrNull()
					} else {
						typedArray.getString(3)?.let { Typeface.create(it, Typeface.NORMAL) }
					}
				val includeFontPadding = typedArray.getBoolean(2, true)
				TextStyle(
					textColor = color,
					textSizePx = size,
					typeface = typeface,
					includeFontPadding = includeFontPadding,
				)
			} finally {
				typedArray.recycle()
			}

		primaryText =
			TextView(getContext()).apply {
				applyStyle(this, textStyle)
				layoutParams =
					LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT,
						Gravity.CENTER,
					)
			}
		secondaryText =
			TextView(getContext()).apply {
				applyStyle(this, textStyle)
				layoutParams =
					LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT,
						Gravity.CENTER,
					)
			}

		// Clipping hides the text while it slides past the top or bottom edge during a roll.
		clipChildren = true
		clipToPadding = true
		addView(primaryText)
		addView(secondaryText)
		secondaryText.visibility = View.INVISIBLE
	}

	override fun getBaseline(): Int {
		val baseline = primaryText.baseline
		// Gives the first view's baseline in this layout's coordinates, so the widget lines up
		// with neighbouring text in baseline-aligned parents; -1 means that view has no baseline.
		return if (baseline == -1) super.getBaseline() else primaryText.top + baseline
	}

	override fun onDetachedFromWindow() {
		resetViews()
		super.onDetachedFromWindow()
	}

	fun setNumber(
		number: Int,
		animate: Boolean,
	) {
		val targetText = number.toString()
		// The same number again returns early and does not restart a running roll.
		if (currentText == targetText) {
			return
		}

		val previousText = currentText
		currentText = targetText
		// The first value, a static update, or a view not yet laid out or with zero height is
		// shown directly, since there is no distance to roll over.
		if (!animate || previousText == null || !isLaidOut || height <= 0) {
			showTextWithoutAnimation(targetText)
			return
		}

		resetViews()

		primaryText.text = previousText
		secondaryText.text = targetText

		val lineHeight = maxOf(primaryText.lineHeight, secondaryText.lineHeight).toFloat()
		val travel = height.takeIf { it > 0 }?.toFloat() ?: lineHeight
		// The texts are parsed as Long to compare them. For example, going from 120 to 95 gives
		// Down, so with a height of 40 the old text moves from 0 to 40 and the new text enters
		// from -40 to 0. Equal or rising values roll Up.
		val previousNumber = previousText.toLongOrNull()
		val targetNumber = targetText.toLongOrNull()
		val direction =
			if (previousNumber != null && targetNumber != null && targetNumber < previousNumber) {
				RollDirection.Down
			} else {
				RollDirection.Up
			}
		val outgoingY = direction.outgoingTranslation(travel)
		val incomingY = direction.incomingTranslation(travel)

		primaryText.translationY = 0f
		primaryText.alpha = 1f
		primaryText.visibility = VISIBLE
		secondaryText.translationY = incomingY
		secondaryText.alpha = 0f
		secondaryText.visibility = VISIBLE

		requestLayout()

		val animator =
			AnimatorSet().apply {
				interpolator = DecelerateInterpolator()
				duration = 240L
				playTogether(
					ObjectAnimator.ofFloat(primaryText, TRANSLATION_Y, 0f, outgoingY),
					ObjectAnimator.ofFloat(primaryText, ALPHA, 1f, 0f),
					ObjectAnimator.ofFloat(secondaryText, TRANSLATION_Y, incomingY, 0f),
					ObjectAnimator.ofFloat(secondaryText, ALPHA, 0f, 1f),
				)
				// The listener gets this view and the target text; resetViews removes it before
				// any cancel.
				addListener(
					RollingNumberEndListener(2, this@RollingNumberTextView, targetText),
				)
			}

		animator.start()
		// Kept so the next setNumber, a size change or a detach can cancel it.
		runningAnimator = animator
	}

	fun setTextColor(color: Int) {
		textColor = color
		primaryText.setTextColor(color)
		secondaryText.setTextColor(color)
	}

	fun setTextSize(sizeSp: Float) {
		val sizePx =
			TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP,
				sizeSp,
				resources.displayMetrics,
			)
		// Compared in pixels after conversion, so setting the same sp size again does nothing.
		if (textStyle.textSizePx == sizePx) {
			return
		}

		textStyle = textStyle.copy(textSizePx = sizePx)
		resetViews()
		applyStyle(primaryText, textStyle)
		applyStyle(secondaryText, textStyle)
		// applyStyle restored the style's color, so a color set through setTextColor is applied
		// again.
		textColor?.let { color ->
			setTextColor(color)
		}
		requestLayout()
		invalidate()
	}

	fun setWidthCandidates(candidates: List<String>) {
		val expectedMinimumWidth = measureCandidateWidth(candidates)
		if (minimumWidth == expectedMinimumWidth) {
			return
		}

		minimumWidth = expectedMinimumWidth
		requestLayout()
	}

	fun measureCandidateWidth(candidates: List<String>): Int {
		// Uses the widest non-empty candidate, measured with the first view's paint and rounded
		// up, then adds the horizontal padding. For example, a 37.2 px string with 4 px padding on
		// each side gives 46. An empty list gives only the padding.
		val textWidth =
			candidates
				.filter(String::isNotEmpty)
				.maxOfOrNull { candidate ->
					ceil(primaryText.paint.measureText(candidate)).toInt()
				} ?: 0
		return textWidth + paddingStart + paddingEnd
	}

	private fun resetViews() {
		// Listeners are removed first, so cancelling does not deliver the end callback. If a roll
		// was running, the first view still shows the old text, so it takes currentText, the
		// newest value.
		runningAnimator?.removeAllListeners()
		runningAnimator?.cancel()
		if (runningAnimator != null) {
			primaryText.text = currentText
		}
		runningAnimator = null

		primaryText.translationY = 0f
		primaryText.alpha = 1f
		primaryText.visibility = VISIBLE

		secondaryText.translationY = 0f
		secondaryText.alpha = 1f
		secondaryText.visibility = INVISIBLE
	}

	internal fun showTextWithoutAnimation(text: String) {
		resetViews()
		primaryText.text = text
		primaryText.translationY = 0f
		primaryText.alpha = 1f
		primaryText.visibility = VISIBLE
		secondaryText.text = ""
		secondaryText.translationY = 0f
		secondaryText.alpha = 1f
		secondaryText.visibility = INVISIBLE
		requestLayout()
	}

	companion object {
		private const val kDefaultTextSizeSp = 14f
		const val DEFAULT_VALUE = 0

		private fun applyStyle(
			textView: TextView,
			style: TextStyle,
		) {
			textView.includeFontPadding = style.includeFontPadding
			textView.gravity = Gravity.CENTER
			textView.setTextColor(style.textColor)
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSizePx)
			textView.typeface = style.typeface
		}
	}

	/**
	 * Up moves the old text toward negative Y and brings the new text in from below; Down mirrors
	 * this.
	 */
	private enum class RollDirection {
		Up,
		Down,
		;

		fun outgoingTranslation(distance: Float): Float = if (this == Up) -distance else distance

		fun incomingTranslation(distance: Float): Float = if (this == Up) distance else -distance
	}
}
