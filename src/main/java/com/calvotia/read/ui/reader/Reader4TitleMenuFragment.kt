/*
 * Runs the reader's top title bar, showing the book title, a back button and a bulk-unlock button,
 * all driven by the ReaderViewModel it shares with the host activity. initializeViews wires the
 * clicks and starts collectors that run while the fragment is at least STARTED, so the title and
 * back button follow bookDetailsState and chapterListState. initUnlockPatchVis sets the unlock
 * button's visibility from the book's batch-unlock flag and the user's read-pass status, and it
 * reruns when book details arrive and when user info changes. initializeData colors the bar to
 * match the reading page background.
 */
package com.calvotia.read.ui.reader

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvotia.common.view.BaseKActivity
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentReaderTitleMenuBinding
import com.calvotia.read.model.db.ReadConfigManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.track.KikiChannelManager
import com.calvotia.read.track.event.BulkUnlockEvent
import dagger.hilt.android.AndroidEntryPoint
import extensions.radius
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class Reader4TitleMenuFragment :
    Hilt_Reader4TitleMenuFragment<FragmentReaderTitleMenuBinding>() {

    /**
     * Scoped to the activity, so batchUnlockState and the unlock dialog request set here reach the
     * same ViewModel the reader screen uses.
     */
    private val readerViewModel: ReaderViewModel by activityViewModels()

    override fun initializeViews() {
        super.initializeViews()
        binding.llTop.radius(13)
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        binding.ildPatch.root.setOnClickListener {
            onUnlockPatchClick(it)
        }
        // A change in user info, such as gaining a read pass, re-checks whether the unlock button
        // should show.
        UserInfoManager.getInstance().userInfoBeanData.observe(this) {
            onUserInfoChanged(it as UserInfoBean?)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Collectors are cancelled below STARTED and relaunched on return, so each restart
            // re-reads the current state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    readerViewModel.bookDetailsState.collect {
                        // INVISIBLE rather than GONE keeps the title's space in the layout while
                        // details are null.
                        val vis = if (it != null) View.VISIBLE else View.INVISIBLE
                        binding.tvTitle.visibility = vis
                        if (it != null) {
                            binding.tvTitle.text = it.title
                        }
                    }
                }
                launch {
                    readerViewModel.chapterListState.collect {
                        // The back button only appears once at least one chapter is loaded.
                        binding.ivBack.visibility =
                            if (it.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    }
                }
                launch {
                    readerViewModel.bookDetailsState.collect {
                        if (it != null) {
                            // Once the button is VISIBLE, later details emissions skip the
                            // recheck, and only onUserInfoChanged can hide it again.
                            if (binding.ildPatch.root.visibility != View.VISIBLE) {
                                initUnlockPatchVis()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initializeData() {
        super.initializeData()
        val context = requireContext()
        // Colors and icons follow the current reading page background; other values leave the defaults
        when (ReadConfigManager.getInstance().pageBg) {
            0 -> {
                binding.llTop.setBackgroundColor(context.getColor(R.color.classical_bg0))
                binding.ivBack.setImageResource(R.mipmap.icon_back)
                binding.tvTitle.setTextColor(context.getColor(R.color.standard_100))
                binding.ildPatch.ivUnlockPatch.setImageResource(R.mipmap.icon_title_patch)
            }

            1 -> {
                binding.llTop.setBackgroundColor(context.getColor(R.color.classical_1))
                binding.ivBack.setImageResource(R.mipmap.icon_back)
                binding.tvTitle.setTextColor(context.getColor(R.color.standard_100))
                binding.ildPatch.ivUnlockPatch.setImageResource(R.mipmap.icon_title_patch)
            }

            2 -> {
                binding.llTop.setBackgroundColor(context.getColor(R.color.classical_2))
                binding.ivBack.setImageResource(R.mipmap.icon_back)
                binding.tvTitle.setTextColor(context.getColor(R.color.standard_100))
                binding.ildPatch.ivUnlockPatch.setImageResource(R.mipmap.icon_title_patch)
            }

            3 -> {
                binding.llTop.setBackgroundColor(context.getColor(R.color.standard_100))
                binding.ivBack.setImageResource(R.mipmap.icon_back_bg3)
                binding.tvTitle.setTextColor(context.getColor(R.color.title_text_bg_3))
                binding.ildPatch.ivUnlockPatch.setImageResource(R.mipmap.icon_title_patch_bg3)
            }
        }
    }

    /**
     * Assumes the host is a BaseKActivity, because any other activity makes this cast throw.
     */
    fun onBackClick(view: View) {
        (activity as BaseKActivity<*>).onBackPressed()
    }

    fun onUnlockPatchClick(view: View) {
        // Flips the shared flag on each tap, so two taps return it to its starting value.
        readerViewModel.batchUnlockState.value = !readerViewModel.batchUnlockState.value
        // The source and position are set before the dialog is requested, tagging this title menu
        // as the entry point.
        KikiChannelManager.source = "chapter_setting_chapter_bulkunlock"
        val pos = BulkUnlockEvent.Position.ReadTitleMenu
        readerViewModel.showUnlockBatchDialog(pos)
    }

    internal fun initUnlockPatchVis() {
        // Does nothing while details are null, which leaves the current visibility in place.
        readerViewModel.bookDetailsState.value?.let { bookDetailsBean ->
            val vis = if (bookDetailsBean.isBatchUnlockEnabled == 1 && !UserInfoManager.getInstance().isReadPass) View.VISIBLE else View.GONE
            binding.ildPatch.root.visibility = vis
        }
    }

    internal fun onUserInfoChanged(user: UserInfoBean?) {
        // Only rechecks once book details exist, which initUnlockPatchVis checks again itself.
        readerViewModel.bookDetailsState.value?.let {
            initUnlockPatchVis()
        }
    }
}
