package dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.calvotia.common.databinding.LayoutLoadingPorgressBinding
import com.calvotia.common.view.BaseDialogFragment
import com.calvotia.common.view.DialogWindowConfig

/** The progress dialog a BaseActivityV2 page shows while it works; it cannot be cancelled. */
class LoadingDialog : BaseDialogFragment<LayoutLoadingPorgressBinding>() {

    override val dialogConfig = DialogWindowConfig(cancelable = false, canceledOnTouchOutside = false)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LayoutLoadingPorgressBinding.inflate(inflater, container, false)

    /** Shows unless the manager has saved its state (a commit would throw then). */
    fun showSafely(fragmentManager: FragmentManager, tag: String) {
        if (!fragmentManager.isStateSaved) show(fragmentManager, tag)
    }
}
