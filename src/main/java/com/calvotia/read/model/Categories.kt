/*
 * Category record with a string id and a name. Because it is a data class, equality compares only
 * these two properties.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName
import com.calvotia.read.model.entity.BaseEmptyBean

data class Categories(
    @SerializedName("id")
    val id: String = "0",
    @SerializedName("name")
    val name: String = "",
) : BaseEmptyBean()
