package com.google.firebase.messaging

import com.calvotia.read.model.entity.MissionsBean

/**
 * The program's own mission click handler (minified name): MissionAdapter hands the tapped task
 * to it, and the rewards screen sets it.
 */
fun interface r_2 {
    fun a(item: MissionsBean.DailyBean)
}
