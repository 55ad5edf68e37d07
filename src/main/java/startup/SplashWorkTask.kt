package startup

import com.calvotia.read.model.db.AdvertsConfigManager
import com.calvotia.read.model.db.CacheDataManager
import com.calvotia.read.model.db.TokenInfoManager
import com.calvotia.read.model.entity.AdvertsConfig
import com.calvotia.read.model.entity.TokenInfoBean
import com.calvotia.read.ui.StartActivity
import java.util.concurrent.TimeUnit

/**
 * The old splash's work off the main thread. Kind 0 builds the device info and signs in as a guest;
 * 25 stores the new token and asks for the settings; 26 stores the settings and keeps their splash
 * ad, asks for the user and the version check, and once both are in (at most 10 s) goes on to the
 * splash ad.
 */
class SplashWorkTask(private val activity: StartActivity, private val kind: Int, private val data: Any? = null) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                CacheDataManager.getInstance().buildDeviceInfo(activity.applicationContext)
                activity.splashPresenter.requestToken()
            }
            25 -> {
                (data as TokenInfoBean?)?.let {
                    TokenInfoManager.getInstance().setTokenInfo(it.apply { tokenRefreshTime = System.currentTimeMillis() })
                }
                activity.advertsPresenter.getAdvertsConfig()
            }
            26 -> {
                val config = data as AdvertsConfig?
                activity.splashConfig = config?.splash
                // the saved settings' observers run on the main thread
                activity.runOnUiThread { AdvertsConfigManager.getInstance().saveConfig(config) }
                activity.loginPresenter.getUserInfo()
                activity.versionPresenter.checkVersion()
                activity.loadLatch.await(10, TimeUnit.SECONDS)
                activity.loadSplashAds()
            }
        }
    }
}
