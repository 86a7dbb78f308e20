/*
 * Carries a payment type name with debit and credit amounts and parcels them as a string then two
 * doubles.
 */
package com.fenretec.ui.main.model

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep

@Keep
data class DashboardPaymentType(
    var name: String = "",
    var debitValue: Double = 0.0,
    val creditValue: Double = 0.0,
)  : Parcelable {
    /**
     * Order must match writeToParcel (name, debitValue, creditValue); a mismatch would not fail
     * but would swap debit and credit.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    ) {}

    /**
     * name is non-null, so the string read back is not null and the !! in the Parcel constructor
     * holds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeDouble(debitValue)
        parcel.writeDouble(creditValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DashboardPaymentType> {
        override fun createFromParcel(parcel: Parcel): DashboardPaymentType {
            return DashboardPaymentType(parcel)
        }

        override fun newArray(size: Int): Array<DashboardPaymentType?> {
            return arrayOfNulls(size)
        }
    }
}
