/*
 * Parcelable holder for one call image entry. writeToParcel writes id, key and imageSource in that
 * order, and CallModelCreator reads them back in the same order, so the two must change together.
 * A null string read back throws at the !! assertions.
 */
package com.talvador.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CallModel(
    val id: Int, val key: String,
    val imageSource: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(key)
        out.writeString(imageSource)
    }

    class CallModelCreator : Parcelable.Creator<CallModel> {
        override fun createFromParcel(parcel: Parcel): CallModel =
            CallModel(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<CallModel?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallModel> = CallModelCreator()
    }
}
