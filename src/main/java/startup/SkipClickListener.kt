package startup

import android.view.View
import com.calvotia.read.ui.StartActivity

/** The old splash's skip button (index 1): straight on to the home screen. */
class SkipClickListener(private val activity: StartActivity, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        SplashCompleteAction(activity).run()
    }
}
