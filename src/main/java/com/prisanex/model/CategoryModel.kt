/*
 * Category entry with a name, key and numeric source, made parcelable so it can travel between
 * screens.
 */
package com.prisanex.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CategoryModel(
    val name: String,
    val key: String,
    val source: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeInt(source)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CategoryModel> {
        /**
         * Reads the fields in the order `writeToParcel` writes them. A null string read back
         * throws because of `!!`.
         */
        override fun createFromParcel(parcel: Parcel): CategoryModel = CategoryModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )
        override fun newArray(size: Int): Array<CategoryModel?> = arrayOfNulls(size)
    }
}
