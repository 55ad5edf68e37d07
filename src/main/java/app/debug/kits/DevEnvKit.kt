package app.debug.kits

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.calvotia.read.model.db.DataManager
import com.calvotia.read.utils.ThreadUtils

class DevEnvKit : AbstractKit() {

    override val icon: Int
        get() {
            return R.drawable.ic_circle_red
        }

    override val name: Int
        get() {
            return R.string.dk_dev_env
        }


    override fun onAppInit(context: Context?) {

    }

    override fun onClickWithReturn(activity: Activity): Boolean {
        val isTestServer = DEV_ENV_URL.equals(DataManager.getInstance().getString("key_dev_env_url"))
        // Toggles between the dev URL and no override; the toast asks the user to kill and
        // restart the app before the new environment applies.
        DataManager.getInstance().putString("key_dev_env_url", if (isTestServer) "" else DEV_ENV_URL)
        ThreadUtils.postToast("结束App进程，重启App以切换环境！")
        return true
    }

    companion object {
        private const val DEV_ENV_URL = "https://app.demo-books.example/"
    }

}
