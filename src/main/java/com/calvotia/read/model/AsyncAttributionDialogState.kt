/*
 * Groups an Action, its book details and a deleteCollection string into one immutable value.
 */
package com.calvotia.read.model

import com.calvotia.read.model.entity.Action
import com.calvotia.read.model.entity.BookDetailsBean

data class AsyncAttributionDialogState(
    val action: Action,
    val bookDetails: BookDetailsBean,
    val deleteCollection: String,
)
