/*
 * Represents a point in time as whole seconds plus a nanosecond part that is checked on
 * construction; equality and ordering share one field comparison.
 */
package com.google.firebase

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp>, Parcelable {

	init {
		Companion.a(seconds, nanoseconds)
	}

	/**
	 * Converts via splitDate so the nanosecond part stays non-negative for dates before the epoch.
	 */
	constructor(date: Date) : this(splitDate(date))

	private constructor(parts: Pair<Long, Int>) : this(parts.first, parts.second)

	/**
	 * Returns the first non-zero comparison, seconds before nanoseconds; e.g. (5, 900) is before
	 * (6, 0).
	 */
	fun a(other: Timestamp): Int {
		val selectors = arrayOf<(Timestamp) -> Comparable<*>>(
			{ it.seconds },
			{ it.nanoseconds },
		)
		for (selector in selectors) {
			val result = compareValues(selector(this), selector(other))
			if (result != 0) {
				return result
			}
		}
		return 0
	}

	override fun compareTo(other: Timestamp): Int {
		return a(other)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		if (other !is Timestamp) {
			return false
		}
		return a(other) == 0
	}

	override fun hashCode(): Int {
		// Mixes the low and high 32 bits of seconds with nanoseconds, so equal timestamps hash
		// equally.
		val raw = (seconds.toInt() * 1369 + (seconds shr 32).toInt()) * 37 + nanoseconds
		return raw
	}

	override fun toString(): String {
		val appendable = StringBuilder("Timestamp(seconds=")
		appendable.append(seconds)
		appendable.append(", nanoseconds=")
		appendable.append(nanoseconds)
		appendable.append(')')
		return appendable.toString()
	}

	/**
	 * Write order must match the read order in k_2: seconds, then nanoseconds.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(seconds)
		parcel.writeInt(nanoseconds)
	}

	companion object {

		@JvmField
		val CREATOR: Parcelable.Creator<Timestamp> = k_2()

		// Rejects a nanosecond part that does not lie within a single second.
		private fun a(seconds: Long, nanoseconds: Int) {
			require(nanoseconds in 0 until 1000000000) { "Timestamp nanoseconds out of range: $nanoseconds" }
		}

		// Splits epoch milliseconds into whole seconds and a non-negative nanosecond part.
		private fun splitDate(date: Date): Pair<Long, Int> {
			val msWhole = date.time / 1000L
			val nsPart = (date.time % 1000L).toInt() * 1000000
			// For -1500 ms this gives -1 s and -500000000 ns, so it borrows one second to yield
			// (-2, 500000000).
			return if (nsPart < 0) {
				Pair(msWhole - 1L, nsPart + 1000000000)
			} else {
				Pair(msWhole, nsPart)
			}
		}
	}
}
