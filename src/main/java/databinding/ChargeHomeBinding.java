/*
 * Binds the charge_fragment_home layout, a FrameLayout root holding a RecyclerView and a
 * ProgressBar, to typed fields. The inflate overloads build the tree and delegate to bind, which
 * resolves both children by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import charge.R;

public final class ChargeHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressBar progressBar;

    private ChargeHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChargeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChargeHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A parent given with attachToParent false still lets the inflater derive the root's
        // layout params from it; attaching, if requested, happens separately below.
        View root = inflater.inflate(R.layout.charge_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChargeHomeBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout makes this cast fail with ClassCastException.
        return new ChargeHomeBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.recyclerView),
                rootView.findViewById(R.id.progressBar));
    }
}
