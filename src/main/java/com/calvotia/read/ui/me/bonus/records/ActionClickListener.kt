/*
 * Turns an integer action code into a click response on the bonus records screen: close the
 * hosting activity, open the info dialog, or post a ChangeTabEvent on the default EventBus and
 * then close the activity.
 */
package com.calvotia.read.ui.me.bonus.records

import android.view.View
import com.calvotia.read.model.HomeTab
import com.calvotia.read.model.event.ChangeTabEvent
import org.greenrobot.eventbus.EventBus

class ActionClickListener(private val fragment: BonusRecordsFragmentV2,private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any code other than 0, 1 or 2 falls to the else branch, so action 7 acts like the
        // Library case.
        when(action){
            0 ->{
                fragment.activity?.finish()
            }
            1 -> {
                // Also true when the dialog is null, so at most one dialog is opened.
                if (fragment.dialog?.isShowing != true) {
                    fragment.dialog = BonusRecordInfoStyle(fragment.requireContext()).apply { show() }
                }
            }
            2 -> {
                // The tab event is posted before finish() is called.
                EventBus.getDefault().post(ChangeTabEvent(HomeTab.Rewards))
                fragment.activity?.finish()
            }
            else -> {
                EventBus.getDefault().post(ChangeTabEvent(HomeTab.Library))
                fragment.activity?.finish()
            }
        }
    }
}
