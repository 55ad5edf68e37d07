package startup

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.android.billingclient.api.X_2
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.databinding.DialogVersionUpdateBinding
import com.calvotia.read.ui.StartActivity

/** The old splash's update dialog: the new version and what it brings; update opens the store, and a forced update has no cancel. */
class ReaderSettingsCallback(
    context: Context,
    private val activity: StartActivity,
    private val desc: String?,
    private val version: String?,
    private val force: Boolean
) : CustomKDialog<DialogVersionUpdateBinding>(context) {

    override fun initializeViews() {
        super.initializeViews()
        if (!TextUtils.isEmpty(desc)) binding.tvDes.text = desc
        if (!TextUtils.isEmpty(version)) binding.tvVersion.text = "V$version"
        if (force) {
            binding.tvCancel.visibility = View.GONE
        } else {
            binding.tvCancel.setOnClickListener { dismiss() }
        }
        binding.tvConfirm.setOnClickListener { X_2.z(activity) }
    }
}
