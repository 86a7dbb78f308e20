/*
 * Carries a category name with a value and a percentage and parcels them as a string followed by
 * two doubles.
 */
package com.fenretec.ui.main.model

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep

@Keep
data class DashboardCategory(
    var name: String = "",
    var value: Double = 0.0,
    val percentage: Double = 0.0,
): Parcelable {
    /**
     * Reads name, value, then percentage, the same order writeToParcel uses; swapping the two
     * doubles would not fail but would silently exchange them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeDouble(value)
        parcel.writeDouble(percentage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardCategory> {
        override fun createFromParcel(parcel: Parcel): DashboardCategory {
            return DashboardCategory(parcel)
        }

        override fun newArray(size: Int): Array<DashboardCategory?> {
            return arrayOfNulls(size)
        }
    }
}
