/*
 * Pairs a pay-method row type with an optional payload of any type.
 */
package com.calvotia.read.model

data class PayMethodAdapterItem<T>(val type: PayMethodAdapterType, val data: T? = null)
