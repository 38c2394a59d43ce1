/*
 * Holds an id, a key string and a URL as one immutable value.
 */
package com.lantavel.data

import androidx.annotation.Keep

@Keep
data class MyKeyboardModel(
    val id: Int,
    val key: String,
    val url:String,
)
