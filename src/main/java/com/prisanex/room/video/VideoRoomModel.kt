/*
 * Room entity for the "video" table, holding a video's id, duration, thumbnail and four sized
 * video URLs.
 */
package com.prisanex.room.video

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "video")
data class VideoRoomModel(

    val videoId: Int,

    val durationInSeconds: Int,

    val imageUrl: String,

    val largeVideoUrl: String,

    val mediumVideoUrl: String,

    val smallVideoUrl: String,

    val tinyVideoUrl: String
) {
    /**
     * The row key is _id, not videoId; null on insert lets Room generate it, so one videoId can
     * appear in several rows.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Int? = null
}
