/*
 * Gson-mapped book category whose id and name default to empty strings.
 */
package com.calvotia.read.model

import com.google.gson.annotations.SerializedName

data class CategoriesBookInfo(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
)
