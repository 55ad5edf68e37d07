/*
 * Drives a title bar layout holding a back icon, a title and an optional right action icon, either
 * through individual setters or all at once through applyConfig. The visibility chosen for each
 * icon is kept in nullable fields, so that a later setBackIcon or setRightIcon call reuses it and
 * shows the icon when none was ever chosen. One tint is spread across the back, right and unlock
 * patch icons. The unlock patch menu binding is supplied from outside and is only tinted or hidden
 * here. applyInsetsListener adds the status bar height to the top padding recorded on its first
 * call, and requests insets immediately or on first attach.
 */
package com.calvotia.read.ui.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.calvotia.read.R
import com.calvotia.read.databinding.LayoutTitleBarBinding
import com.calvotia.read.databinding.LayoutUnlockPatchMenuBinding
import com.calvotia.read.ui.activity.TitleBarCallback

/**
 * 自定义标题栏
 * 目前只支持单个title + 最多一个操作icon
 * ```
 * <com.calvotia.read.ui.common.widget.TitleBar
 *     android:id="@+id/titleBar"
 *     android:layout_width="match_parent"
 *     android:layout_height="wrap_content" />
 * ```
 */
class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout;
     * property initializers run before the init block below, so binding already exists when init
     * calls setTitle.
     */
    val binding = LayoutTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    private var title: CharSequence? = null
    private var iconTint: Int? = null
    /**
     * Null means no visibility has been chosen yet, which setBackIcon treats as visible.
     */
    private var backIconVisible: Boolean? = null
    /**
     * Null means no visibility has been chosen yet, which setRightIcon treats as visible.
     */
    private var rightIconVisible: Boolean? = null
    private var unlockPatchTint: Int? = null
    private var unlockPatchMenu: LayoutUnlockPatchMenuBinding? = null
    /**
     * Top padding captured on the first applyInsetsListener call and reused afterwards, so the
     * status bar height is not stacked: with padding 8 and a 24px bar, a second call would
     * otherwise read 32 as its base and produce 56 instead of 32.
     */
    private var insetBaseTop: Int? = null

    /**
     * 标题栏交互回调
     */
    var callback: TitleBarCallback? = null

    /** Back icon visibility as last set by setBackIconVisible, or null. */
    val backVisible: Boolean? get() = backIconVisible

    /**
     * Changes only the view, not backIconVisible, so a later setBackIcon falls back to the
     * previously stored choice.
     */
    fun setBackVisible(visible: Boolean) = setBackIconEnabled(visible)

    /** Unlock patch menu, inflated by the screen that shows it, and the state it is drawn with. */
    var unlockPatchBinding: LayoutUnlockPatchMenuBinding?
        get() = unlockPatchMenu
        set(value) { unlockPatchMenu = value }
    /**
     * Also written by setUnlockPatchIconTint, so it holds the most recent tint even when no menu
     * is bound.
     */
    var unlockPatchTintColor: Int?
        get() = unlockPatchTint
        set(value) { unlockPatchTint = value }
    var unlockPatchIconRes: Int? = null
    var unlockPatchText: CharSequence? = null
    var unlockPatchClickListener: OnClickListener? = null

    /**
     * An XML titleBar_title that is missing or empty leaves the layout's own title text; recycle
     * releases the TypedArray once it has been read.
     */
    init {
        attrs?.let {
            with(context.obtainStyledAttributes(it, R.styleable.TitleBar, 0, 0)) {
                getText(R.styleable.TitleBar_titleBar_title)?.let { text ->
                    if (text.isNotEmpty()) {
                        setTitle(text)
                    }
                }
                recycle()
            }
        }
    }

    /**
     * 设置标题文案
     */
    fun setTitle(@StringRes resId: Int) {
        binding.tvTitle.setText(resId)
    }

    /**
     * 设置标题文案
     */
    fun setTitle(title: CharSequence) {
        binding.tvTitle.text = title
    }

    /**
     * 设置标题文案颜色
     */
    fun setTitleTextColor(color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setTitleTextColorRes(@ColorRes resId: Int) {
        binding.tvTitle.setTextColor(context.getColor(resId))
    }

    /**
     * 设置返回按钮显示
     */
    fun setBackIconVisible(visible: Boolean) {
        // Stored before being applied so that setBackIcon later keeps this choice instead of
        // forcing the icon visible.
        backIconVisible = visible
        setBackIconEnabled(visible)
    }

    /**
     * 设置右侧操作按钮显示，前提:需要有右侧操作按钮
     */
    fun setRightIconVisible(visible: Boolean) {
        rightIconVisible = visible
        setRightIconEnabled(visible)
    }

    /**
     * icon 的着色
     */
    private fun setIconTint(@ColorInt tint: Int) {
        // The unlock patch icon is tinted only when its menu is bound, but the tint is remembered
        // either way.
        setBackIconTint(tint)
        setRightIconTint(tint)
        setUnlockPatchIconTint(tint)
    }

    fun setIconTintRes(@ColorRes color: Int) {
        setIconTint(context.getColor(color))
    }

    fun setBackIconTint(@ColorInt tint: Int) {
        binding.ivBack.imageTintList = ColorStateList.valueOf(tint)
    }

    fun setBackIconTintRes(@ColorRes tint: Int) {
        setBackIconTint(context.getColor(tint))
    }

    fun setRightIconTint(@ColorInt tint: Int) {
        binding.ivRightIcon.imageTintList = ColorStateList.valueOf(tint)
    }

    fun setRightIconTintRes(@ColorRes tint: Int) {
        setRightIconTint(context.getColor(tint))
    }

    /**
     * 设置右侧操作按钮图标
     * @param iconRes 0 = 隐藏按钮
     */
    fun setRightIcon(
        @DrawableRes iconRes: Int,
        listener: OnClickListener?,
    ) {
        // A resource id of 0 hides the icon and drops its listener, returning before
        // setImageResource is reached.
        if (iconRes == 0) {
            setRightIconEnabled(false)
            binding.ivRightIcon.setOnClickListener(null)
            return
        }
        binding.ivRightIcon.setImageResource(iconRes)
        // If setRightIconVisible(false) was called earlier, the icon stays hidden even though its
        // image and listener are set.
        setRightIconEnabled(rightIconVisible ?: true)
        binding.ivRightIcon.setOnClickListener(listener)
    }

    /**
     * 设置顶部内边距
     */
    fun setTopInset(extraInset: Int) {
        // The top padding is replaced, not added to, and setPadding is skipped when the value
        // already matches.
        if (paddingTop != extraInset) {
            updatePadding(
                top = extraInset
            )
        }
    }

    /**
     * 设置返回按钮点击监听
     */
    fun setBackIcon(listener: OnClickListener?) {
        setBackIconEnabled(backIconVisible ?: true)
        binding.ivBack.setOnClickListener(listener)
    }

    /**
     * update [binding.ivBack]
     */
    fun setBackIconEnabled(enabled: Boolean) {
        // INVISIBLE, unlike GONE, keeps the icon's space in the layout while hiding it.
        binding.ivBack.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.ivBack.isClickable = enabled
        binding.ivBack.isEnabled = enabled
    }

    fun setRightIconEnabled(enabled: Boolean) {
        binding.ivRightIcon.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        binding.ivRightIcon.isClickable = enabled
        binding.ivRightIcon.isEnabled = enabled
    }

    fun setUnlockPatchIconTint(tint: Int) {
        this.unlockPatchTint = tint
        // Safe calls make this a no-op on the view when no unlock patch menu has been bound.
        unlockPatchMenu?.ivUnlockPatch?.imageTintList = ColorStateList.valueOf(tint)
    }

    fun applyInsetsListener() {
        val initialLeft = paddingLeft
        // The elvis branch records the current top padding only once; every later call reads the
        // cached base.
        val initialTop = insetBaseTop ?: paddingTop.also { insetBaseTop = it }
        val initialRight = paddingRight
        val initialBottom = paddingBottom
        // 在初始内边距基础上叠加状态栏高度
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Padding is built from the captured values, not the current ones, so repeated inset
            // dispatches give the same result.
            v.setPadding(initialLeft, initialTop + statusBarTop, initialRight, initialBottom)
            // The insets are returned unconsumed, so other views can still receive them.
            insets
        }
        // An attached view can request insets right away; otherwise the request waits until the
        // view is first attached.
        if (isAttachedToWindow) {
            ViewCompat.requestApplyInsets(this)
            return
        }
        addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing itself limits this listener to the first attach only.
                    v.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(v)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            }
        )
    }

    /**
     * Fields are applied in order, so titleText overrides titleRes and titleTextColor overrides
     * titleTextColorRes; the Config defaults set black text and icon tint unless they are passed
     * as null.
     */
    fun applyConfig(config: Config) {
        config.titleRes?.also {
            setTitle(it)
        }
        config.titleText?.also {
            setTitle(it)
        }
        config.titleTextColorRes?.also {
            setTitleTextColorRes(it)
        }
        config.titleTextColor?.also {
            setTitleTextColor(it)
        }
        val backIconConfig = config.backIcon
        // IconConfig defaults to visible = false, so a default Config hides the back icon and
        // clears its listener.
        setBackIconVisible(backIconConfig.visible)
        if (!backIconConfig.visible) {
            binding.ivBack.setOnClickListener(null)
        } else {
            backIconConfig.resId?.also {
                binding.ivBack.setImageResource(it)
            }
            binding.ivBack.setOnClickListener(backIconConfig.onClick)
        }

        val rightIconConfig = config.rightIcon
        val rightIconRes = rightIconConfig.resId
        // The icon is shown only when it is visible and has a resource, so visible = true with a
        // null resId still hides it; inside the else branch rightIconRes cannot be null.
        val rightIconShown = rightIconConfig.visible && rightIconRes != null
        setRightIconVisible(rightIconShown)
        if (!rightIconShown) {
            binding.ivRightIcon.setOnClickListener(null)
        } else {
            binding.ivRightIcon.setImageResource(rightIconRes!!)
            binding.ivRightIcon.setOnClickListener(rightIconConfig.onClick)
        }

        // Applied after iconTintRes, so an explicit iconTint wins when both are given.
        if (config.iconTintRes != null) {
            setIconTintRes(config.iconTintRes)
        }
        if (config.iconTint != null) {
            setIconTint(config.iconTint)
        }
        // A non-null systemBarTopInset installs the status bar padding listener.
        if (config.systemBarTopInset != null) {
            applyInsetsListener()
        }
        // Hides the unlock patch menu when one has been bound.
        unlockPatchMenu?.root?.visibility = View.GONE
    }

    /**
     * TitleBar 配置
     */
    data class Config(

        @StringRes
        val titleRes: Int? = null,

        val titleText: CharSequence? = null,

        @ColorRes
        val titleTextColorRes: Int? = R.color.colorBlack,

        @ColorInt
        val titleTextColor: Int? = null,

        /**
         * 后退箭头配置
         */
        val backIcon: IconConfig = IconConfig(),

        /**
         * 操作按钮配置
         */
        val rightIcon: IconConfig = IconConfig(),

        @ColorRes
        val iconTintRes: Int? = R.color.colorBlack,

        @ColorInt
        val iconTint: Int? = null,

        val systemBarTopInset: SystemBarTopInsetConfig? = null,

        val unlockPatch: Any? = null,
    )

    /** [TitleBar] 处理系统界面的微调 */
    data class SystemBarTopInsetConfig(
        /** 额外应用的顶部 inset 量 */
        val extraInset: Int = 0,
    )

    /** TitleBar icons 配置 */
    data class IconConfig(
        @DrawableRes
        val resId: Int? = null,
        val visible: Boolean = false,
        val onClick: OnClickListener? = null,
    )
}
