/*
 * An ObjectBox entity that stores one SMS message along with the transaction details taken from
 * it, and that can also be passed between Android components as a Parcelable. writeToParcel writes
 * the fields in declaration order, and Creator.createFromParcel reads them back in that same
 * order. The nullable Int, Double and Long fields get a 0/1 presence flag first, while strings are
 * written as they are. The CREATOR field makes the Creator available to the Android framework.
 */
package com.fenretec.objectbox.tables

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * The id is assignable, so the caller can set it instead of relying on ObjectBox to pick a value.
 */
@Entity
data class TransactionSmsBox(
    @Id(assignable = true) var id: Long = 0,
    var smsId: Int? = null,
    var uuid: String? = null,
    var smsSender: String? = null,
    var smsBody: String? = null,
    var transactionAmt: Double? = null,
    var merchant: String? = null,
    var referenceNo: String? = null,
    var bankName: String? = null,
    var accountTypeEnum: String? = null,
    var accountNo: String? = null,
    var accountName: String? = null,
    var transactionCategory: String? = null,
    var transactionTypeEnum: String? = null,
    var transactionKeyword: String? = null,
    var transactionModeEnum: String? = null,
    var amountAvailable: String? = null,
    var amountOutstanding: String? = null,
    var hide: Int? = null,
    var smsDateTime: Long? = null,
) : Parcelable, SelectionObject {
    override fun name(): String {
        // A missing body becomes an empty string, so SelectionObject callers never receive null.
        return smsBody ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.apply {
            // Parcel cannot hold a null primitive, so a flag comes first: smsId = 5 writes 1 and
            // then 5, while null writes only 0.
            if (smsId == null) writeInt(0) else {
                writeInt(1)
                writeInt(smsId!!)
            }
        }
        dest.writeString(this.uuid)
        dest.writeString(this.smsSender)
        dest.writeString(this.smsBody)
        dest.apply {
            if (transactionAmt == null) writeInt(0) else {
                writeInt(1)
                writeDouble(transactionAmt!!)
            }
        }
        dest.writeString(this.merchant)
        dest.writeString(this.referenceNo)
        dest.writeString(this.bankName)
        dest.writeString(this.accountTypeEnum)
        dest.writeString(this.accountNo)
        dest.writeString(this.accountName)
        dest.writeString(this.transactionCategory)
        dest.writeString(this.transactionTypeEnum)
        dest.writeString(this.transactionKeyword)
        dest.writeString(this.transactionModeEnum)
        dest.writeString(this.amountAvailable)
        dest.writeString(this.amountOutstanding)
        dest.apply {
            if (hide == null) writeInt(0) else {
                writeInt(1)
                writeInt(hide!!)
            }
        }
        dest.apply {
            if (smsDateTime == null) writeInt(0) else {
                writeInt(1)
                writeLong(smsDateTime!!)
            }
        }
    }

    class Creator : Parcelable.Creator<TransactionSmsBox> {
        override fun createFromParcel(parcel: Parcel): TransactionSmsBox {
            // Each read must line up with its write in writeToParcel. Adding or reordering a field
            // on one side only shifts every value that follows, for example reading a flag as a
            // string.
            return TransactionSmsBox(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<TransactionSmsBox?> {
            // Slots start as null, which is why the element type is nullable.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionSmsBox> = Creator()
    }
}
