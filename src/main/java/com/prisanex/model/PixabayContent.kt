/*
 * One Pixabay hit, parsed by Gson from the JSON names given in `@SerializedName` and stored by
 * Room in `pixabay_fav_table`. It is also parcelable for passing between components. The parcel
 * covers only the constructor fields, so `_id` is not carried across.
 */
package com.prisanex.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity(tableName = "pixabay_fav_table")
data class PixabayContent(
    @SerializedName("id")
    val itemId: Int?,
    @SerializedName("tags")
    val name: String,
    val type: String,
    @SerializedName("webformatURL")
    val thumbURL: String,
    @SerializedName("largeImageURL")
    val largeURL: String
) : Parcelable {
    /**
     * Room fills this when a row is inserted. It is independent of `itemId`, so one Pixabay item
     * can be stored more than once.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Int? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing id, 1 is followed by the id
        if (itemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        }
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(thumbURL)
        parcel.writeString(largeURL)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PixabayContent> {
        override fun createFromParcel(parcel: Parcel): PixabayContent = PixabayContent(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<PixabayContent?> = arrayOfNulls(size)
    }
}
