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
 * 25 stores the new token, asks for the user, the settings and the version check, and once the user
 * and the version check are in (at most 10 s) goes on to the splash ad; 26 stores the settings and
 * keeps their splash ad.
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
                activity.loginPresenter.getUserInfo()
                activity.versionPresenter.checkVersion()
                activity.loadLatch.await(10, TimeUnit.SECONDS)
                activity.loadSplashAds()
            }
            26 -> {
                val config = data as AdvertsConfig?
                AdvertsConfigManager.getInstance().saveConfig(config)
                activity.splashConfig = config?.splash
            }
        }
    }
}
