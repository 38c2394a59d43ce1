package com.prisanex.model

import androidx.annotation.Keep
import pb.c_2

@Keep
data class PixabayModel(
    @c_2("hits")
    val contentModels: List<PixabayContent>,
    val total: Int,
    val totalHits: Int
)
