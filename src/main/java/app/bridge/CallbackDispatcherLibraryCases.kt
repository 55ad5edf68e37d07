/*
 * Routes callbacks from several libraries to one object that holds a [target] and a [kind]. Each
 * method casts [target] to the type its callback needs, and [kind] picks the branch where one
 * callback serves two targets: 2 or other in perform, 16 or other in the ad callbacks, 23 or other
 * in get. The secondary constructors build the target and fix the kind, so calling a method meant
 * for another kind fails at the cast. The decay methods a, c, e and g share one time unit: c
 * returns nanoseconds, and a and g divide by 1,000,000 to get milliseconds. moveSpinner, setState,
 * animateSpinner and requestDrawBackground all work on one SmartRefreshLayout, and
 * requestDrawBackground sets the background colours that moveSpinner reads; the uc callbacks write
 * a response into a RangeDownloader's file, and onPostMessage turns WebView boundary messages into
 * WebMessageData for a WebMessageHandler.
 */
package app.bridge

import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText

import androidx.compose.animation.N_2
import androidx.compose.animation.O_2
import androidx.compose.animation.core.E_2
import androidx.compose.animation.core.F_2
import androidx.compose.animation.core.H_2
import androidx.compose.animation.core.t_2
import androidx.compose.animation.m0_2
import androidx.compose.foundation.gestures.q0_2
import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.foundation.lazy.s_2
import androidx.compose.foundation.lazy.z_2
import androidx.compose.runtime.u_2
import androidx.viewpager2.widget.ViewPager2

import com.bytedance.sdk.component.qtm.uc.mz
import com.bytedance.sdk.component.qtm.uc.phb
import com.bytedance.sdk.component.qtm.uc.qtm_2
import com.bytedance.sdk.component.qtm.uc.whk
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.mediation.VungleInterstitialAdapter

import app.accessibility.ViewCommand
import app.boundary.BoundaryCaster
import app.collapsing.TitleTextHelper
import app.corner.CornerSizeOperator
import app.download.RangeDownloader
import app.drawer.DrawerContainer
import app.font.TypefaceCallback
import app.lazylayout.LazyItemContent
import app.mediation.AppOpenAdBridge
import app.mediation.NativeAdBridge
import app.mediation.video.VideoAdBridge
import app.pager.PageAccessibilityProvider
import app.refreshcomponent.BaseRefreshComponent
import app.refreshstyle.SpinnerMode
import app.shape.CornerSizing
import app.shape.OffsetCornerSizing
import app.shape.RelativeCornerSizing
import app.shape.StrokedShapeDrawable
import app.text.EditTextHelper
import app.unit.ScreenDensity
import app.video.VideoEventListener
import app.webmessage.MessagePort
import app.webmessage.WebMessageData
import app.webmessage.WebMessageHandler

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.UUID

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * CallbackDispatcher's library cases, moved out of it (kept out of the build: copies of the served
 * libraries' code on their minified names - compose animation/gesture/lazy layout, Pangle and
 * Vungle mediation adapters, androidx.webkit's message listener, SmartRefreshLayout, material
 * shape and collapsing text, ViewPager2/DrawerLayout accessibility, media3 DRM).
 */
class CallbackDispatcherLibraryCases(    @JvmField val target: Any?,
    @JvmField val kind: Int
) : WebMessageListenerBoundaryInterface,
    CornerSizeOperator,
    ViewCommand,
    phb,
    TypefaceCallback,
    PAGAppOpenAdInteractionListener,
    PAGNativeAdInteractionListener,
    VideoEventListener,
    com.vungle.ads.o_2,
    F_2, androidx.compose.animation.core.p_2, androidx.compose.foundation.gestures.snapping.b_2 {

    /**
     * Kind 22: the target is an N_2 built from m0_2.a and the density, and the methods a, c, e and
     * g cast it back.
     */
    constructor(density: ScreenDensity) : this(N_2(m0_2.a, density), 22)

    constructor(text: EditText) : this(EditTextHelper(text), 13)

    /**
     * Kind 15: only the UUID is kept as the target; the version, data and key ids are not stored.
     */
    constructor(uuid: UUID?, version: Int, data: ByteArray?, keyIds: Array<UUID>?) : this(uuid, 15)

    /**
     * Kind 23: the target is the array that buildSegments makes, and get(index) reads entries from
     * it.
     */
    constructor(
        dampingRatio: Float,
        stiffness: Float,
        vector: androidx.compose.animation.core.o_2
    ) : this(buildSegments(dampingRatio, stiffness, vector), 23)

    private fun doNothing() {}

    /**
     * Value at a play time given in nanoseconds. The long is divided by 1,000,000 with integer
     * division, so 2,500,999 ns gives 2 ms. Progress is that time over info.c, or 1 when info.c is
     * 0 or less. The result is float plus signum(info.a) × info.b × b_2.a(progress).a. For
     * example, with info.a negative, info.b 300, a factor of 0.5 and float 100, the result is 100
     * − 150 = −50.
     */
    override fun a(float: Float, float2: Float, long: Long): Float {
        val playTimeMillis = long / 1000000L
        val info = (target as N_2).a(float2)
        val duration = info.c
        val progress = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        val distance = info.b
        val signedDistance = Math.signum(info.a) * distance
        return signedDistance * androidx.compose.animation.b_2.a(progress).a + float
    }

    override fun b(): Float {
        return 0.0f
    }

    /**
     * The exponential is taken as seconds and multiplied by 1000 to get milliseconds, which are
     * truncated to a long and then multiplied by 1,000,000 to get nanoseconds. For example, 1.2345
     * becomes 1234 ms and is returned as 1,234,000,000, in the unit that a and g divide back down.
     */
    override fun c(float: Float): Long {
        return (Math.exp((target as N_2).b(float) / (O_2.a - 1.0)) * 1000.0).toLong() * 1000000L
    }

    /**
     * Target value: float plus a distance of exp(rate / (rate − 1) × b(float2)) × (a × b of the
     * N_2). The sign follows float2, so when float2 is 0, signum is 0 and float comes back
     * unchanged.
     */
    override fun e(float: Float, float2: Float): Float {
        val calculator = target as N_2
        val deceleration = calculator.b(float2)
        val rate = O_2.a
        val coefficient = (calculator.a * calculator.b).toDouble()
        val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
        return Math.signum(float2) * distance + float
    }

    /**
     * The target must be a w_2. The t_2 is built by t_2.a(28, 0f, float2), and the result of h_2.a
     * is cast to a_2 before it is returned.
     */
    override suspend fun f(
        scrollScope: q0_2,
        float: Float,
        float2: Float,
        function1: (Float) -> Unit
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        return androidx.compose.foundation.gestures.snapping.h_2.a(
            scrollScope,
            float,
            t_2.a(28, 0.0f, float2),
            target as androidx.compose.animation.core.w_2,
            function1
        ) as androidx.compose.foundation.gestures.snapping.a_2
    }

    /**
     * Velocity at a play time: the same nanosecond-to-millisecond conversion and progress as in
     * a(), with the b field of b_2.a(progress) as the coefficient. The product signum(info.a) ×
     * coefficient × info.b is divided by info.c and multiplied by 1000, which turns a
     * per-millisecond rate into a per-second one.
     */
    override fun g(long: Long, float: Float): Float {
        val playTimeMillis = long / 1000000L
        val info = (target as N_2).a(float)
        val duration = info.c
        val progress = if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
        val velocityCoefficient = androidx.compose.animation.b_2.a(progress).b
        return Math.signum(info.a) * velocityCoefficient * info.b / duration * 1000.0f
    }

    /**
     * For kind 23, index selects an array entry, and an index outside the array throws. Every
     * other kind ignores index and returns the target itself as E_2.
     */
    override fun get(index: Int): E_2 {
        return when (kind) {
            23 -> (target as Array<H_2>)[index]
            else -> target as E_2
        }
    }

    /**
     * Features reported to the WebView. onPostMessage handles both string payloads (type 0) and
     * array-buffer payloads (type 1).
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Animates the layout's spinner toward endSpinner through layout.m, passing 0 and the layout's
     * own z and f fields. setState(None) calls it with 0 when the spinner is still away from rest.
     */
    fun animateSpinner(endSpinner: Int): ValueAnimator? {
        val layout = target as SmartRefreshLayout
        return layout.m(endSpinner, 0, layout.z, layout.f)
    }

    /**
     * Relative corner sizes are returned unchanged. Any other size is wrapped in an
     * OffsetCornerSizing whose offset is the negated stroke inset, so an inset of 2 gives an
     * offset of −2.
     */
    fun adjustCornerSize(corner: CornerSizing): CornerSizing {
        if (corner is RelativeCornerSizing) {
            return corner
        }
        val drawable = target as StrokedShapeDrawable
        val paint: Paint = StrokedShapeDrawable.SHARED_PAINT
        val offset = -drawable.getStrokeInset()
        return OffsetCornerSizing(offset, corner)
    }

    fun ensureRuntimeTarget() {
        target as u_2
    }

    fun isFullSpanItem(index: Int): Boolean {
        if (index >= 0) {
            val intervals = target as androidx.compose.foundation.lazy.layout.q0_2
            if (index < intervals.b) {
                val interval = intervals.b(index).c as androidx.compose.foundation.lazy.staggeredgrid.c_2
            }
        }
        return false
    }

    /**
     * Sets the spinner position layout.b to spinner; positive values are the header side and
     * negative values the footer side, as the PullDownToRefresh and PullUpToLoad states below
     * show. The order of steps is: an early return, updating the state while dragging, moving the
     * content, then updating the header and the footer.
     */
    fun moveSpinner(spinner: Int, isDragging: Boolean) {
        val layout = target as SmartRefreshLayout
        val footerSetting = layout.G
        val headerSetting = layout.F
        val footerTrigger = layout.p0
        val headerTrigger = layout.o0
        val kernel = layout.w0
        // A repeated position returns at once, unless the header or footer supports horizontal
        // drag; in that case the method goes on so that onHorizontalDrag still gets the new touch
        // x.
        if (layout.b == spinner) {
            val header = layout.r0
            if (header == null || !(header as BaseRefreshComponent).supportsHorizontalDrag()) {
                val footer = layout.s0
                if (footer == null || !(footer as BaseRefreshComponent).supportsHorizontalDrag()) {
                    return
                }
            }
        }
        // The previous position is kept so that later steps can still update the header or footer,
        // or reset the content, while the spinner crosses or reaches zero.
        val oldSpinner = layout.b
        layout.b = spinner
        if (isDragging) {
            val viceState = layout.y0
            if (viceState.isDragging || viceState.isOpening) {
                // A trigger below 10 is a multiple of the header height, and otherwise it is
                // pixels. With headerTrigger 1.5 and g0 100 the threshold is 150, so a spinner of
                // 160 moves to ReleaseToRefresh, unless the state is ReleaseToTwoLevel, which is
                // left as it is.
                if (spinner > (if (headerTrigger < 10.0f) layout.g0 * headerTrigger else headerTrigger)) {
                    if (layout.x0 != RefreshState.ReleaseToTwoLevel) {
                        kernel.setState(RefreshState.ReleaseToRefresh)
                    }
                } else if (-spinner > (if (footerTrigger < 10.0f) layout.i0 * footerTrigger else footerTrigger) && !layout.T) {
                    kernel.setState(RefreshState.ReleaseToLoad)
                } else if (spinner < 0 && !layout.T) {
                    kernel.setState(RefreshState.PullUpToLoad)
                } else if (spinner > 0) {
                    kernel.setState(RefreshState.PullDownToRefresh)
                }
            }
        }
        val content = layout.t0
        val translate = SpinnerMode.TRANSLATE
        if (content != null) {
            var offset: Int
            var moveContent: Boolean
            // On the header side the content follows by spinner when layout.u accepts the header
            // setting. When it does not and the spinner comes back from a negative value, the
            // content is reset to 0 once.
            if (spinner >= 0) {
                if (layout.u(headerSetting, layout.r0)) {
                    offset = spinner
                    moveContent = true
                } else if (oldSpinner >= 0) {
                    offset = 0
                    moveContent = false
                } else {
                    offset = 0
                    moveContent = true
                }
            } else {
                offset = 0
                moveContent = false
            }
            // A spinner of exactly 0 passes through both blocks, so the footer's decision
            // overrides the header's.
            if (spinner <= 0) {
                if (layout.u(footerSetting, layout.s0)) {
                    offset = spinner
                    moveContent = true
                } else if (oldSpinner > 0) {
                    offset = 0
                    moveContent = true
                }
            }
            if (moveContent) {
                layout.t0.moveSpinner(offset, layout.s, layout.t)
                // When layout.T, layout.U and layout.H are all set, a translating footer is
                // shifted by the offset, clamped so it never moves above 0.
                if (layout.T && layout.U && layout.H) {
                    val footer = layout.s0
                    if (footer != null && footer.spinnerStyle == translate && layout.t(layout.C)) {
                        layout.s0.view.translationY = Math.max(0, offset).toFloat()
                    }
                }
                val behind = SpinnerMode.FIXED_BEHIND
                val headerComponent = layout.r0
                // Here A0 and B0 are the colours that requestDrawBackground stores. The header
                // background counts when a colour is set, or when layout.D is set and the header
                // is FIXED_BEHIND; the footer works the same way with E and B0. The layout is
                // redrawn only when the moving side is in view.
                val drawHeaderBackground =
                    !((!layout.D || headerComponent == null || headerComponent.spinnerStyle != behind) && layout.A0 == 0)
                val footerComponent = layout.s0
                val drawFooterBackground =
                    !((!layout.E || footerComponent == null || footerComponent.spinnerStyle != behind) && layout.B0 == 0)
                if (drawHeaderBackground && (offset >= 0 || oldSpinner > 0) || drawFooterBackground && (offset <= 0 || oldSpinner < 0)) {
                    layout.invalidate()
                }
            }
        }
        // Runs while the spinner is on the header side or is returning from it. For example, with
        // trigger 1.0, g0 100 and an offset of 50, percent is 0.5; a max drag of 2.5 gives
        // maxDragHeight 250.
        if ((spinner >= 0 || oldSpinner > 0) && layout.r0 != null) {
            val headerOffset = Math.max(spinner, 0)
            val headerHeight = layout.g0
            val headerMaxDrag = layout.m0
            val maxDragHeight = (if (headerMaxDrag < 10.0f) headerMaxDrag * headerHeight else headerMaxDrag).toInt()
            val percent = headerOffset * 1.0f / (if (headerTrigger < 10.0f) headerTrigger * headerHeight else headerTrigger)
            if (layout.t(layout.B) || layout.x0 == RefreshState.RefreshFinish && !isDragging) {
                // Since layout.b already equals spinner, this is false only on the horizontal-drag
                // path past the early return, which skips onMoving but still reaches
                // onHorizontalDrag.
                if (oldSpinner != layout.b) {
                    if (layout.r0.spinnerStyle == translate) {
                        layout.r0.view.translationY = layout.b.toFloat()
                        // Redraws only when a header colour and its paint exist and the content is
                        // not moving with the header.
                        if (layout.A0 != 0 && layout.u0 != null && !layout.u(headerSetting, layout.r0)) {
                            layout.invalidate()
                        }
                    } else if (layout.r0.spinnerStyle.scalesView) {
                        val view = layout.r0.view
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams =
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams
                            } else {
                                SmartRefreshLayout.K0
                            }
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(layout.b - params.bottomMargin - params.topMargin, 0),
                                1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val top = params.topMargin + layout.k0
                        view.layout(leftMargin, top, view.measuredWidth + leftMargin, view.measuredHeight + top)
                    }
                    (layout.r0 as BaseRefreshComponent).onMoving(isDragging, percent, headerOffset, headerHeight, maxDragHeight)
                }
                if (isDragging && (layout.r0 as BaseRefreshComponent).supportsHorizontalDrag()) {
                    val touchX = layout.j.toInt()
                    val width = layout.width
                    // A width of 0 is replaced by 1 before dividing; a touch at 540 on a layout
                    // 1080 wide gives 0.5.
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    (layout.r0 as BaseRefreshComponent).onHorizontalDrag(percentX, touchX, width)
                }
            }
        }
        // Mirror of the header step: a spinner of −80 gives a footerOffset of 80. The footer is
        // aligned so that its bottom sits at measuredHeight plus its top margin minus l0.
        if ((spinner <= 0 || oldSpinner < 0) && layout.s0 != null) {
            val footerOffset = -Math.min(spinner, 0)
            val footerHeight = layout.i0
            val footerMaxDrag = layout.n0
            val maxDragHeight = (if (footerMaxDrag < 10.0f) footerMaxDrag * footerHeight else footerMaxDrag).toInt()
            val percent = footerOffset * 1.0f / (if (footerTrigger < 10.0f) footerTrigger * footerHeight else footerTrigger)
            if (layout.t(layout.C) || layout.x0 == RefreshState.LoadFinish && !isDragging) {
                if (oldSpinner != layout.b) {
                    if (layout.s0.spinnerStyle == translate) {
                        layout.s0.view.translationY = layout.b.toFloat()
                        if (layout.B0 != 0 && layout.u0 != null && !layout.u(footerSetting, layout.s0)) {
                            layout.invalidate()
                        }
                    } else if (layout.s0.spinnerStyle.scalesView) {
                        val view = layout.s0.view
                        val layoutParams = view.layoutParams
                        val params: ViewGroup.MarginLayoutParams =
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams
                            } else {
                                SmartRefreshLayout.K0
                            }
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, 1073741824),
                            View.MeasureSpec.makeMeasureSpec(
                                Math.max(-layout.b - params.bottomMargin - params.topMargin, 0),
                                1073741824
                            )
                        )
                        val leftMargin = params.leftMargin
                        val topMargin = params.topMargin
                        val bottom = layout.measuredHeight + topMargin - layout.l0
                        view.layout(leftMargin, bottom - view.measuredHeight, view.measuredWidth + leftMargin, bottom)
                    }
                    (layout.s0 as BaseRefreshComponent).onMoving(isDragging, percent, footerOffset, footerHeight, maxDragHeight)
                }
                if (isDragging && (layout.s0 as BaseRefreshComponent).supportsHorizontalDrag()) {
                    val touchX = layout.j.toInt()
                    val width = layout.width
                    val percentX = layout.j / (if (width == 0) 1 else width)
                    (layout.s0 as BaseRefreshComponent).onHorizontalDrag(percentX, touchX, width)
                }
            }
        }
    }

    /**
     * Kind 2 moves the pager one page forward, only when viewPager.r is set, and returns true
     * either way. Any other kind closes the view if it is a drawer whose lock mode is not 2, and
     * returns whether it did.
     */
    override fun perform(view: View): Boolean {
        when (kind) {
            2 -> {
                val pager = view as ViewPager2
                val provider = target as PageAccessibilityProvider
                val nextItem = pager.currentItem + 1
                val viewPager = provider.viewPager
                if (viewPager.r) {
                    viewPager.d(nextItem, true)
                }
                return true
            }

            else -> {
                val drawers = target as DrawerContainer
                val handled: Boolean
                if (DrawerContainer.isDrawerView(view) && drawers.getLockMode(view) != 2) {
                    drawers.closeDrawer(view)
                    handled = true
                } else {
                    handled = false
                }
                return handled
            }
        }
    }

    /**
     * The Paint is created on the first non-zero colour. A header colour goes to A0 and a footer
     * colour to B0, where moveSpinner reads them; a component that is neither of the two changes
     * no colour.
     */
    fun requestDrawBackground(component: BaseRefreshComponent, backgroundColor: Int) {
        val layout = target as SmartRefreshLayout
        if (layout.u0 == null && backgroundColor != 0) {
            layout.u0 = Paint()
        }
        if (component.equals(layout.r0)) {
            layout.A0 = backgroundColor
            return
        }
        if (component.equals(layout.s0)) {
            layout.B0 = backgroundColor
        }
    }

    /**
     * Most states change the main state through layout.w only when the current state is not
     * opening and the side is enabled through t(B) for the header or t(C) for the footer.
     * Otherwise the state is stored as the vice state, which moveSpinner reads while dragging.
     */
    fun setState(state: RefreshState) {
        val layout = target as SmartRefreshLayout
        val footerFollow = layout.H
        when (state) {
            RefreshState.None -> {
                val current = layout.x0
                val none = RefreshState.None
                // With the spinner at rest, a state other than None is set to None. With the
                // spinner away from rest it is animated back to 0, and None at rest does nothing.
                if (current != none && layout.b == 0) {
                    layout.w(none)
                } else if (layout.b != 0) {
                    animateSpinner(0)
                }
            }

            RefreshState.PullDownToRefresh -> {
                if (!layout.x0.isOpening && layout.t(layout.B)) {
                    layout.w(RefreshState.PullDownToRefresh)
                } else {
                    layout.setViceState(RefreshState.PullDownToRefresh)
                }
            }

            RefreshState.PullUpToLoad -> {
                if (layout.t(layout.C)) {
                    val current = layout.x0
                    // The footer states additionally need a state that is not finishing, and not
                    // all three of T, H and U set.
                    if (!current.isOpening && !current.isFinishing && (!layout.T || !footerFollow || !layout.U)) {
                        layout.w(RefreshState.PullUpToLoad)
                        return
                    }
                }
                layout.setViceState(RefreshState.PullUpToLoad)
            }

            RefreshState.PullDownCanceled -> {
                if (!layout.x0.isOpening && layout.t(layout.B)) {
                    layout.w(RefreshState.PullDownCanceled)
                    // A cancel is a passing state: the recursive call either settles on None or
                    // animates the spinner home.
                    setState(RefreshState.None)
                } else {
                    layout.setViceState(RefreshState.PullDownCanceled)
                }
            }

            RefreshState.PullUpCanceled -> {
                if (layout.t(layout.C) && !layout.x0.isOpening && (!layout.T || !footerFollow || !layout.U)) {
                    layout.w(RefreshState.PullUpCanceled)
                    setState(RefreshState.None)
                } else {
                    layout.setViceState(RefreshState.PullUpCanceled)
                }
            }

            RefreshState.ReleaseToRefresh -> {
                if (!layout.x0.isOpening && layout.t(layout.B)) {
                    layout.w(RefreshState.ReleaseToRefresh)
                } else {
                    layout.setViceState(RefreshState.ReleaseToRefresh)
                }
            }

            RefreshState.ReleaseToLoad -> {
                if (layout.t(layout.C)) {
                    val current = layout.x0
                    if (!current.isOpening && !current.isFinishing && (!layout.T || !footerFollow || !layout.U)) {
                        layout.w(RefreshState.ReleaseToLoad)
                        return
                    }
                }
                layout.setViceState(RefreshState.ReleaseToLoad)
            }

            RefreshState.ReleaseToTwoLevel -> {
                if (!layout.x0.isOpening && layout.t(layout.B)) {
                    layout.w(RefreshState.ReleaseToTwoLevel)
                } else {
                    layout.setViceState(RefreshState.ReleaseToTwoLevel)
                }
            }

            RefreshState.RefreshReleased -> {
                if (!layout.x0.isOpening && layout.t(layout.B)) {
                    layout.w(RefreshState.RefreshReleased)
                } else {
                    layout.setViceState(RefreshState.RefreshReleased)
                }
            }

            RefreshState.LoadReleased -> {
                if (!layout.x0.isOpening && layout.t(layout.C)) {
                    layout.w(RefreshState.LoadReleased)
                } else {
                    layout.setViceState(RefreshState.LoadReleased)
                }
            }

            // Refreshing and Loading are passed to the layout's own setters with true, and every
            // state not listed goes straight to layout.w.
            RefreshState.Refreshing -> layout.setStateRefreshing(true)

            RefreshState.Loading -> layout.setStateLoading(true)

            else -> layout.w(state)
        }
    }

    /**
     * An I/O failure is reported with code 30000 and the exception message.
     */
    override fun uc(qtm_2: qtm_2, iOException: IOException) {
        RangeDownloader.notifyError(target as RangeDownloader, 30000, iOException.message)
    }

    /**
     * A null response is reported with code 30002. When response.vv() is false, phb() and rw() are
     * passed to notifyError.
     */
    override fun uc(qtm_2: qtm_2, response: whk?) {
        if (response != null) {
            val downloader = target as RangeDownloader
            var inputStream: InputStream? = null
            var body: mz? = null
            try {
                downloader.successful = response.vv()
                if (!downloader.successful) {
                    RangeDownloader.notifyError(downloader, response.phb(), response.rw())
                } else {
                    body = response.dd()
                    if (downloader.successful && body != null) {
                        // The total counts from the start of the file: a startOffset of 1,000 and
                        // a uc() of 4,000 give 5,000.
                        downloader.totalLength = body.uc() + downloader.startOffset
                        inputStream = body.phb()
                    }
                    if (inputStream != null) {
                        val bufferSize = android.support.v4.media.session.a_2.h
                        val buffer = ByteArray(bufferSize)
                        var position = downloader.startOffset
                        downloader.tracker.esy()
                        var received = 0L
                        var buffered = 0
                        // Reads keep filling the buffer until a flush. With a buffer of 8192 and a
                        // body of 20,000 bytes, the flushes come at 8192, 16384 and 20000 received
                        // bytes.
                        while (true) {
                            val read = inputStream.read(buffer, buffered, bufferSize - buffered)
                            if (read == -1) {
                                // An end of stream with data still buffered first falls through to
                                // the flush; the next read returns −1 again with an empty buffer
                                // and ends the loop.
                                if (buffered == 0) {
                                    break
                                }
                            } else {
                                buffered += read
                                received += read.toLong()
                            }
                            // flush once the buffer is full, the whole body has arrived or the stream has ended
                            if (read == -1 || received % bufferSize == 0L || received == downloader.totalLength - downloader.startOffset) {
                                // Writes at the tracked file position while holding the lock,
                                // which notify requires. In streaming mode a waiter is woken once
                                // startOffset plus received reaches waitThreshold, and a threshold
                                // of −1 turns this off.
                                synchronized(downloader.lock) {
                                    val file = downloader.file
                                    val seekPosition = position
                                    downloader.tracker.vt()
                                    file.seek(seekPosition.toLong())
                                    file.write(buffer, 0, buffered)
                                    if (downloader.streaming && downloader.waitThreshold > -1L) {
                                        if (downloader.startOffset + received >= downloader.waitThreshold) {
                                            (downloader.lock as Object).notify()
                                        }
                                    }
                                    position += buffered.toLong()
                                    buffered = 0
                                }
                            }
                        }
                    } else {
                        RangeDownloader.notifyError(downloader, 30003, "input_stream is empty")
                    }
                }
            } catch (e: Throwable) {
                // Any throwable from reading or writing is reported with code 30001.
                RangeDownloader.notifyError(downloader, 30001, e.message)
            } finally {
                try {
                    inputStream?.close()
                    body?.close()
                    response.close()
                    // Completion is reported only when the cache file's length equals totalLength.
                    // Failures while closing are ignored.
                    if (downloader.successful && downloader.cacheFile.length() == downloader.totalLength) {
                        RangeDownloader.notifyComplete(downloader)
                    }
                } catch (e: Throwable) {
                }
            }
            return
        }
        RangeDownloader.notifyError(target as RangeDownloader, 30002, "response is empty")
    }

    /**
     * Each port is wrapped in a SignViewModel that delegates to its boundary interface. With
     * payload support, type 0 becomes a string message, type 1 an array buffer, and any other type
     * null, which drops the message. Without payload support, getData is used.
     */
    override fun onPostMessage(
        webView: WebView?,
        invocationHandler: InvocationHandler?,
        uri: Uri?,
        z: Boolean,
        replyProxyHandler: InvocationHandler?
    ) {
        val boundaryMessage = BoundaryCaster.cast(
            WebMessageBoundaryInterface::class.java,
            invocationHandler
        ) as WebMessageBoundaryInterface
        val items = boundaryMessage.getPorts()
        val arrayOfNulls: Array<MessagePort?> = arrayOfNulls(items.size)
        for (i in items.indices) {
            val portSupportHandler: InvocationHandler = items[i]
            val port = SignViewModel()
            port.delegate = BoundaryCaster.cast(
                WebMessagePortBoundaryInterface::class.java,
                portSupportHandler
            ) as WebMessagePortBoundaryInterface
            arrayOfNulls[i] = port
        }
        val messagePayload: WebMessageData?
        if (WebFeatures.MESSAGE_PAYLOAD.isSupported()) {
            val webMessagePayloadBoundaryInterface = BoundaryCaster.cast(
                WebMessagePayloadBoundaryInterface::class.java,
                boundaryMessage.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            val type = webMessagePayloadBoundaryInterface.getType()
            if (type != 0) {
                if (type != 1) {
                    messagePayload = null
                } else {
                    messagePayload = WebMessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer(), arrayOfNulls)
                }
            } else {
                messagePayload = WebMessageData(webMessagePayloadBoundaryInterface.getAsString(), arrayOfNulls)
            }
        } else {
            messagePayload = WebMessageData(boundaryMessage.getData(), arrayOfNulls)
        }
        if (messagePayload != null) {
            val replyBoundary: IsomorphicObjectBoundaryInterface = BoundaryCaster.cast(
                JsReplyProxyBoundaryInterface::class.java,
                replyProxyHandler
            ) as JsReplyProxyBoundaryInterface
            // The reply proxy comes from getOrCreatePeer with a ReplyProxyFactory and is passed to
            // the handler with the message.
            val peer = replyBoundary.getOrCreatePeer(ReplyProxyFactory(replyBoundary, 0)) as ReplyProxy
            (target as WebMessageHandler).onPostMessage(webView, messagePayload, uri, z, peer)
        }
    }

    /**
     * The video events onVideoEnd, onVideoMute, onVideoPause, onVideoPlay and onVideoUnmute are
     * each forwarded to the adapter's adCallback under the matching name.
     */
    override fun onVideoEnd() {
        (target as VideoAdBridge).adCallback.onVideoComplete()
    }

    override fun onVideoMute() {
        (target as VideoAdBridge).adCallback.onVideoMute()
    }

    override fun onVideoPause() {
        (target as VideoAdBridge).adCallback.onVideoPause()
    }

    override fun onVideoPlay() {
        (target as VideoAdBridge).adCallback.onVideoPlay()
    }

    override fun onVideoUnmute() {
        (target as VideoAdBridge).adCallback.onVideoUnmute()
    }

    override fun applyTypeface(typeface: Typeface?) {
        val helper = target as TitleTextHelper
        // Recalculates only when updateTypeface reports a change, passing false.
        if (helper.updateTypeface(typeface)) {
            helper.recalculate(false)
        }
    }

    /**
     * Kind 16 reports to the app-open bridge and every other kind to the native bridge; nothing
     * happens when the callback is null.
     */
    override fun onAdClicked() {
        when (kind) {
            16 -> {
                val adCallback = (target as AppOpenAdBridge).adCallback
                adCallback?.reportAdClicked()
            }

            else -> {
                val adCallback = (target as NativeAdBridge).adCallback
                adCallback?.reportAdClicked()
            }
        }
    }

    /**
     * Only kind 16 reports a dismissal; the native bridge ignores it.
     */
    override fun onAdDismissed() {
        when (kind) {
            16 -> {
                val adCallback = (target as AppOpenAdBridge).adCallback
                adCallback?.onAdClosed()
            }

            else -> return
        }
    }

    override fun onAdShowed() {
        when (kind) {
            16 -> {
                val appOpenAd = target as AppOpenAdBridge
                val adCallback = appOpenAd.adCallback
                if (adCallback != null) {
                    // Reports the opening before the impression.
                    adCallback.onAdOpened()
                    appOpenAd.adCallback.reportAdImpression()
                }
            }

            else -> {
                val adCallback = (target as NativeAdBridge).adCallback
                adCallback?.reportAdImpression()
            }
        }
    }

    /**
     * Each interstitial callback below reads the callback through VungleInterstitialAdapter.k and
     * forwards only when it is non-null.
     */
    override fun onAdClicked(baseAd: BaseAd) {
        val vungleInterstitialAdapter = target as VungleInterstitialAdapter
        val mediationInterstitialAdCallback =
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)
        mediationInterstitialAdCallback?.onAdClicked(vungleInterstitialAdapter)
    }

    override fun onAdEnd(baseAd: BaseAd) {
        val vungleInterstitialAdapter = target as VungleInterstitialAdapter
        val mediationAdCallback =
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)
        mediationAdCallback?.onAdClosed(vungleInterstitialAdapter)
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, vungleError: VungleError) {
        // The error is converted and logged at warning level before it is forwarded.
        val adError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val vungleInterstitialAdapter = target as VungleInterstitialAdapter
        val mediationInterstitialAdCallback =
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)
        mediationInterstitialAdCallback?.onAdFailedToLoad(vungleInterstitialAdapter, adError)
    }

    /**
     * Only logs; nothing is forwarded.
     */
    override fun onAdFailedToPlay(baseAd: BaseAd, vungleError: VungleError) {
        val adError = VungleMediationAdapter.getAdError(vungleError)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(baseAd: BaseAd) {
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val vungleInterstitialAdapter = target as VungleInterstitialAdapter
        val mediationInterstitialAdCallback =
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)
        mediationInterstitialAdCallback?.onAdLeftApplication(vungleInterstitialAdapter)
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        val vungleInterstitialAdapter = target as VungleInterstitialAdapter
        val mediationInterstitialAdCallback =
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)
        mediationInterstitialAdCallback?.onAdLoaded(vungleInterstitialAdapter)
    }

    override fun onAdStart(baseAd: BaseAd) {
        val vungleInterstitialAdapter = target as VungleInterstitialAdapter
        val mediationInterstitialAdCallback =
            VungleInterstitialAdapter.k(vungleInterstitialAdapter)
        mediationInterstitialAdCallback?.onAdOpened(vungleInterstitialAdapter)
    }

    companion object {
        private fun buildSegments(
            dampingRatio: Float,
            stiffness: Float,
            vector: androidx.compose.animation.core.o_2
        ): Array<H_2> {
            // One H_2 per vector.b() entry, each with the same damping ratio and stiffness; a
            // vector with b() 2 gives two entries.
            return Array(vector.b()) {
                H_2(dampingRatio, stiffness, vector.a(it))
            }
        }

        /**
         * Reads the item list from f.value inside a finally that restores the previous snapshot,
         * even if the read throws, and then builds the item through p.a with i, value.j, d and a
         * LazyItemContent.
         */
        @JvmStatic
        fun createLazyItem(dispatcher: CallbackDispatcherLibraryCases, i: Int): a0_2 {
            val itemProvider = dispatcher.target as z_2
            // reads the item list without registering a snapshot read observer
            val current = androidx.compose.runtime.snapshots.j.a()
            val readObserver = current?.e()
            val previous = androidx.compose.runtime.snapshots.j.b(current)
            val value: s_2
            try {
                value = itemProvider.f.value as s_2
            } finally {
                androidx.compose.runtime.snapshots.j.e(current, previous, readObserver)
            }
            return itemProvider.p.a(i, value.j, itemProvider.d, LazyItemContent(i, value))
        }
    }
}
