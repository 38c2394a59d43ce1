/*
 * Builds the navigation action from the wallpaper home screen to the favourites screen and packs
 * the isClassic and isVideo flags into the Bundle that FavouriteFragmentArgs.fromBundle reads on
 * the other side.
 */
package com.prisanex.ui.classic

import android.os.Bundle
import androidx.navigation.NavDirections
import app.R

class WallpaperHomeFragmentDirections private constructor() {
    private data class ActionWallpaperHomeFragment2ToFavouriteFragment(
        val isClassic: Boolean,
        val isVideo: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_wallpaperHomeFragment2_to_favouriteFragment

        /**
         * A fresh Bundle on each call, keyed exactly as fromBundle expects.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isClassic", this.isClassic)
            result.putBoolean("isVideo", this.isVideo)
            return result
        }
    }

    companion object {
        fun actionWallpaperHomeFragment2ToFavouriteFragment(isClassic: Boolean, isVideo: Boolean): NavDirections =
            ActionWallpaperHomeFragment2ToFavouriteFragment(isClassic, isVideo)
    }
}
