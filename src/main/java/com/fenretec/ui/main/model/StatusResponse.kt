/*
 * Holds a numeric status value and an optional description, mapped from the JSON keys value and
 * description, and parcels them as an int then a string.
 */
package com.fenretec.ui.main.model

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusResponse(
    @SerializedName("value")
    var value: Int = 500,
    @SerializedName("description")
    var message: String? = null
): Parcelable {
    /**
     * Unlike the other models, readString is not forced non-null here because message may be null;
     * the 500 default does not apply on this path since value is always read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(value)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusResponse> {
        override fun createFromParcel(parcel: Parcel): StatusResponse {
            return StatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<StatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
