/*
 * Groups a task's list of ProgressItem steps with its cycle type and total finish count; a missing
 * progress key leaves an empty list, not null.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class ProgressTask(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("progress") val progress: List<ProgressItem> = emptyList(),
    @SerializedName("cycle_type") val cycleType: String = "",
    @SerializedName("total_finish_count") val totalFinishCount: Int = 0
)
