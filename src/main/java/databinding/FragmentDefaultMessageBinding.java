/*
 * Binds the fragment_default_message layout, whose only bound view is its LinearLayout root, so
 * the binding's use is typed access to that root through getRoot. The one-argument inflate calls
 * the three-argument one with no parent, which in turn calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantavel.R;

public final class FragmentDefaultMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private FragmentDefaultMessageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDefaultMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDefaultMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_default_message, parent, false);
        // parent is marked Nullable, but a true flag needs it non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDefaultMessageBinding bind(@NonNull View rootView) {
        // No child lookups happen here; the cast throws ClassCastException if the root is not a
        // LinearLayout.
        return new FragmentDefaultMessageBinding((LinearLayout) rootView);
    }
}
