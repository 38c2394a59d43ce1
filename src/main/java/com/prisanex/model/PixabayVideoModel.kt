/*
 * Gson target for a Pixabay video search, holding hits and the total count.
 */
package com.prisanex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PixabayVideoModel(
    @SerializedName("hits")
    val videoContent: List<VideoContent>,
    @SerializedName("totalHits")
    val totalVideoContent: Int
)
