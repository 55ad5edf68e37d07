/*
 * Shows a bottom-sheet dialog where the user picks one of several batch unlock options for a short
 * drama and starts the unlock. On init it wires the listeners and draws the current state of the
 * activity-scoped unlock view model. It then asks that view model to load options for the drama id
 * taken from the arguments, and redraws from its state flow and the shared playback flow while the
 * view is started. updateUnlockButton combines the selected option, the user's coin plus bonus and
 * any pending unlock job. observeUnlockRequest waits for that job and, once the view is resumed,
 * dismisses, opens the store or reloads the options.
 */
package com.calvotia.read.ui.drama

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvotia.common.view.BaseBottomDialogFragment
import com.calvotia.common.view.DialogWindowConfig
import com.calvotia.read.model.entity.UserInfoBean
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogShortDramaPackUnlockBinding
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.ui.reader.ReadThemeEnum
import com.calvotia.read.ui.store.StoreBottomSheetFragment
import androidx.work.impl.model.f_2
import kotlinx.coroutines.launch
import com.hjq.toast.Toaster
class ShortDramaPackUnlockDialogFragment :
    BaseBottomDialogFragment<DialogShortDramaPackUnlockBinding>() {

    /**
     * Scoped to the host activity, so its state and collectJob outlive this dialog's view;
     * onViewInit reattaches to a job that is still pending.
     */
    val unlockViewModel: ShortDramaPackUnlockViewModel by activityViewModels()
    /**
     * Its playback state also counts as an unlock in progress while it is
     * ShortDramaUnlockState.Unlocking.
     */
    internal val balanceViewModel: ShortDramaFeedViewModel by activityViewModels()
    /**
     * Blocks a second store sheet between the show call and the commit of its transaction;
     * runOnCommit in showStore resets it.
     */
    var storeSheetShown = false

    /**
     * renderState changes this adapter's options list and selectedIndex in place.
     */
    private val optionsAdapter = PackUnlockAdapter(PackUnlockLambda(this, 0))

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogShortDramaPackUnlockBinding {
        return DialogShortDramaPackUnlockBinding.inflate(inflater, container, false)
    }

    override val windowNavigationBarColor: Int
        get() = requireContext().getColor(ReadThemeEnum.BLACK.backgroundColor)

    override fun shouldSkipCollapsedState(): Boolean {
        return !binding.clContent.scrollable
    }

    override val isEdgeToEdge: Boolean = false

    override fun onViewReady(root: View) {
        f_2.m(binding.clContent)
    }

    override fun onViewInit(savedInstanceState: Bundle?) {
        android.support.v4.media.session.a_2.a0(binding.clContent, PackUnlockLambda(this, 1))
        android.support.v4.media.session.a_2.a0(binding.btnUnlock, PackUnlockLambda(this, 2))
        binding.btnUnlock.setOnClickListener(PackUnlockClickListener(this, 0))
        binding.ivClose.setOnClickListener(PackUnlockClickListener(this, 1))
        binding.btnRetry.setOnClickListener(PackUnlockClickListener(this, 2))
        // While the content scrolls internally, sheet dragging is turned off, so scroll gestures
        // don't move the sheet.
        binding.clContent.onScrollModeChanged = ::updateBottomSheetDragging
        binding.layoutHeader.addOnLayoutChangeListener { header, _, _, _, _, _, _, _, _ ->
            // Enlarge the close button's touch area inside the header
            val hitRect = Rect()
            binding.ivClose.getHitRect(hitRect)
            // The hit rect grows by half the button's height on every side, e.g. a 48 px tall icon
            // gains 24 px on each edge; it is rebuilt after each header layout because the icon's
            // bounds may change.
            val extra = binding.ivClose.height / 2
            hitRect.inset(-extra, -extra)
            header.touchDelegate = TouchDelegate(hitRect, binding.ivClose)
        }
        binding.rvOptions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvOptions.adapter = optionsAdapter
        // Draws the current value at once, before the collectors below start.
        renderState(unlockViewModel.state.value)
        updateBalance()
        // Tied to viewLifecycleOwner, so this observer stops when the view is destroyed.
        UserInfoManager.getInstance().userInfoBeanData.observe(
            viewLifecycleOwner,
            Observer<UserInfoBean> { PackUnlockLambda(this, 3).invoke(it) },
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and restart on
            // return, and the latest state is emitted again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { unlockViewModel.state.collect { renderState(it) } }
                launch { balanceViewModel.playbackStateFlow.collect { updateUnlockButton() } }
            }
        }
        DebugLog.logDebug("展示短剧批量解锁弹窗：dramaId=${getDramaId()}")
        unlockViewModel.loadOptions(getDramaId())
        // Runs after loadOptions and picks up an unlock job started before this view existed.
        observeUnlockRequest()
    }

    private fun updateBottomSheetDragging(scrollable: Boolean) {
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.isDraggable = !scrollable
    }

    internal fun updateBalance() {
        val userInfo = UserInfoManager.getInstance().getUserInfo()
        // Coin and bonus each fall back to "--" when no user info is present.
        binding.tvBalance.text = androidx.work.impl.model.f_2.r(
            "${getString(R.string.me_bb)}: %s ${getString(R.string.me_bc)} + %s ${getString(R.string.coins)}",
            1f,
            true,
            Color.parseColor("#C9C9C9"),
            userInfo?.coin?.toString() ?: "--",
            userInfo?.bonus?.toString() ?: "--",
        )
        // Insufficiency depends on the balance, so the button text is refreshed too.
        updateUnlockButton()
    }

    internal fun renderState(state: DramaState) {
        val ready = state as? ReadyState
        // Options count as empty when startEpisode is null, even if the response has some: the
        // list is hidden and "No unlock options available." is shown.
        val options = ready?.response?.takeIf { it.startEpisode != null }?.options ?: emptyList()
        binding.progressLoading.visibility = if (state == LoadingState.INSTANCE) View.VISIBLE else View.GONE
        binding.rvOptions.visibility = if (ready != null && options.isNotEmpty()) View.VISIBLE else View.GONE
        // Shown on error or for a ready state with no options; hidden while loading.
        binding.tvStatus.visibility = if (state == ErrorState.INSTANCE || (ready != null && options.isEmpty())) View.VISIBLE else View.GONE
        binding.tvStatus.text =
            if (state == ErrorState.INSTANCE) "Unable to load unlock options. Please try again." else "No unlock options available."
        binding.btnRetry.visibility = if (state == ErrorState.INSTANCE) View.VISIBLE else View.GONE
        binding.tvStartEpisode.visibility = if (ready != null && options.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvStartEpisode.text = ready?.response?.startEpisode?.let {
            getString(R.string.drama_pack_unlock_start, it)
        } ?: ""
        val selectedIndex = ready?.selectedIndex ?: 0
        val currentOptions = optionsAdapter.options
        // List equality compares elements, so an equal list means only the selection moved; e.g.
        // selection 0→2 refreshes rows 0 and 2, and the range checks skip an index of -1 or one
        // past the end.
        if (currentOptions == options) {
            // Same list: only refresh the rows whose selection changed
            val previousIndex = optionsAdapter.selectedIndex
            optionsAdapter.selectedIndex = selectedIndex
            if (previousIndex != selectedIndex) {
                if (previousIndex >= 0 && previousIndex < currentOptions.size) {
                    optionsAdapter.notifyItemChanged(previousIndex)
                }
                if (selectedIndex >= 0 && selectedIndex < currentOptions.size) {
                    optionsAdapter.notifyItemChanged(selectedIndex)
                }
            }
        } else {
            // Refills the adapter's own list in place rather than assigning a new one.
            currentOptions.clear()
            currentOptions.addAll(options)
            optionsAdapter.selectedIndex = selectedIndex
            optionsAdapter.notifyDataSetChanged()
        }
        updateUnlockButton()
    }

    internal fun hasPendingUnlock(): Boolean = unlockViewModel.collectJob != null

    fun updateUnlockButton() {
        val state = unlockViewModel.state.value as? ReadyState
        // getOrNull yields null for an out-of-range selectedIndex, which disables the button.
        val option = state?.response?.options?.getOrNull(state.selectedIndex)
        val userInfo = UserInfoManager.getInstance().getUserInfo()
        // Coin is widened to Long before the bonus is added. E.g. coin 30 and bonus 15 against a
        // total of 50 gives 45 < 50, so the balance is insufficient. Missing user info never
        // counts as insufficient.
        val insufficient = option != null && userInfo != null && userInfo.coin.toLong() + userInfo.bonus < option.total
        val collecting = unlockViewModel.collectJob != null || balanceViewModel.playbackStateFlow.value is ShortDramaUnlockState.Unlocking
        // Low balance does not disable the button; only the label changes to the recharge text.
        binding.btnUnlock.isEnabled = state?.response?.startEpisode != null && option != null && !collecting
        binding.btnUnlock.alpha = if (binding.btnUnlock.isEnabled) 1f else 0.5f
        binding.tvInsufficient.visibility = if (insufficient && !collecting) View.VISIBLE else View.GONE
        // Priority: an unlock in progress beats missing user info, which beats low balance.
        binding.tvUnlock.setText(
            when {
                collecting -> R.string.drama_pack_unlocking
                userInfo == null -> R.string.me_cz_mrb
                insufficient -> R.string.store_recharge
                else -> R.string.dg_unlock_btn
            },
        )
    }

    fun showStore(total: Int) {
        val tag = StoreBottomSheetFragment::class.java.name
        // Skips the store once state is saved, while one is pending commit, or when a sheet with
        // this tag is already attached.
        if (parentFragmentManager.isStateSaved ||
            storeSheetShown ||
            parentFragmentManager.findFragmentByTag(tag) != null
        ) {
            return
        }
        storeSheetShown = true
        // After the commit, the findFragmentByTag check alone prevents duplicates.
        val transaction = parentFragmentManager.beginTransaction().runOnCommit {
            storeSheetShown = false
        }
        StoreBottomSheetFragment.newInstance(
            episodePrice = total,
            dramaId = getDramaId(),
            fromBatchUnlock = true,
        ).show(transaction, tag)
        DebugLog.logDebug("批量解锁余额不足，展示短剧商城：dramaId=${getDramaId()}, total=$total")
    }

    internal fun observeUnlockRequest() {
        // Returns when no job is pending, the state isn't ready or the selected option is missing.
        // The total is read now, before waiting, for use by the store.
        val collectJob = unlockViewModel.collectJob ?: return
        val ready = unlockViewModel.state.value as? ReadyState ?: return
        val total = ready.response.options.getOrNull(ready.selectedIndex)?.total ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // If the view is destroyed while waiting, this coroutine is cancelled and collectJob
            // stays set for the next onViewInit.
            val result = collectJob.await()
            // Handling waits until RESUMED, so dismissing with allowStateLoss = false and the
            // store transaction happen while the fragment is resumed.
            viewLifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                // Cleared before updateUnlockButton so the button can enable again.
                unlockViewModel.collectJob = null
                updateUnlockButton()
                when (result) {
                    ShortDramaBatchUnlockResult.SUCCESS -> {
                        Toaster.show(getString(R.string.dg_unlock_Toast))
                        dismissSafely(allowStateLoss = false)
                    }
                    ShortDramaBatchUnlockResult.INSUFFICIENT_BALANCE -> {
                        showStore(total)
                    }
                    ShortDramaBatchUnlockResult.OPTIONS_CHANGED,
                    ShortDramaBatchUnlockResult.FAILED,
                    -> {
                        // A changed option set or a failure forces a fresh load of the options.
                        unlockViewModel.loadOptions(getDramaId(), force = true)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        balanceViewModel.ensureUserInfoJob()
    }

    fun getDramaId(): String = arguments?.getString(ARG_DRAMA_ID).orEmpty()

    /**
     * Back presses and taps outside the sheet don't dismiss it.
     */
    override val dialogConfig: DialogWindowConfig = DialogWindowConfig(
        cancelable = false,
        canceledOnTouchOutside = false,
        dimAmount = 0.3f
    )

    companion object {
        private const val ARG_DRAMA_ID = "drama_id"
    }

    override fun onDestroyView() {
        // Drops callbacks and the adapter that refer to this view before the base class tears down
        // the binding.
        binding.clContent.onScrollModeChanged = null
        binding.layoutHeader.touchDelegate = null
        binding.rvOptions.adapter = null
        super.onDestroyView()
    }
}
