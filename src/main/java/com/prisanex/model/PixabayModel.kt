/*
 * Gson target for a Pixabay image search, holding its hits and total counts.
 */
package com.prisanex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PixabayModel(
    @SerializedName("hits")
    val contentModels: List<PixabayContent>,
    val total: Int,
    val totalHits: Int
)
