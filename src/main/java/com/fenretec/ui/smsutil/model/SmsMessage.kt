/*
 * Holds one SMS record and makes it Parcelable by hand: writeToParcel writes the fields in a fixed
 * order, and Creator reads them back in that same order, so the two must change together. Each
 * nullable number is preceded by a presence marker.
 */
package com.fenretec.ui.smsutil.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class SmsMessage (
    var id: Int? = null,
    var uid: String = UUID.randomUUID().toString(),
    var timestamp: Long? = null,
    var sender: String? = null,
    var body: String? = null,
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks a null id; otherwise 1 is written before the value, so id 7 becomes 1 then 7.
        if(id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        dest.writeString(uid)

        if(timestamp == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(timestamp!!)
        }

        dest.writeString(sender)
        dest.writeString(body)
    }
    class Creator: Parcelable.Creator<SmsMessage>{
        override fun createFromParcel(parcel: Parcel): SmsMessage {
            return parcel.run {
                // Named arguments are evaluated in source order, so each marker is read before its
                // value. uid takes !! because writeToParcel always writes a non-null uid.
                SmsMessage(
                    id = if(readInt() == 0) null else readInt(),
                    uid = readString()!!,
                    timestamp = if(readInt() == 0) null else readLong(),
                    sender = readString(),
                    body = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<SmsMessage?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmsMessage> = Creator()
    }
}
