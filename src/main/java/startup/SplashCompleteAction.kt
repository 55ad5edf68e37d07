package startup

import android.content.Intent
import com.calvotia.read.MainActivity
import com.calvotia.read.ui.StartActivity
import io.reactivex.functions.Action

/** The old splash's way on: the home screen, with the link it was opened with, and the splash closes. */
class SplashCompleteAction(private val activity: StartActivity) : Action {

    override fun run() {
        if (activity.isFinishing) return
        activity.startActivity(Intent(activity, MainActivity::class.java).apply { data = activity.intent.data })
        activity.finish()
    }
}
