package com.calvotia.read.ui.activity

import android.content.Intent
import android.os.Bundle
import com.calvotia.read.AppSession.awaitUntil
import com.calvotia.read.AppSession.signIn
import com.calvotia.read.model.BonusRecords
import com.calvotia.read.ui.common.ContainerActivity
import com.calvotia.read.ui.me.bonus.records.BonusRecordsAdapter
import com.calvotia.read.ui.me.bonus.records.BonusValidFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper

/** The other version's bonus list page, hosted in ContainerActivity: the expired list loads on its own and, empty, shows the empty row. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.LEGACY)
class BonusValidFragmentTest {

    @Test
    fun expiredListShowsTheEmptyRow() {
        signIn()
        ShadowLooper.pauseMainLooper()
        val activity = Robolectric.buildActivity(ContainerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ContainerActivity::class.java)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_CLASS, BonusValidFragment::class.java.name)
            .putExtra(ContainerActivity.EXTRA_FRAGMENT_ARGS, Bundle().apply { putInt(BonusValidFragment.ARG_TYPE, 0) })).setup().get()
        val page = activity.supportFragmentManager.fragments.single { it is BonusValidFragment } as BonusValidFragment
        awaitUntil("the expired list") { (page.binding.rvCoinsRecords.adapter?.itemCount ?: 0) > 0 }
        val adapter = page.binding.rvCoinsRecords.adapter as BonusRecordsAdapter
        assertEquals(1, adapter.itemCount)
        assertEquals(4, page.bonusRecordList.single().viewType)
    }
}
