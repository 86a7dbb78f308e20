/*
 * Holds an optional icon id and a name and flattens them into a Parcel; the Parcel constructor
 * must read fields in the same order writeToParcel writes them, and CREATOR routes reads to it.
 */
package com.fenretec.ui.main.model

import android.os.Parcel
import android.os.Parcelable
import com.google.errorprone.annotations.Keep

@Keep
data class ChipTile(
    var icon: Int? = null,
    var name: String = ""
): Parcelable {
    /**
     * Arguments run left to right: the first readInt is the flag, and a second one, read only when
     * the flag is not 0, is the icon.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether an icon follows
        icon?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChipTile> {
        override fun createFromParcel(parcel: Parcel): ChipTile {
            return ChipTile(parcel)
        }

        override fun newArray(size: Int): Array<ChipTile?> {
            return arrayOfNulls(size)
        }
    }
}
