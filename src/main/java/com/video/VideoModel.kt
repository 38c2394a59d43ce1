/*
 * A Room entity stored in "video_fav_table" that is also parcelled by hand. writeToParcel writes
 * key, videoId and videoName in that order, and createFromParcel reads them back in the same
 * order. _id is not written, so a parcelled copy arrives with a null _id.
 */
package com.video

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "video_fav_table")
data class VideoModel(val key: String, val videoId: String, val videoName: String) : Parcelable {

    @PrimaryKey
    var _id: Int? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(videoId)
        parcel.writeString(videoName)
    }

    companion object CREATOR : Parcelable.Creator<VideoModel> {
        override fun createFromParcel(parcel: Parcel): VideoModel {
            return VideoModel(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String
            )
        }

        override fun newArray(size: Int): Array<VideoModel?> {
            return arrayOfNulls(size)
        }
    }
}
