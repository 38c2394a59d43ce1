package com.music

import androidx.annotation.Keep
import java.io.Serializable

/** One song of the backend's `music` table; [key] is the content key it is listed under. */
@Keep
data class MusicModel(
    val key: String,
    val musicName: String,
    val musicUrl: String,
) : Serializable
