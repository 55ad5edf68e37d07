/*
 * Drives the check-in module from the shared SignViewModel. The first load and each reload request
 * the sign dates, and the collectors started in initializeViews pass each flow to the fragment
 * while the view is at least STARTED. The week's days go into dataList, which the grid adapter and
 * the check-in dialog both read. The dialog opens when the record link is tapped, or once a day
 * per user before check-in, and the ad path closes it before reporting the extra reward.
 */
package com.calvotia.read.ui.reward.check.`in`

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.util.DateUtils
import com.calvotia.read.R
import com.calvotia.read.databinding.FragmentRewardSignModuleBinding
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.model.db.UserInfoManager
import com.calvotia.read.model.entity.AdPosition
import com.calvotia.read.model.entity.DateInfo
import com.calvotia.read.track.event.AdsActionEvent
import com.calvotia.read.ui.ad.RewardAdController
import com.calvotia.read.ui.me.sub.records.RecordsItemDelegate
import kotlinx.coroutines.launch

/**
 * The rewards tab's check-in module: this week's days, the check-in button (check in, double
 * today's reward by an ad, or go reading) and the check-in dialog. It shares SignViewModel with
 * the tab through the activity.
 */
class RewardSignModuleFragment : Hilt_RewardSignModuleFragment<FragmentRewardSignModuleBinding>() {

    val signViewModel: SignViewModel by activityViewModels()
    /**
     * The adapter and the dialog hold this same list, so it must be updated in place rather than
     * replaced.
     */
    val dataList = ArrayList<DateInfo>()
    val signAdapter = RewardSignList(dataList).apply { addDelegate(RecordsItemDelegate(2)) }
    private var checkInDialog: CheckInDialog? = null

    override fun needLoader(): Boolean = true

    override fun initializeViews() {
        // Seven columns put one week on a single row.
        binding.rvSign.layoutManager = GridLayoutManager(requireContext(), 7)
        binding.rvSign.adapter = signAdapter
        binding.tvSignRecord.setOnClickListener { showCheckInGuideDialog() }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and launched again when
            // it returns, so no flow is collected while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The number tells the shared RewardSignCollector class which of these flows it is
                // handling.
                launch { signViewModel.refreshEvent.collect(RewardSignCollector(this@RewardSignModuleFragment, 0)) }
                launch { signViewModel.signState.collect(RewardSignCollector(this@RewardSignModuleFragment, 1)) }
                launch { signViewModel.loading.collect(RewardSignCollector(this@RewardSignModuleFragment, 2)) }
                launch { signViewModel.toastEvent.collect(RewardSignCollector(this@RewardSignModuleFragment, 3)) }
                launch { signViewModel.showDialogEvent.collect(RewardSignCollector(this@RewardSignModuleFragment, 4)) }
                launch { signViewModel.dateList.collect(SignListCollector(this@RewardSignModuleFragment)) }
            }
        }
    }

    override fun initializeData() {
        signViewModel.requestSignDate()
    }

    override fun onReLoading() {
        // A reload repeats the same request as the first load.
        signViewModel.requestSignDate()
    }

    /** Opens the check-in dialog once a day for a user who has not checked in yet. */
    fun showTodayCheckInDialogIfNeed() {
        // If the dialog is already open, it is refreshed with the current days and the once-a-day
        // bookkeeping is skipped.
        checkInDialog?.takeIf { it.isShowing }?.let {
            it.refresh(dataList)
            return
        }
        // With no user info there is no id to key the daily flag on, so no dialog opens.
        val userInfo = UserInfoManager.getInstance().userInfo ?: return
        val today = DateUtils.format(DateUtils.currentTimeMillis(), "yyyy-MM-dd")
        // The first component of signState is the signed flag. The key is per user: for user id 42
        // it is the prefix followed by "42", and the value is today's date, so a second call on
        // the same day returns here.
        if (signViewModel.signState.value.first || DataManager.getInstance().getString(KEY_CHECK_IN_DIALOG_SHOW + userInfo.id, "") == today) return
        // The date is stored before the dialog is opened, so a day whose list is not yet complete
        // still counts as shown.
        DataManager.getInstance().putString(KEY_CHECK_IN_DIALOG_SHOW + userInfo.id, today)
        showCheckInGuideDialog()
    }

    fun showCheckInGuideDialog() {
        // The dialog needs a full week of seven days and never opens a second copy.
        if (dataList.size != 7 || checkInDialog?.isShowing == true) return
        checkInDialog = CheckInDialog(requireContext(), signViewModel, dataList).also { it.show() }
    }

    /** The reward ad that doubles today's check-in reward. */
    fun showRewardAd() {
        // The ad result goes to SignModuleCallback, which holds this fragment.
        RewardAdController(
            requireActivity(),
            AdPosition.WELFARE_TASK_POP_OPTIONAL_REWARD,
            this,
            SignModuleCallback(this),
            AdsActionEvent.Scene.MISSION_CENTER_BY_REWARD_AD_CHECK_IN_OPTIONAL,
            ""
        )
    }

    fun reportEarnExtraReward() {
        // The dialog is closed before the extra reward is reported to the view model.
        checkInDialog?.dismiss()
        signViewModel.reportEarnExtraReward()
    }

    companion object {
        private const val KEY_CHECK_IN_DIALOG_SHOW = "key_user_check_in_dialog_show_"

        /**
         * Not checked in: the button checks in. Checked in with the double still open: it plays the
         * reward ad. Otherwise it goes reading. [action] runs first on every tap.
         */
        fun bindSignButton(button: View, text: TextView, signViewModel: SignViewModel, action: (() -> Unit)?) {
            // For example, signed with canDouble false gives kind 2, the done text, and a tap that
            // goes reading. SignClickListener receives the same kind, so the text and the action
            // always match.
            val (signed, canDouble, _) = signViewModel.signState.value
            val kind = if (!signed) 0 else if (canDouble) 1 else 2
            text.setText(
                when (kind) {
                    0 -> R.string.sign_check
                    1 -> R.string.watch_ad_to_claim
                    else -> R.string.check_in_done_tip
                }
            )
            button.setOnClickListener(SignClickListener(action, signViewModel, kind))
        }
    }
}
