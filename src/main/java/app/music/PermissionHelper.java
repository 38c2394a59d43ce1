/*
 * Wraps TedPermission to ask for storage write access. The caller's no-argument callback becomes
 * the library's listener, so the caller supplies only what should run after a grant.
 */
package app.music;

import android.Manifest;

import com.gun0912.tedpermission.normal.TedPermission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE. The callback runs only through
     * PermissionGrantedListener.onPermissionGranted().
     */
    public final void requestStoragePermission(Function0<Unit> permissionGranted) {
        Intrinsics.checkNotNullParameter(permissionGranted, "permissionGranted");
        // check() starts the request; on denial the library shows the denied message and the
        // caller's callback does not run.
        TedPermission.create()
                .setPermissionListener(new PermissionGrantedListener(permissionGranted))
                .setDeniedMessage(MusicStrings.permissionDeniedMessage)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .check();
    }
}
