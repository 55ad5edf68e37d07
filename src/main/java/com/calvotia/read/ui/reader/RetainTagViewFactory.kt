/*
 * Builds one tag view per call for the end page's tag row, with its background style and text
 * colour chosen by dark mode.
 */
package com.calvotia.read.ui.reader

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.compose.material3.J5_2
import com.calvotia.read.R
import com.calvotia.read.databinding.AdapterRetainBookTagBinding

/** 创建推荐书籍的标签视图，按深色模式切换背景与文字颜色 */
class RetainTagViewFactory(val isDarkMode: Boolean) : (Context, String) -> View {

    override fun invoke(context: Context, tag: String): View {
        // Inflating with a null parent leaves the layout root's XML layout params unapplied.
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_retain_book_tag, null)
        val binding = AdapterRetainBookTagBinding.bind(view)
        binding.tvTag.text = tag
        android.support.v4.media.session.a_2.a0(binding.tvTag, J5_2(isDarkMode, 4))
        binding.tvTag.setTextColor(
            Color.parseColor(if (isDarkMode) "#B790EC" else "#7620EC")
        )
        return view
    }
}
