/*
 * Carries the favourites screen's two required flags to and from a navigation Bundle; toBundle and
 * fromBundle use the same two keys, so a round trip gives back an equal object.
 */
package com.prisanex.ui.fav

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException
import kotlin.Boolean
import kotlin.jvm.JvmStatic

data class FavouriteFragmentArgs(
    val isClassic: Boolean,
    val isVideo: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isClassic", this.isClassic)
        result.putBoolean("isVideo", this.isVideo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavouriteFragmentArgs {
            bundle.setClassLoader(FavouriteFragmentArgs::class.java.classLoader)
            val __isClassic: Boolean
            // containsKey is checked because getBoolean returns false for a missing key; a bundle
            // holding only isClassic=true therefore throws at isVideo instead of quietly reading
            // false.
            if (bundle.containsKey("isClassic")) {
                __isClassic = bundle.getBoolean("isClassic")
            } else {
                throw IllegalArgumentException("Required argument \"isClassic\" is missing and does not have an android:defaultValue")
            }
            val __isVideo: Boolean
            if (bundle.containsKey("isVideo")) {
                __isVideo = bundle.getBoolean("isVideo")
            } else {
                throw IllegalArgumentException("Required argument \"isVideo\" is missing and does not have an android:defaultValue")
            }
            return FavouriteFragmentArgs(__isClassic, __isVideo)
        }
    }
}
