package com.prisanex.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A wallpaper of the catalogue for a content key; also a row of the favourites table. */
@Keep
@Entity(tableName = "wallpaper_fav_table")
data class WallpaperModel(
    val key: String,
    @PrimaryKey
    val imageSource: String
)
