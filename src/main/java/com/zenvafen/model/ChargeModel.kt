/*
 * Holds one catalogue image and lets it travel through a Parcel, for example inside an Intent or
 * Bundle.
 */
package com.zenvafen.model

import android.os.Parcel
import android.os.Parcelable

/** One charging image of the catalogue: its row id, the content key it belongs to and its URL. */
data class ChargeModel(val id: Int, val key: String, val imageSource: String) : Parcelable {

    /**
     * Writes an int and then two strings; createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(key)
        parcel.writeString(imageSource)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargeModel> {
            override fun createFromParcel(parcel: Parcel) =
                ChargeModel(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ChargeModel>(size)
        }
    }
}
