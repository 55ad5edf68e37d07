/*
 * Shows a task description dialog with a close button and a Glide-loaded background image.
 */
package com.calvotia.read.ui.reward

import com.bumptech.glide.Glide
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.databinding.DialogTaskDesBinding
import androidx.fragment.app.FragmentActivity

class RewardsDescDialog(
    context: FragmentActivity
) : CustomKDialog<DialogTaskDesBinding>(context) {

    override fun initializeViews() {
        super.initializeViews()
        binding.ivClose.setOnClickListener { onCloseClick() }
        // Glide.with(view) ties the request to the lifecycle of the host holding ivBg, and the
        // fixed integer is loaded into it.
        Glide.with(binding.ivBg).load(2131755368)
            .into(binding.ivBg)
    }

    private fun onCloseClick() {
        dismiss()
    }
}
