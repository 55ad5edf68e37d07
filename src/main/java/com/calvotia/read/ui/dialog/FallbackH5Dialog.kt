/*
 * Shows a non-cancelable dialog that walks the user through a list of H5 missions, one at a time.
 * Tapping the button fetches a URL for the current mission, opens it in a browser and records the
 * open time. When the owner lifecycle next resumes, onResume compares the elapsed time with the
 * mission's interval to do one of three things: advance, mark the step failed, or, after the last
 * mission, run the listener and dismiss. Each state change goes through updateDialogState, which
 * re-renders the header, button and progress view and sends an exposure event. Network calls run
 * in dialogScope, which dismiss cancels.
 */
package com.calvotia.read.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.calvotia.common.view.CustomKDialog
import com.calvotia.read.R
import com.calvotia.read.databinding.DialogH5FallbackBinding
import com.calvotia.read.model.entity.MissionsBean
import com.calvotia.read.model.withAlpha
import com.calvotia.read.track.event.AdsActionEvent
import com.calvotia.read.utils.BrowserUtils
import com.calvotia.read.utils.ThreadUtils
import app.glue.AppModuleComponent
import com.calvotia.read.di.AppEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.track.event.ButtonClickTracker
import app.track.event.PopupExposureEvent
import app.util.DensityUtils
import app.util.LogUtils

class FallbackH5Dialog(
        context: Context,
        private val owner: LifecycleOwner,
        private val missions: List<MissionsBean.DailyBean>,
        private val totalBonus: Int? = null,
        private val listener: Runnable,
        private val position: String,
        private val bookId: String? = null,
        private val showProgressDialog: (() -> Unit)? = null,
        private val hideProgressDialog: (() -> Unit)? = null,
) : CustomKDialog<DialogH5FallbackBinding>(context), DefaultLifecycleObserver {
    private val dialogContext: Context = context
    /**
     * The SupervisorJob keeps a failure in one launched child, such as the play record, from
     * cancelling the others; the whole scope is cancelled in dismiss.
     */
    private val dialogScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Set once a mission has been opened; a non-null value tells onResume there is a pending
     * result to judge, and it is cleared after one check.
     */
    var dailyBean: MissionsBean.DailyBean? = null
    /**
     * Zero-based position of the current mission; the progress view also uses it as the count of
     * finished steps.
     */
    var index = 0
    private var isUnlock: Boolean = false
    /**
     * Wall-clock milliseconds at which the current mission was opened, used by onResume to measure
     * time away.
     */
    var time: Long = 0L
    /**
     * -1 means no step is marked failed; otherwise it holds the index whose last attempt came back
     * too early.
     */
    private var failedTaskIndex = -1
    private var dialogState: FallbackH5DialogState = FallbackH5DialogState.START

    companion object {
        const val MISSION_CENTER = "mission_center"
        const val MISSION_CENTER_H5_TASK = "mission_center_h5_task"
        const val READER_AD_UNLOCK = "reader_ad_unlock"

        /**
         * Same as loadAndShow with no book id and an identity transformer, so the fetched missions
         * are shown unchanged.
         */
        fun loadAndShowWithDefaults(
                context: Context,
                owner: LifecycleOwner,
                scene: String,
                listener: Runnable,
                totalBonus: Int?,
                position: String,
                showProgressDialog: (() -> Unit)? = null,
                hideProgressDialog: (() -> Unit)? = null,
        ) {
            loadAndShow(
                    context = context,
                    owner = owner,
                    scene = scene,
                    listener = listener,
                    totalBonus = totalBonus,
                    position = position,
                    bookId = null,
                    missionTransformer = { it },
                    showProgressDialog = showProgressDialog,
                    hideProgressDialog = hideProgressDialog
            )
        }

        fun loadAndShow(
                context: Context,
                owner: LifecycleOwner,
                scene: String,
                listener: Runnable,
                totalBonus: Int?,
                position: String,
                bookId: String? = null,
                missionTransformer: (List<MissionsBean.DailyBean>) -> List<MissionsBean.DailyBean>,
                showProgressDialog: (() -> Unit)? = null,
                hideProgressDialog: (() -> Unit)? = null,
        ) {
            // Runs in the owner's lifecycleScope, so the fetch is dropped if the owner is
            // destroyed before it finishes.
            owner.lifecycleScope.launch (Dispatchers.IO){
                withContext(Dispatchers.Main){showProgressDialog?.invoke();}
                val repository = (AppEntryPoint.fromApplication() as AppModuleComponent).createBookRepository()

                val response = repository.getFallbackAds(scene)
                // A null result becomes an empty list, which leads to the error toast below
                // instead of a dialog.
                val list = androidx.work.impl.model.f_2.g0(response) ?: emptyList()
                val modifiedList: List<MissionsBean.DailyBean> = missionTransformer(list)

                withContext(Dispatchers.Main) {
                    hideProgressDialog?.invoke()
                    // The dialog is only built for a non-empty list, so the empty check in init is
                    // not reached through this path.
                    modifiedList.takeIf { it.isNotEmpty() }?.let { missions ->
                        FallbackH5Dialog(
                                context = context,
                                owner = owner,
                                missions = missions,
                                totalBonus = totalBonus,
                                listener = listener,
                                position = position,
                                bookId = bookId,
                                showProgressDialog = showProgressDialog,
                                hideProgressDialog = hideProgressDialog
                        ).apply {
                            // Back press and outside taps cannot close it; only the close button
                            // or finishing every mission dismisses it.
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                            show()
                        }
                    } ?: run {
                        ThreadUtils.postToast(context.getString(R.string.network_error))
                    }
                }
            }
        }


    }

    init {
        // Registering here lets onResume notice when the user returns from the browser.
        owner.lifecycle.addObserver(this)
        if (missions.isEmpty()) {
            ThreadUtils.postToast(dialogContext.getString(R.string.network_error))
            dismiss()
        }
    }

    override fun initializeViews() {
        super.initializeViews()
        // 内容区域白色圆角背景
        android.support.v4.media.session.a_2.b0(binding.clContent) {
            it.cornerRadius = DensityUtils.dp2px(12f)
            it.solidColor(Color.parseColor("#FFFFFF"))
        }
        // 装饰图片渐变圆角背景
        android.support.v4.media.session.a_2.b0(binding.ivDecorate) {
            it.cornerRadius = DensityUtils.dp2px(12f)
            // The gradient runs from the primary color, passed through withAlpha with 0.2f, to
            // color value 0, which is fully transparent, fading from top to bottom.
            it.colors = intArrayOf(withAlpha(0.2f, dialogContext.getColor(R.color.color_primary)), 0)
            it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
        LogUtils.logDebug("显示兜底H5弹窗")
        binding.apply {
            tvGo.setOnClickListener {
                recordClickEvent()
                startObserverH5AdWatchResult()
            }
            ivClose.setOnClickListener {
                dismiss()
            }
            // Only the reader unlock position shows the chapter-unlock container and unlock
            // subtitle; every other position shows the bonus container.
            isUnlock = READER_AD_UNLOCK == position
            llUnlockChapterContainer.visibility = if (isUnlock) View.VISIBLE else View.GONE
            llBonusContainer.visibility = if (isUnlock) View.GONE else View.VISIBLE
            setupBonusContainer(isUnlock)
            // The first render and the START exposure event happen here, once the views are bound.
            updateDialogState(FallbackH5DialogState.START)
        }

    }

    /**
     * A book id is only reported for the reader unlock position and only when non-empty; otherwise
     * the event gets an empty string via orEmpty.
     */
    private fun readerTrackBookId(): String? {
        return if (position == READER_AD_UNLOCK) {
            bookId?.takeIf { it.isNotEmpty() }
        } else {
            null
        }
    }

    private fun bindHeaderState() {
        binding.tvTitle.setText(dialogState.titleRes())
        binding.tvContent.setText(dialogState.subtitleRes(isUnlock))
    }

    fun recordClickEvent() {
        // Both mission-center positions share one prefix. For example, MISSION_CENTER_H5_TASK in
        // the START state tracks "mission_center" followed by START's click suffix.
        val prefix = when (position) {
            MISSION_CENTER -> MISSION_CENTER
            MISSION_CENTER_H5_TASK -> MISSION_CENTER
            else -> "chapter_details_lock"
        }

        //弹窗按钮点击
        ButtonClickTracker.trackButtonClick("$prefix${dialogState.clickEventSuffix}")
    }


    private fun setupBonusContainer(isUnlock: Boolean) {
        if (isUnlock) return
        binding.tvBonusValue.apply {
            // A null bonus counts as 0, which hides the value although its text is still set to
            // "+0".
            visibility = if ((totalBonus ?: 0) > 0) View.VISIBLE else View.GONE
            text = "+${totalBonus ?: 0}"
        }
    }

    private fun renderDialogState() {
        bindHeaderState()
        // 更新底部按钮文案
        binding.tvGo.text = missions.getOrNull(index)?.title ?: ""
        binding.taskProgressView.apply {
            val total = missions.size
            val done = index
            val currentFailed = failedTaskIndex

            // For example, with 3 missions, index 1 and no failure, the view gets stepCount 3,
            // currentStep 1 and failedIndex -1.
            stepCount = total
            currentStep = done
            failedIndex = currentFailed
            requestLayout()
            invalidate()
        }
    }

    fun startObserverH5AdWatchResult(): Job {
        return dialogScope.launch() {
            // An out-of-range index ends the job before any progress UI is shown.
            var mission = missions.getOrNull(index) ?: return@launch
            withContext(Dispatchers.Main) { showProgressDialog?.invoke() }
            val repository = (AppEntryPoint.fromApplication() as AppModuleComponent).createBookRepository()
            val result = repository.getH5Url(mission)
            val bean: MissionsBean.DailyBean? = androidx.work.impl.model.f_2.g0(result)
            // If the URL lookup yields nothing, the original mission object is kept, so its own
            // url is checked below.
            if (bean != null) {
                mission = bean
            }
            // Recorded before switching to Main so onResume has the mission and start time once
            // the browser returns.
            dailyBean = mission
            time = System.currentTimeMillis()
            withContext(Dispatchers.Main) {
                hideProgressDialog?.invoke()
                // With no URL, only a toast is shown: no browser, no play record and no ad event.
                if(mission.url.isNullOrEmpty()){
                    ThreadUtils.postToast(dialogContext.getString(R.string.network_error))
                    return@withContext
                }
                recordH5AdPlay(mission.url)
                BrowserUtils.openUrl(dialogContext, mission.url)
                // Mission-center positions map to their own scenes; every other position is
                // reported as a chapter unlock.
                val scene = when (position) {
                    MISSION_CENTER_H5_TASK -> AdsActionEvent.Scene.MISSION_CENTER_BY_H5_AD_REPLACE_REWARD_AD_TASK
                    MISSION_CENTER -> AdsActionEvent.Scene.MISSION_CENTER_BY_H5_AD_REPLACE_REWARD_AD
                    else -> AdsActionEvent.Scene.UNLOCK_CHAPTER_BY_H5_AD_REPLACE_REWARD_AD
                }
                AdsActionEvent().apply {
                        adUnitId = mission.url
                        this.scene = scene
                        this.bookId = this@FallbackH5Dialog.bookId.orEmpty()
                }.track()
            }
        }
    }

    /**
     * Launched separately so recording the play does not hold up opening the browser.
     */
    private fun recordH5AdPlay(url: String) {
        dialogScope.launch {
            val repository = (AppEntryPoint.fromApplication() as AppModuleComponent).createBookRepository()
            repository.recordH5AdPlay(url)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (dailyBean != null) {
            // Milliseconds since the mission was opened; mission interval is in seconds, so it is
            // multiplied by 1000 below.
            val interval = System.currentTimeMillis() - time
            dailyBean?.apply {
                // For example, an interval of 15 needs 15000 ms; returning after 12000 ms marks
                // the step failed and shows RESUME.
                val available = interval >= this.interval * 1000L
                if (available) { // 完成
                    failedTaskIndex = -1
                    // With 3 missions, finishing index 0 or 1 moves to the next one; finishing
                    // index 2 runs the listener and closes the dialog.
                    if(index < missions.size -1){
                        index++
                        updateDialogState(FallbackH5DialogState.NEXT)
                    }else{
                        // 全部完成，回调
                        listener.run()
                        dismiss()
                    }
                } else { // 未完成
                    failedTaskIndex = index
                    updateDialogState(FallbackH5DialogState.RESUME)
                }
            }
            // Cleared so later resumes do nothing until the button is tapped again.
            dailyBean = null
        }
    }

    private fun updateDialogState(state: FallbackH5DialogState) {
        // The state is stored before rendering because bindHeaderState reads dialogState for its
        // title and subtitle.
        dialogState = state
        renderDialogState()

        PopupExposureEvent(state.popupEventName, readerTrackBookId().orEmpty()).send()
    }

    override fun dismiss() {
        // Cancelling first stops pending fetches from showing toasts or opening URLs for a closed
        // dialog, and removing the observer stops further onResume checks.
        dialogScope.cancel("Fallback h5 dialog dismiss.")
        owner.lifecycle.removeObserver(this)
        super.dismiss()
        LogUtils.logDebug("兜底H5弹窗关闭")
    }
}
