package com.google.firebase.messaging

import com.calvotia.read.model.entity.MissionsBean

/** The program's own listener for a mission row's claim button (MissionAdapter.claimListener). */
fun interface MissionClaimListener {
	fun onClaim(item: MissionsBean.DailyBean)
}
