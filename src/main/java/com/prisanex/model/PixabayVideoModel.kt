package com.prisanex.model

import androidx.annotation.Keep
import pb.c_2

@Keep
data class PixabayVideoModel(
    @c_2("hits")
    val videoContent: List<VideoContent>,
    @c_2("totalHits")
    val totalVideoContent: Int
)
