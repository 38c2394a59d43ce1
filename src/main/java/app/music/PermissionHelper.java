package app.music;

import de.e0_2;

import re.s_2;

public final class PermissionHelper {
    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE. The callback runs only through
     * PermissionGrantedListener.a().
     */
    public final void requestStoragePermission(qe.a_2<e0_2> permissionGranted) {
        s_2.f(permissionGranted, "permissionGranted");
        xb.a_2.a()
                .e(new PermissionGrantedListener(permissionGranted))
                .c(MusicStrings.permissionDeniedMessage)
                .f("android.permission.WRITE_EXTERNAL_STORAGE")
            .g();
    }
}
