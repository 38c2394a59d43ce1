/*
 * Names the detail screen's layout resource as a compile-time constant imported from res.
 */
package res

/** The detail screen's layout. */
object Layouts {
    const val fragment_wallpaper_detail = R.layout.fragment_wallpaper_detail
}
