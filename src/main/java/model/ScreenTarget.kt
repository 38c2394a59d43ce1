/*
 * Plain constants with no data; callers choose among them by value.
 */
package model

/** Where a wallpaper is set: the home screen, the lock screen, or both. */
enum class ScreenTarget {
    HOME_SCREEN,
    LOCK_SCREEN,
    BOTH
}
