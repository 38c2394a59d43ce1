/*
 * Resolves the RecyclerView and the ProgressBar of an inflated root once in bind, so callers read
 * rvCall and progressBar as fields. No inflate is offered, so the layout is created elsewhere and
 * its root passed in.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.callscreen.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView rvCall;
    @NonNull
    public final ProgressBar progressBar;

    private FragmentHomeBinding(@NonNull View rootView, @NonNull RecyclerView rvCall, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.rvCall = rvCall;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // rv_call and progress_bar are searched anywhere below rootView, not only among its direct
        // children.
        return new FragmentHomeBinding(rootView, rootView.findViewById(R.id.rv_call), rootView.findViewById(R.id.progress_bar));
    }
}
