/*
 * Provides a DoraemonKit debug tool that opens a dialog for testing UMP consent by storing a test
 * device ID and a forced debug geography, then resetting consent and requesting it again. The
 * companion object DebugPrefs keeps both values in memory caches backed by the gdpr_debug
 * SharedPreferences file, and reads from storage only on first access. Each dialog button calls
 * into DebugPrefs: one fills the ID field from the device log on a background thread, three store
 * the field and a geography and restart the consent request, and two only reset consent state or
 * clear the stored debug settings. The status text is refreshed after reading the log and after
 * the two reset actions.
 */
package com.calvotia.read.dokit

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.google.android.ump.ConsentDebugSettings
import com.calvotia.read.App
import com.calvotia.read.R
import com.calvotia.read.utils.ConsentHelper
import com.calvotia.read.utils.ThreadUtils

/**
 * GDPR / UMP 调试工具。
 * 用途：
 *  - 强制按指定地区模拟（EEA / 其他地区）
 *  - 重置 UMP 状态并按当前地区重新初始化
 * 关键行为：
 *  - getDebugGeography() 默认 EEA
 *  - setDebugGeography() 持久化调试选择
 */
class UmpDebugKit : AbstractKit() {
    /**
     * Shared state for the kit: the two nullable fields are in-process caches in which null means
     * not yet loaded, so a value set through a setter is returned later without reading storage
     * again.
     */
    companion object DebugPrefs {
        private var debugGeography: Int? = null
        private var testDeviceId: String? = null

        /**
         * Returns the cached geography if loaded, otherwise the stored value, with
         * DEBUG_GEOGRAPHY_EEA as the default when nothing is stored. When App.instance is null,
         * EEA is cached but not written, so later calls keep returning EEA for the life of the
         * process even after the app instance becomes available.
         */
        fun getDebugGeography(): Int {
            debugGeography?.let { return it }
            val context = App.instance?.applicationContext ?: return ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_EEA.also { debugGeography = it }
            val value = context.getSharedPreferences("gdpr_debug", Context.MODE_PRIVATE)
                ?.getInt("debug_geography", ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_EEA)
                ?: ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_EEA
            debugGeography = value
            return value
        }

        /**
         * Updates the cache first so the choice takes effect even when App.instance is null and
         * nothing can be persisted; commit writes synchronously on the calling thread.
         */
        fun setDebugGeography(geography: Int) {
            debugGeography = geography
            App.instance?.applicationContext
                ?.getSharedPreferences("gdpr_debug", Context.MODE_PRIVATE)
                ?.edit()
                ?.putInt("debug_geography", geography)
                ?.commit()
        }

        /**
         * Loads the stored ID once and trims it, treating a missing key or a missing app instance
         * as empty; the empty result is cached too, so storage is not read again in this process.
         */
        fun getTestDeviceId(): String {
            testDeviceId?.let { return it }
            val value = App.instance?.applicationContext
                ?.getSharedPreferences("gdpr_debug", Context.MODE_PRIVATE)
                ?.getString("test_device_id", "")
                .orEmpty()
                .trim()
            testDeviceId = value
            return value
        }

        /**
         * Trims before caching and storing, so the value matches what getTestDeviceId returns; an
         * empty ID removes the key instead of storing an empty string.
         */
        fun setTestDeviceId(deviceId: String) {
            val normalized = deviceId.trim()
            testDeviceId = normalized
            App.instance?.applicationContext
                ?.getSharedPreferences("gdpr_debug", Context.MODE_PRIVATE)
                ?.edit()
                ?.apply {
                    if (normalized.isEmpty()) {
                        remove("test_device_id")
                    } else {
                        putString("test_device_id", normalized)
                    }
                    commit()
                }
        }

        /**
         * Maps the current geography to a dialog label; any value outside the four known constants
         * gets the unknown label.
         */
        fun getGeographyLabel(): String {
            return when (getDebugGeography()) {
                ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_EEA -> "模拟 EEA（预期弹 UMP）"
                ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_NOT_EEA -> "模拟非 EEA（预期不弹 UMP）"
                ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_OTHER -> "模拟其他地区（预期不弹 UMP）"
                ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_DISABLED -> "不强制模拟地区"
                else -> "未知模拟地区"
            }
        }

        /**
         * Returns false without changing anything when the field is blank, and the buttons use
         * that result to keep the dialog open. Otherwise both debug values are stored before the
         * consent state is reset and a new consent request is started for the activity.
         */
        fun applyTestDeviceId(
            activity: Activity,
            deviceIdEditText: EditText,
            geography: Int
        ): Boolean {
            // Trims every character up to and including the space character, so tabs and newlines
            // pasted with the ID are dropped too.
            val deviceId = deviceIdEditText.text.toString().trim { it <= ' ' }
            if (deviceId.isEmpty()) {
                ThreadUtils.postToast("请先填写 UMP 测试设备 ID，否则无法稳定模拟 EEA/其他地区")
                return false
            }
            setTestDeviceId(deviceId)
            setDebugGeography(geography)
            ConsentHelper.getInstance().consentInformation.reset()
            ConsentHelper.logRequestBlocked(false)
            ConsentHelper.getInstance().requestConsent(activity, UmpConsentListener())
            ThreadUtils.postToast("已切换为" + getGeographyLabel() + "，正在重新初始化 UMP")
            return true
        }

        fun showCurrentStatus(statusView: TextView) {
            // Reports only whether an ID is stored, not the ID itself.
            val deviceIdState = if (getTestDeviceId().isEmpty()) "未配置" else "已配置"
            val text = "当前测试ID：" + deviceIdState + "\n当前模拟地区：" + getGeographyLabel() + "\n当前UMP状态：" + ConsentHelper.getInstance().describeConsent()
            statusView.text = text
        }

        /**
         * Reads the device log on a background thread and passes on the UMP test device ID found
         * in it, or "" when there is none.
         */
        fun readTestDeviceId(callback: (String) -> Unit) {
            // Runs off the main thread because waitFor blocks and the log can be long; the
            // callback is therefore invoked on this worker thread, and callers must switch to the
            // UI thread themselves.
            Thread {
                val lines = java.util.ArrayDeque<String>()
                // Holds the process exit code, or -1 when starting or reading logcat throws; lines
                // read before an exception are still passed on.
                val exitCode = try {
                    // The -d option dumps the current log buffer and exits instead of following
                    // it, so the read loop ends; threadtime only sets the line format.
                    val process = Runtime.getRuntime().exec(arrayOf("logcat", "-d", "-v", "threadtime"))
                    // Keeps only lines that mention addTestDeviceHashedId, in log order, so the
                    // deque's last element is the newest match.
                    process.inputStream.bufferedReader().forEachLine { if (it.contains("addTestDeviceHashedId")) lines.add(it) }
                    process.waitFor()
                } catch (e: Exception) {
                    -1
                }
                // A missing ID becomes an empty string, which the dialog treats as nothing found.
                callback(UmpTestDeviceLogReader.readTestDeviceLog(exitCode, lines).testDeviceId.orEmpty())
            }.start()
        }

        /**
         * Example: 48 dp on a screen with density 2.75 gives 132 px; the fraction is truncated,
         * not rounded.
         */
        fun dpToPx(activity: Activity, value: Int): Int {
            return (value * activity.resources.displayMetrics.density).toInt()
        }
    }

    override val icon: Int = R.mipmap.dk_p_n10012_1

    override val name: Int = R.string.doraemonkit_ump_debug

    override fun onAppInit(context: Context?) {
    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        // Builds the whole dialog in code each time the kit is opened and stacks the views
        // vertically in one LinearLayout.
        val dialog = Dialog(activity)
        val container = LinearLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                (activity.resources.displayMetrics.widthPixels * 0.9).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
        }

        val buttonHeight = DebugPrefs.dpToPx(activity, 48)
        val btnParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            buttonHeight
        )

        // Prefilled from the stored ID, so reopening the dialog shows the last saved value.
        val deviceIdEditText = EditText(activity).apply {
            hint = "填入当前测试设备ID"
            setText(DebugPrefs.getTestDeviceId())
        }
        container.addView(
            deviceIdEditText,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                buttonHeight * 2
            )
        )

        val statusView = TextView(activity).apply {
            textSize = 13f
            setPadding(24, 12, 24, 12)
        }
        DebugPrefs.showCurrentStatus(statusView)
        container.addView(
            statusView,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        val readTestDeviceButton = Button(activity).apply {
            text = "读取并填入UMP测试ID"
        }
        container.addView(readTestDeviceButton, btnParams)
        // The button stays disabled while the background log read runs, which prevents overlapping
        // logcat processes; it is re-enabled on the UI thread in both outcomes.
        readTestDeviceButton.setOnClickListener { button ->
            button.isEnabled = false
            // The callback argument is the found device ID or an empty string; the ID is only
            // placed in the field here and is stored later by one of the apply buttons.
            DebugPrefs.readTestDeviceId { errorCode ->
                activity.runOnUiThread {
                    button.isEnabled = true
                    // When nothing is found, the field keeps whatever the user typed.
                    if (errorCode.isEmpty()) {
                        DebugPrefs.showCurrentStatus(statusView)
                        return@runOnUiThread
                    }
                    deviceIdEditText.setText(errorCode)
                    DebugPrefs.showCurrentStatus(statusView)
                }
            }
        }

        val rebootEeaButton = Button(activity).apply {
            text = "保存ID并按当前模式重试"
        }
        container.addView(rebootEeaButton, btnParams)
        // Reapplies the stored geography with the ID from the field; the dialog closes only when
        // applyTestDeviceId accepted a non-empty ID.
        rebootEeaButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (DebugPrefs.applyTestDeviceId(
                        activity = activity,
                        deviceIdEditText = deviceIdEditText,
                        geography = DebugPrefs.getDebugGeography()
                    )
                ) {
                    dialog.dismiss()
                }
            }
        })

        val rebootEeaButton4 = Button(activity).apply {
            text = "模拟EEA（应弹UMP）"
        }
        container.addView(rebootEeaButton4, btnParams)
        // Forces EEA and restarts consent; with a blank ID a toast is shown and the dialog stays
        // open.
        rebootEeaButton4.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (DebugPrefs.applyTestDeviceId(
                        activity = activity,
                        deviceIdEditText = deviceIdEditText,
                        geography = ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_EEA
                    )
                ) {
                    dialog.dismiss()
                }
            }
        })

        val rebootNonEeaButton2 = Button(activity).apply {
            text = "模拟其他地区（不弹UMP）"
        }
        container.addView(rebootNonEeaButton2, btnParams)
        // Same as the EEA button, but forces DEBUG_GEOGRAPHY_OTHER.
        rebootNonEeaButton2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (DebugPrefs.applyTestDeviceId(
                        activity = activity,
                        deviceIdEditText = deviceIdEditText,
                        geography = ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_OTHER
                    )
                ) {
                    dialog.dismiss()
                }
            }
        })

        val resetButton = Button(activity).apply {
            text = "仅重置UMP状态"
        }
        container.addView(resetButton, btnParams)
        // Clears consent state only; the stored ID and geography are kept, and no new consent
        // request is made.
        resetButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ConsentHelper.getInstance().consentInformation.reset()
                ConsentHelper.logRequestBlocked(false)
                ThreadUtils.postToast("已重置 UMP 状态")
                DebugPrefs.showCurrentStatus(statusView)
            }
        })

        val resetButton2 = Button(activity).apply {
            text = "清除测试ID/恢复真实地区"
        }
        container.addView(resetButton2, btnParams)
        // Removes the stored ID and sets DEBUG_GEOGRAPHY_DISABLED so that no region is forced,
        // then resets consent state without requesting it again. The edit field still shows the
        // old ID until the dialog is reopened.
        resetButton2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DebugPrefs.setTestDeviceId("")
                DebugPrefs.setDebugGeography(ConsentDebugSettings.Builder.DEBUG_GEOGRAPHY_DISABLED)
                ConsentHelper.getInstance().consentInformation.reset()
                ConsentHelper.logRequestBlocked(false)
                ThreadUtils.postToast("已清除测试设备ID并恢复真实地区会话")
                DebugPrefs.showCurrentStatus(statusView)
            }
        })

        dialog.setContentView(container)
        dialog.show()
        // The width is applied to the window after show(); for example, a screen 1080 px wide
        // gives 972 px, matching the container's own layout width.
        val lp = dialog.window!!.attributes
        lp.width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
        dialog.window!!.attributes = lp
        return true
    }
}
