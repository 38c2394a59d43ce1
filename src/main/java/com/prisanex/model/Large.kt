/*
 * Dimensions, byte size and URL of one large image rendition.
 */
package com.prisanex.model

import androidx.annotation.Keep

@Keep
data class Large(
    val height: Int,
    val size: Int,
    val url: String,
    val width: Int
)
