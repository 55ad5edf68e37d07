/*
 * Rebuilds a Timestamp from a parcel, reading seconds then nanoseconds as Timestamp writes them.
 */
package com.google.firebase

import android.os.Parcel
import android.os.Parcelable

class k_2 : Parcelable.Creator<Timestamp> {
	override fun createFromParcel(parcel: Parcel): Timestamp {
		return Timestamp(parcel.readLong(), parcel.readInt())
	}

	override fun newArray(size: Int): Array<Timestamp?> {
		return arrayOfNulls(size)
	}
}
