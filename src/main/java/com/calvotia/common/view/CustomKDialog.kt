/*
 * Abstract dialog base that inflates the subclass's binding by reflection in onCreate and sets it
 * as the content view. It then sizes and places the window from screen-width ratios and a gravity,
 * and only after that calls initializeViews and initializeData.
 */
package com.calvotia.common.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class CustomKDialog<T : ViewBinding> constructor(
    context: Context,
    var scaleWidth: Float = 0.8F,
    var scaleHeight: Float = 0F,
    var gravity: Int = Gravity.CENTER
) : Dialog(context, R.style.CustomDialogTheme) {

    var sizeWidth = 0
    var sizeHeight = 0

    init {
        context.resources.displayMetrics.let {
            sizeWidth = it.widthPixels
            sizeHeight = it.widthPixels
        }
    }

    var views: View? = null
    private var _binding: T? = null
    /**
     * Throws until onCreate has run, which first happens when the dialog is shown or created.
     */
    val binding get() = _binding!!

    open fun initializeViews() {}
    open fun initializeData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding class is the subclass's first type argument; its static inflate() is called reflectively
        val type = (javaClass.genericSuperclass as ParameterizedType?)?.actualTypeArguments?.get(0)
        val method = (type as Class<*>).getMethod("inflate", LayoutInflater::class.java)
        _binding = method.invoke(null, layoutInflater) as T
        setContentView(binding.root)
        val window = window!!
        val attrs = window.attributes
        attrs.apply {
            // With the default 0.8 on a 1080-pixel-wide screen, this gives 864 pixels.
            width = (sizeWidth * scaleWidth).toInt()
            // A scaleHeight of 0 keeps the window's existing height.
            if (scaleHeight != 0f) {
                // The height is scaled from the screen width too
                height = (sizeWidth * scaleHeight).toInt()
            }
            gravity = this@CustomKDialog.gravity
            // BOTTOM and CENTER get their own window animations, and other gravities keep the
            // theme's.
            if (gravity == Gravity.BOTTOM) {
                windowAnimations = R.style.bottomInAndOutWindowAnimationStyle
            } else if (gravity == Gravity.CENTER) {
                windowAnimations = R.style.windowAnimationStyle
            }
        }
        window.attributes = attrs
        initializeViews()
        initializeData()
    }
}
