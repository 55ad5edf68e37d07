/*
 * Builds the settings screen that shows cache size, the notification switch and account actions.
 * It uses one view model shared with the host activity. When the view is built, the screen reads
 * the token info and the advert config once to decide which rows are visible, then wires every
 * row's click handler. While the screen is at least STARTED, it collects five view model flows
 * that update the cache label and the switch, finish the activity, or show toasts. Calls run in
 * this order: initializeData asks for the cache size, initializeViews subscribes to the results,
 * and each onResume asks for the notification state again. Deleting the account goes through a
 * confirmation dialog that calls back into the same view model.
 */
package com.calvotia.read.ui.me.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calvotia.common.view.CustomKDialog
import com.calvotia.common.view.getStatusBarHeight
import com.calvotia.read.R
import com.calvotia.read.databinding.ActivitySettingsBinding
import com.calvotia.read.databinding.DialogDeleteAccountBinding
import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.ui.activity.LanguageActivity
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.me.about.AboutFragment
import com.calvotia.read.ui.me.protocol.TermsPolicyFragment
import com.calvotia.read.utils.ThreadUtils
import com.calvotia.common.view.weigit.ActionBar
import com.android.billingclient.api.X_2
import app.util.DensityUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<ActivitySettingsBinding>() {
    /**
     * activityViewModels scopes this instance to the host activity, so the delete dialog reaches
     * the same state through its fragment reference.
     */
    val settingsViewModel: SettingsViewModel by activityViewModels()

    /**
     * Only starts the cache size calculation; the value reaches the screen through the cacheSize
     * flow collected in initializeViews.
     */
    override fun initializeData() {
        super.initializeData()
        // 初始化缓存大小
        settingsViewModel.initCacheSize()
    }

    override fun initializeViews() {
        super.initializeViews()
        // root 顶部加上状态栏高度的内边距
        ActionBar.setPaddingTop(binding.root, resources.getStatusBarHeight())

        ActionBar.setTitle(binding.root, getString(R.string.settings))

        ActionBar.setElevation(binding.root, DensityUtils.dpToPx(10f))

        // The back icon finishes the host activity.
        ActionBar.setBackIcon(binding.root, View.OnClickListener { onBackClick() })

        // 根据用户类型显示/隐藏账户相关操作
        val tokenInfo = TokenInfoManager.getInstance().getTokenInfo()
        // Comparing with true treats a missing token (null) as not a guest, so the delete and
        // logout rows stay visible in that case.
        val isGuest = tokenInfo?.is_guest() == true

        // 访客隐藏删除账户和退出登录，其他用户显示
        if (isGuest) {
            binding.tvDeleteAccount.visibility = View.GONE
            binding.tvLogout.visibility = View.GONE
        } else {
            binding.tvDeleteAccount.visibility = View.VISIBLE
            binding.tvLogout.visibility = View.VISIBLE
        }

        // 根据广告配置显示/隐藏订阅选项
        val advertsConfig = AdvertsConfigManager.getInstance().getConfig()
        // A missing config hides the subscription row just as a disabled flag does.
        if (advertsConfig != null && advertsConfig.isVip_subscription_enabled()) {
            binding.tvSubscription.visibility = View.VISIBLE
        } else {
            binding.tvSubscription.visibility = View.GONE
        }

        // 设置点击监听器
        binding.llClear.setOnClickListener { onClearCacheClick() }
        binding.tvPolicy.setOnClickListener { onTermsClick() }
        binding.tvAbout.setOnClickListener { onAboutClick() }
        binding.tvRating.setOnClickListener { onRatingClick() }
        binding.tvSubscription.setOnClickListener { onSubscriptionClick() }
        binding.tvLogout.setOnClickListener { onLogoutClick() }
        binding.stNotification.setOnClickListener { onNotificationClick() }
        binding.tvDeleteAccount.setOnClickListener { onDeleteAccountClick() }

        // 监听状态变化
        lifecycleScope.launch(Dispatchers.Main) {
            // The collectors are cancelled when the screen drops below STARTED and relaunched when
            // it returns, so the binding is only written while visible. Each collect suspends
            // until its flow ends, so every flow gets its own launch; otherwise later collectors
            // would never start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 监听缓存大小
                launch {
                    settingsViewModel.cacheSize.collect { cacheSize ->
                        // 更新缓存大小显示
                        binding.tvCacheSize.text = cacheSize
                    }
                }

                // 监听通知开关状态
                launch {
                    settingsViewModel.notificationState.collect { isEnabled ->
                        // 更新通知开关状态
                        binding.stNotification.isChecked = isEnabled
                    }
                }

                // 监听删除账户结果
                launch {
                    // Only a true value closes the screen; false emissions are ignored, and logout
                    // below follows the same rule.
                    settingsViewModel.deleteAccountSuccess.collect { deleted ->
                        if (deleted) {
                            // 删除成功后关闭页面
                            activity?.finish()
                        }
                    }
                }

                // 监听登出结果
                launch {
                    settingsViewModel.logoutSuccess.collect { loggedOut ->
                        if (loggedOut) {
                            // 登出成功后关闭页面
                            activity?.finish()
                        }
                    }
                }

                // 监听Toast消息
                launch {
                    // Every message is forwarded to a toast, including repeated ones, since
                    // nothing here filters them.
                    settingsViewModel.toastMessage.collect { message ->
                        ThreadUtils.postToast(message)
                    }
                }

            }
        }
    }

    /**
     * The user may change notification permission in the system screen opened by
     * onNotificationClick; asking again here lets notificationState overwrite the switch with the
     * real state on return.
     */
    override fun onResume() {
        super.onResume()
        // 检查通知状态
        settingsViewModel.checkNotificationState()
    }

    /**
     * 处理返回按钮点击事件
     */
    fun onBackClick() {
        // 直接完成 Activity
        activity?.finish()
    }

    /** Opens the language screen. */
    fun onLanguageClick() {
        LanguageActivity.start(requireContext())
    }

    /**
     * 处理通知设置点击事件
     */
    fun onNotificationClick() {
        // Posting the flip defers it until the current click handling has finished. It is a
        // provisional value that the recheck in onResume replaces.
        binding.stNotification.post {
            toggleNotificationSwitch()
        }
        openAppNotificationSettings()
    }

    /**
     * 打开应用的通知设置页面
     */
    fun openAppNotificationSettings() {
        val context = requireContext()
        // 跳转到应用的通知设置页面
        val intent = Intent()
        // Targets this package's own notification settings page. If no activity resolves the
        // intent, control falls through to the general app details page.
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.calvotia.read")

        // 检查是否有Activity可以处理这个Intent
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            return
        }
        // 如果没有找到，跳转到应用详情页面
        val appIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        appIntent.data = Uri.fromParts("package", "com.calvotia.read", null)
        // The fallback starts from the fragment rather than from the context used above.
        startActivity(appIntent)
    }

    /**
     * 切换通知开关状态
     */
    private fun toggleNotificationSwitch() {
        // 获取当前状态
        val currentState = binding.stNotification.isChecked
        // 切换状态
        binding.stNotification.isChecked = !currentState
    }

    /**
     * 处理清除缓存点击事件
     */
    fun onClearCacheClick() {
        settingsViewModel.clearCache()
    }

    /**
     * 处理评分点击事件
     */
    fun onRatingClick() {
        X_2.z(requireContext())
    }

    /**
     * 处理关于我们点击事件
     */
    fun onAboutClick() {
        ContainerActivity.start(AboutFragment::class.java, this@SettingsFragment.requireContext(), null)
    }

    /**
     * 处理用户协议与隐私政策点击事件
     */
    fun onTermsClick() {
        ContainerActivity.start(TermsPolicyFragment::class.java, this@SettingsFragment.requireContext(), null)
    }

    /**
     * 处理订阅点击事件
     */
    fun onSubscriptionClick() {
        // Because setPackage pins the store app, startActivity throws when that app is absent; the
        // exception is only printed, so the tap then does nothing visible.
        try {
            // 跳转到Google Play的订阅页面
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
            intent.setPackage("com.android.vending") // Google Play包名
            // NEW_TASK opens the store screen in its own task instead of this app's back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            // 无法打开订阅页面时打印异常
            e.printStackTrace()
        }
    }

    /**
     * 处理退出登录点击事件
     */
    fun onLogoutClick() {
        // No result is handled here; a true value on logoutSuccess finishes the activity.
        settingsViewModel.logout()
    }

    /**
     * 处理删除账户点击事件
     */
    private fun onDeleteAccountClick() {
        val context = requireContext()
        // The dialog is a nested class rather than an inner one, so it receives the fragment
        // explicitly to reach the shared view model.
        val deleteAccountDialog: CustomKDialog<DialogDeleteAccountBinding> = DeleteAccountDialog(this@SettingsFragment, context)
        deleteAccountDialog.show()
    }

    private class DeleteAccountDialog(    // 删除账户确认对话框

        private val fragment: SettingsFragment,

        context: Context) : CustomKDialog<DialogDeleteAccountBinding>(context) {
        override fun initializeViews() {
            super.initializeViews()
            // 设置对话框点击事件
            binding.ivClose.setOnClickListener(SettingsSwitchListener(this, 0))
            binding.tvCancel.setOnClickListener(SettingsSwitchListener(this, 1))
            // Confirming dismisses the dialog before the request. The outcome arrives through
            // deleteAccountSuccess, which finishes the activity only on true.
            binding.tvSure.setOnClickListener {
                dismiss()
                fragment.settingsViewModel.deleteAccount()
            }
        }
    }
}
