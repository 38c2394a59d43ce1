/*
 * isGranted decides whether a save may go ahead; openAppSettings opens this app's system settings
 * page, where the user can grant the permission by hand after refusing it.
 */
package util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/** The storage permission that saving a charging image needs (none from Android 10 on). */
object PermissionHelper {
    /**
     * The || short-circuits, so from Q on checkSelfPermission is never called.
     */
    fun isGranted(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
        PackageManager.PERMISSION_GRANTED

    fun openAppSettings(context: Context) {
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
