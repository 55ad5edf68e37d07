package startup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.calvotia.read.model.db.DataManager

/**
 * Start-up steps around the notification permission ask.
 */
object AppLaunchHelper {
    fun getPrefs(): DataManager = DataManager.getInstance()

    /**
     * A user counts as new until the notification permission has been asked for once.
     */
    fun isNewUser(context: Context): Boolean = !getPrefs().getBoolean("notification_permission_requested")

    /**
     * Creates the channel that push notifications are posted on.
     */
    fun setupNotifications(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel("fcm_default_channel", "fcm_default_channel", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }
}
