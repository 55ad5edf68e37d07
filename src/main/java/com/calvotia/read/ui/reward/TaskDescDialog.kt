/*
 * Shows a dialog whose close icon dismisses it and whose ivBg image is loaded from ic_task_list_bg
 * by Glide once initializeViews runs.
 */
package com.calvotia.read.ui.reward

import android.content.Context
import com.bumptech.glide.Glide
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogTaskDesBinding

class TaskDescDialog(context: Context) : CustomKDialog<DialogTaskDesBinding>(context) {


    override fun initializeViews() {
        super.initializeViews()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Glide.with(view) ties this load to that view's lifecycle.
        Glide.with(binding.ivBg)
            .load(R.drawable.ic_task_list_bg)
            .into(binding.ivBg)

    }
}
