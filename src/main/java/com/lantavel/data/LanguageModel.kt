/*
 * Holds a language's name, XML id and selection flag, and writes and reads them through a Parcel
 * in one fixed order.
 */
package com.lantavel.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LanguageModel(
    val langName: String,
    val langXmlId: Int,
    val isSelected: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(langName)
        parcel.writeInt(langXmlId)
        // The Boolean travels as 1 or 0.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanguageModel> {
            // Fields are read in the order writeToParcel wrote them; a null name makes
            // readString()!! throw.
            override fun createFromParcel(parcel: Parcel): LanguageModel = LanguageModel(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<LanguageModel?> = arrayOfNulls(size)
        }
    }
}
