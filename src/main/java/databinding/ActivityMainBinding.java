/*
 * Binds the main layout's toolbar and bottom banner container along the same inflate-then-bind
 * path as the other view bindings, where bind looks both views up by id inside the root it is
 * given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout layoutBottomBanner;

    private ActivityMainBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout layoutBottomBanner) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.layoutBottomBanner = layoutBottomBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false and addView is called by hand, so bind receives the layout root; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The root is kept as a plain View, so any root type is accepted here, while
        // layout_bottom_banner must be a FrameLayout.
        return new ActivityMainBinding(rootView, rootView.findViewById(R.id.toolbar), rootView.findViewById(R.id.layout_bottom_banner));
    }
}
