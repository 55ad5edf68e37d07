/*
 * Gson model of one bubble banner. Its fields are var and can change after parsing, jsbridge stays
 * a raw JsonObject, and the start and end times remain unparsed strings.
 */
package com.calvotia.read.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class BubbleBannerItem(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("image")
    var image: String = "",
    @SerializedName("jsbridge")
    var jsbridge: JsonObject = JsonObject(),
    @SerializedName("start_time")
    var startTime: String = "",
    @SerializedName("end_time")
    var endTime: String = ""
)
