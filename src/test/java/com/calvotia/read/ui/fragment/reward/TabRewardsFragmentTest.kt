/*
 * Hosts TabRewardsFragment through hostCheckedIn, with the "level" argument set to PAGE_LEVEL_1.
 * It waits until the daily list's texts include both the check-in and the chapter-reading
 * missions. The claim and its checks are left to claimCheckIn on that same list.
 */
package com.calvotia.read.ui.fragment.reward

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.texts
import com.calvotia.read.R
import com.calvotia.read.ui.reward.claimCheckIn
import com.calvotia.read.ui.reward.hostCheckedIn
import com.calvotia.read.ui.reward.layOut
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** The other versions' MVP Rewards tab (ui.fragment.reward), hosted in ContainerActivity as newInstance(1) would be: its missions, and claiming one. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class TabRewardsFragmentTest {

    @Test
    fun showsTheMissionsAndClaimingOnePaysItsBonus() {
        val activity = hostCheckedIn(TabRewardsFragment::class.java.name, Bundle().apply { putInt("level", TabRewardsFragment.PAGE_LEVEL_1) })
        val rows = activity.findViewById<RecyclerView>(R.id.rvDaily)!!
        // Layout runs on every poll, so the rows are bound before their texts are read.
        awaitUntil("the missions") { layOut(activity.window.decorView); texts(rows).containsAll(listOf("Check in", "Read 3 chapters")) }

        claimCheckIn(rows)
    }
}
