/*
 * Gives typed access to the keyboard module's main layout, a LinearLayout root holding a toolbar.
 * inflate creates the layout and hands it to bind, which looks the toolbar up once. The
 * one-argument inflate leaves the view unattached.
 */
package cc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lantavel.R;

public final class ActivityKeyboardMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;

    private ActivityKeyboardMainBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKeyboardMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKeyboardMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false always returns the layout's own root, which bind then
        // casts. The view is added to the parent afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_keyboard_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKeyboardMainBinding bind(@NonNull View rootView) {
        // The cast requires the layout root to be a LinearLayout; the toolbar is found by id
        // beneath it.
        return new ActivityKeyboardMainBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar));
    }
}
