// Placeholder for an Android 16 class that Robolectric 4.18.1's WallpaperManager shadow names in a
// signature: SDK 35 lacks it, and without it WallpaperManager cannot load under the tests.
package android.app.wallpaper;

/**
 * Has no members, since the shadow's signature only needs the type name to resolve.
 */
public final class WallpaperDescription {
}
