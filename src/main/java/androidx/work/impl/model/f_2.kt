package androidx.work.impl.model

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.calvotia.read.data.remote.v2.ApiResult
import com.calvotia.read.data.remote.v2.ApiSuccess
import app.util.DensityUtils

/** Static helpers that R8 merged into one class; only the members the program calls. */
object f_2 {

	/** The data of a successful result, null for any failure. */
	@JvmStatic
	fun <T> g0(result: ApiResult<T>): T? = (result as? ApiSuccess<T>)?.data

	/** The short-drama tag's background: a pink pill (the drama accent, as background style 27). */
	@JvmStatic
	fun i(tag: View) = android.support.v4.media.session.a_2.a0(tag) {
		it.cornerRadius = DensityUtils.dp(25.0f)
		it.solidColor(Color.parseColor("#FE12A4"))
	}

	/**
	 * [format] filled with [args]; each argument's text is scaled by [scale], drawn in [color]
	 * and, when [bold], in bold.
	 */
	@JvmStatic
	fun r(format: String, scale: Float, bold: Boolean, color: Int, vararg args: Any?): CharSequence {
		val text = SpannableString(String.format(format, *args))
		mark(text, args) {
			listOfNotNull(RelativeSizeSpan(scale), ForegroundColorSpan(color), if (bold) StyleSpan(Typeface.BOLD) else null)
		}
		return text
	}

	/** [text] filled with [args]; each argument's text is scaled by [scale] and set in [typeface]. */
	@JvmStatic
	fun s(text: String, scale: Float, typeface: Typeface?, vararg args: Any?): CharSequence {
		val spanned = SpannableString(String.format(text, *args))
		mark(spanned, args) {
			listOfNotNull(RelativeSizeSpan(scale), typeface?.let { TypefaceSpan(it) })
		}
		return spanned
	}

	/** Shows a pack's reward as coins and bonus, the present counted with the bonus. */
	@JvmStatic
	fun v(textView: android.widget.TextView, coin: Int, bonus: Int, present: Int) {
		textView.text = textView.context.getString(com.calvotia.read.R.string.coins_or_bonus_des, coin.toString(), (bonus + present).toString())
	}

	private val countdowns = java.util.WeakHashMap<android.view.View, android.os.CountDownTimer>()

	/**
	 * Counts [seconds] down on [view]: [onTick] gets the milliseconds left each second and
	 * [onFinish] runs at the end. A new countdown on the same view replaces the running one; with
	 * nothing to count (seconds <= 0) none is started.
	 */
	@JvmStatic
	fun f0(view: android.view.View, seconds: Long, onTick: (Long) -> Any?, onFinish: () -> Any?) {
		countdowns.remove(view)?.cancel()
		if (seconds <= 0) return
		val timer = object : android.os.CountDownTimer(seconds * 1000, 1000) {
			override fun onTick(millisUntilFinished: Long) {
				onTick(millisUntilFinished)
			}

			override fun onFinish() {
				countdowns.remove(view)
				onFinish()
			}
		}
		countdowns[view] = timer
		timer.start()
	}

	/** Pads [view]'s bottom by the navigation bar inset, on top of its own padding. */
	@JvmStatic
	fun m(view: View) = padBy(view, WindowInsetsCompat.Type.navigationBars(), false)

	/** Pads [view]'s top by the status bar inset, on top of its own padding. */
	@JvmStatic
	fun n(view: View) = padBy(view, WindowInsetsCompat.Type.statusBars(), true)

	/** Keeps a dialog's window full screen over the reader: system bars hidden, a swipe shows them. */
	@JvmStatic
	fun C(window: Window) {
		val controller = WindowCompat.getInsetsController(window, window.decorView)
		controller.hide(WindowInsetsCompat.Type.systemBars())
		controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
	}

	private fun padBy(view: View, type: Int, top: Boolean) {
		val left = view.paddingLeft
		val right = view.paddingRight
		val start = if (top) view.paddingTop else view.paddingBottom
		val other = if (top) view.paddingBottom else view.paddingTop
		ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
			val bars = insets.getInsets(type)
			if (top) v.setPadding(left, start + bars.top, right, other) else v.setPadding(left, other, right, start + bars.bottom)
			insets
		}
		ViewCompat.requestApplyInsets(view)
	}

	// Spans each argument at its next occurrence, searching on from the previous one.
	private fun mark(text: SpannableString, args: Array<out Any?>, spans: () -> List<Any>) {
		var from = 0
		for (arg in args) {
			val part = arg.toString()
			val start = text.indexOf(part, from)
			if (part.isEmpty() || start < 0) continue
			for (span in spans()) text.setSpan(span, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
			from = start + part.length
		}
	}
}
