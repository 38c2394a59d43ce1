/*
 * Gives typed access to the toolbar of activity_call_main through view binding, with the inflated
 * root returned by getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.callscreen.R;

public final class ActivityCallMainBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;

    private ActivityCallMainBinding(@NonNull View rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root, for example through
        // setContentView, and its layout params apply only then.
        View root = inflater.inflate(R.layout.activity_call_main, null, false);
        return new ActivityCallMainBinding(root, root.findViewById(R.id.toolbar));
    }
}
