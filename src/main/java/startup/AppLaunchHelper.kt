package startup

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.calvotia.read.App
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

    /**
     * First foreground: a user who was already asked for the notification permission gets the
     * push channel at once. False for a new user, whose channel waits for the ask.
     */
    fun tryPrimaryLaunch(app: App): Boolean {
        if (isNewUser(app)) return false
        setupNotifications(app)
        return true
    }

    /**
     * Notifications the system already allows (granted before the ask was recorded) get the
     * channel too; otherwise false.
     */
    fun trySecondaryLaunch(app: App): Boolean {
        if (!NotificationManagerCompat.from(app).areNotificationsEnabled()) return false
        setupNotifications(app)
        return true
    }

    /**
     * Every return from background, and the first foreground when neither step above applied:
     * the channel is made once the permission has been asked for.
     */
    fun performDefaultLaunch(app: App) {
        if (!isNewUser(app)) setupNotifications(app)
    }
}
