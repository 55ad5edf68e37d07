/*
 * Tags an optional payload, null by default, with a StoreWrapperType.
 */
package com.calvotia.read.model

data class StoreWrapper<T>(
    val data: T? = null,
    val type: StoreWrapperType
)
