/*
 * Models a response envelope with a status, an optional SmsList payload under the JSON key data
 * and a message, and parcels each nullable part behind a 0/1 presence flag so the Parcel
 * constructor knows whether to read a body.
 */
package com.fenretec.ui.main.model

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SmsListData(
    @SerializedName("statusCode")
    var statusResponse: StatusResponse? = null,
    @SerializedName("data")
    var data: SmsList? = null,
    @SerializedName("message")
    var message: String = ""
): Parcelable {
    /**
     * Each flag is read right before the body it guards, so argument order must track
     * writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else StatusResponse.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SmsList.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    /**
     * For example, a null status with data present writes 0, then 1 and the SmsList body, then the
     * message.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        statusResponse?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SmsListData> {
        override fun createFromParcel(parcel: Parcel): SmsListData {
            return SmsListData(parcel)
        }

        override fun newArray(size: Int): Array<SmsListData?> {
            return arrayOfNulls(size)
        }
    }
}
