// Test helper: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its
// method signatures, and the SDK 35 runtime that the tests use lacks it; without it the shadow
// cannot load and WallpaperManager cannot be used.
package android.app.wallpaper;

/**
 * Has no members; only the package and class name must match for the shadow's signatures to
 * resolve.
 */
public final class WallpaperDescription {
}
