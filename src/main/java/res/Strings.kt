/*
 * Re-exports string resource ids under their R names so callers import res.Strings instead of R;
 * each const val is only an int id, which a Context or Resources must resolve into text.
 */
package res

/** The detail screen's messages. */
object Strings {
    const val download_complete = R.string.download_complete
    const val permission_denied = R.string.permission_denied
    const val home_screen = R.string.home_screen
    const val lock_screen = R.string.lock_screen
    const val both_screens = R.string.both_screens
    const val set_wallpaper_as = R.string.set_wallpaper_as
    const val wallpaper_download_failed = R.string.wallpaper_download_failed
    const val set_wallpaper_not_allowed = R.string.set_wallpaper_not_allowed
    const val wallpaper_not_supported = R.string.wallpaper_not_supported
    const val wallpaper_applied = R.string.wallpaper_applied
    const val share_failed = R.string.share_failed
}
