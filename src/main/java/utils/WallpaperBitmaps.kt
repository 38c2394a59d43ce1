/*
 * Decodes twice: bounds only first, then the pixels with the chosen inSampleSize.
 */
package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Reads a downloaded wallpaper, scaled down by powers of two to no less than the screen's size. */
object WallpaperBitmaps {
    @JvmStatic
    fun load(path: String, context: Context): Bitmap {
        val metrics = context.resources.displayMetrics
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles while the next halving still covers the screen both ways: 4320x7680 on a
        // 1080x1920 screen passes at 2 and 4, stops at 8, and loads at 1080x1920.
        while (bounds.outWidth / (sample * 2) >= metrics.widthPixels &&
            bounds.outHeight / (sample * 2) >= metrics.heightPixels
        ) {
            sample *= 2
        }
        // A missing or undecodable file yields null here, which becomes the exception.
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalArgumentException("not an image: $path")
    }
}
