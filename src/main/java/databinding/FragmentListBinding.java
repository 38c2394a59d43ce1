/*
 * Caches four views found under a caller-supplied root: a progress bar, two RecyclerViews and a
 * FrameLayout. bind resolves them once by id and passes them by position to the private
 * constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gif.R;

public final class FragmentListBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView tabs;
    @NonNull
    public final RecyclerView gifs;
    @NonNull
    public final FrameLayout nativeLarge;

    private FragmentListBinding(@NonNull View rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView tabs, @NonNull RecyclerView gifs, @NonNull FrameLayout nativeLarge) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tabs = tabs;
        this.gifs = gifs;
        this.nativeLarge = nativeLarge;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        // tabs and gifs are both RecyclerViews, so the compiler does not check their order;
        // R.id.tabs must stay second and R.id.gifs third to reach the right fields.
        return new FragmentListBinding(rootView, rootView.findViewById(R.id.progressBar), rootView.findViewById(R.id.tabs), rootView.findViewById(R.id.gifs), rootView.findViewById(R.id.nativeLarge));
    }
}
