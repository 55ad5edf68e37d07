package com.google.firebase.messaging

import com.calvotia.read.model.entity.MissionsBean

/** The program's own listener for a mission row's claim button (MissionAdapter.claimListener); R8 name. */
fun interface r_2 {
	fun a(item: MissionsBean.DailyBean)
}
