/*
 * Holds one cancelable flag, initialised to false, and compares, hashes and prints instances by
 * that flag alone.
 */
package com.calvotia.read.model

class RecordCancelable {
    val cancelable: Boolean = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecordCancelable) return false

        if (cancelable != other.cancelable) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same single field as equals, so equal instances share a hash.
        return cancelable.hashCode()
    }

    override fun toString(): String {
        return "RecordCancelable(cancelable=$cancelable)"
    }
}
