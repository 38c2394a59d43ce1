package app.music;

import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Only onPermissionGranted() reaches the callback. onPermissionDenied() ignores its list, so nothing runs on that path.
 */
public final class PermissionGrantedListener implements PermissionListener {
    final Function0<Unit> permissionGranted;

    PermissionGrantedListener(Function0<Unit> permissionGranted) {
        this.permissionGranted = permissionGranted;
    }

    @Override
    public void onPermissionGranted() {
        this.permissionGranted.invoke();
    }

    @Override
    public void onPermissionDenied(List<String> data) {
    }
}
