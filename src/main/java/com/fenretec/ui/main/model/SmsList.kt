/*
 * Wraps a list of TransactionSmsBox records for Gson under the key smsList and parcels it as a
 * count followed by each record.
 */
package com.fenretec.ui.main.model

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import com.google.gson.annotations.SerializedName
import com.fenretec.objectbox.tables.TransactionSmsBox

@Keep
data class SmsList (
    @SerializedName("smsList")
    var smsList: List<TransactionSmsBox> = ArrayList()
): Parcelable {
    /**
     * Reads the count first, then calls TransactionSmsBox's creator that many times; a count of 0
     * yields an empty mutable list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<TransactionSmsBox>().apply {
            parcel.readInt().let {
                for (i in 0 until it) {
                    add(TransactionSmsBox.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix is what lets the reader stop: two records write 2, then both records
        // back to back with no separators.
        parcel.writeInt(smsList.size)
        smsList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SmsList> {
        override fun createFromParcel(parcel: Parcel): SmsList {
            return SmsList(parcel)
        }

        override fun newArray(size: Int): Array<SmsList?> {
            return arrayOfNulls(size)
        }
    }

}
