package com.landeza.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A favourite GIF: a row of gif_fav_table. */
@Entity(tableName = "gif_fav_table")
data class FavModel(
    val title: String,
    val previewUrl: String,
    val originalUrl: String,
    @PrimaryKey(autoGenerate = true) val _id: Int? = null
)
