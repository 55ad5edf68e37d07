/*
 * Base activity that inflates its view binding from the subclass's type argument, can wrap it in a
 * LoadSir layout, and sets ImmersionBar status-bar styling and transition animations. It also
 * passes its base context through LanguageHelper. Subclass hooks run in a fixed order:
 * initializeViews at the end of onCreate, then initializeData once, at the first onStart. One
 * progress dialog is held in mWaitProgressDialog, and both show and hide run on the main thread
 * through lifecycleScope. onDestroy dismisses that dialog and removes the activity from
 * CallbackRegistry, pairing the register call in onCreate.
 */
package com.calvotia.common.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.calvotia.common.language.LanguageHelper
import com.calvotia.common.view.loadsir.core.LoadService
import com.calvotia.common.view.loadsir.core.LoadSir
import com.calvotia.common.view.weigit.WaitPorgressDialog
import com.calvotia.track.page.BasePageTrackActivity
import com.gyf.immersionbar.ImmersionBar
import com.calvotia.common.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.CallbackRegistry
import java.lang.reflect.ParameterizedType

abstract class BaseKActivity<T : ViewBinding> : BasePageTrackActivity() {
    private var _binding: T? = null
    private var _loadService: LoadService? = null

    /**
     * Keeps initializeData to the first onStart, so coming back from the background does not run
     * it again.
     */
    private var isInitData = false
    override fun attachBaseContext(newBase: Context?) {
        // The activity's base context is the one LanguageHelper returns, not the raw context it
        // was given.
        super.attachBaseContext(LanguageHelper.attachBaseContext(newBase))
    }

    override fun finish() {
        // The exit animation is set before super.finish(), while startActivity sets its enter
        // animation after super.startActivity.
        overridePendingTransition(R.anim.activity_out, R.anim.activity_back_out)
        super.finish()
    }
    @SuppressLint("NewApi")
    override fun onBackPressed() {
        // Only on API 29, and only for the task root, back finishes with finishAfterTransition;
        // every other case goes to the default handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            if (isTaskRoot) {
                finishAfterTransition()
                return
            }
        }
        super.onBackPressed()
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        overridePendingTransition(R.anim.activity_in, R.anim.activity_back_in)
    }


    /**
     * 用于APP的国际化语种切换
     * 返回true标识底层加载中框架动态多语言生效
     */
    fun isRefreshLayoutLanguageInternational(): Boolean {
        return false
    }

    /**
     * 加载中框架动态多语言生效
     */
    fun initRefreshLanguageData() {
        // These are static fields of ClassicsFooter, so the strings are shared by all footers
        // rather than set on one instance.
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.refreshLayout_footer_pulling_hint)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.release_to_load)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.refreshLayout_footer_loading_hint)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.refreshLayout_footer_nomore_hint)
    }


    /**
     * Throws if read before onCreate assigns _binding; loadService also throws unless needLoader()
     * returned true.
     */
    val binding: T
        get() = _binding!!

    val loadService: LoadService get() = _loadService!!

    open fun needLoader(): Boolean = false

    /**
     * 为了保证所有Activity沉浸式风格统一，所有由此项目构建的Activity都采用沉浸式风格相同模式
     * @return Boolean
     */
    val isDarkStatusBar: Boolean
        get() = true

    open fun initializeViews() {}

    /**
     * 生命周期，数据初始化统一在这里进行
     */
    open fun initializeData() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CallbackRegistry.register(this)
        // 通过泛型参数反射调用 inflate 创建 ViewBinding
        val genericType = javaClass.genericSuperclass
        // For class LoginActivity : BaseKActivity<ActivityLoginBinding>(), this yields
        // ActivityLoginBinding, whose static inflate(LayoutInflater) is then called. The direct
        // superclass must carry a concrete class as its first type argument, or the cast below
        // throws.
        val type = (genericType as ParameterizedType?)?.actualTypeArguments?.get(0)
        val clazz = (type as Class<*>)
        _binding =
            clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
        // With a loader, the binding root is registered with LoadSir and the returned wrapper
        // layout becomes the content view; retries call onReLoading.
        val contentView = if (needLoader()) {
            val loadSir = LoadSir.getDefault()
            val builder = loadSir.register(binding.root, isLoadSirAnime) { onReLoading() }
            _loadService = builder
            builder.loadLayout
        } else {
            _binding?.root
        }
        setContentView(contentView)
        // Both branches fit system windows and use a dark status-bar font; the second also sets a
        // white status-bar color.
        if (isDarkStatusBar) {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true)
            immersionBar.statusBarDarkFont(true)
            immersionBar.init()
        } else {
            val immersionBar = ImmersionBar.with(this)
            immersionBar.fitsSystemWindows(true)
            // 状态栏颜色
            immersionBar.statusBarColor(R.color.white)
            immersionBar.statusBarDarkFont(true)
            immersionBar.init()
        }
        // Runs after setContentView, so binding views are already attached when subclasses set
        // them up.
        initializeViews()
        if (isRefreshLayoutLanguageInternational()) {
            initRefreshLanguageData()
        }
    }

    val isLoadSirAnime: Boolean
        get() = true

    override fun onStart() {
        super.onStart()
        if (!isInitData) {
            isInitData = true
            initializeData()
        }
    }

    fun onReLoading() {}

    override fun onDestroy() {
        _binding?.root?.removeCallbacks(null)
        mWaitProgressDialog?.dismiss()
        mWaitProgressDialog = null
        // The safe call skips removal when the registry's callbacks collection is null.
        CallbackRegistry.callbacks?.remove(this)
        super.onDestroy()
    }

    var mWaitProgressDialog: WaitPorgressDialog? = null
    fun showProgressDialog(cancelable: Boolean = true, loadDes: String? = null) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A dialog that is already showing is kept, so repeated calls do not stack dialogs;
            // otherwise a new one replaces the reference.
            if (mWaitProgressDialog?.isShowing == true) {
                return@launch
            }
            mWaitProgressDialog = WaitPorgressDialog(this@BaseKActivity).apply {
                setCancelable(cancelable)
                setLoadDes(loadDes)
            }
            // The show listener passes the new dialog to onProgressDialogShow once it is actually
            // displayed.
            mWaitProgressDialog?.setOnShowListener {
                onProgressDialogShow(mWaitProgressDialog)
            }
            mWaitProgressDialog?.show()
        }
    }

    /**
     * 加载提示框出现回调
     * @param dialog Dialog?
     */
    open fun onProgressDialogShow(dialog: Dialog?) {}
    fun hideProgressDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The reference is cleared only when the dialog is showing.
            if (mWaitProgressDialog?.isShowing == true) {
                mWaitProgressDialog?.dismiss()
                mWaitProgressDialog = null
            }
        }

    }
}
