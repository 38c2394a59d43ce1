package app.music;

import de.e0_2;

import java.util.List;

/**
 * Only a() reaches the callback. b() ignores its list, so nothing runs on that path.
 */
public final class PermissionGrantedListener implements wb.b_2 {
    final qe.a_2<e0_2> permissionGranted;

    PermissionGrantedListener(qe.a_2<e0_2> permissionGranted) {
        this.permissionGranted = permissionGranted;
    }

    @Override
    public void a() {
        this.permissionGranted.e();
    }

    @Override
    public void b(List<String> data) {
    }
}
