/*
 * Resolves the vdRecyclerView and vdProgressBar children of an already inflated root in one bind
 * call and keeps them in final fields. With no inflate method, the caller creates the view tree
 * itself.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.video.R;

/** Binding of the video list layout, fragment_video. */
public final class HomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView vdRecyclerView;
    @NonNull
    public final ProgressBar vdProgressBar;

    private HomeBinding(@NonNull View rootView, @NonNull RecyclerView vdRecyclerView, @NonNull ProgressBar vdProgressBar) {
        this.rootView = rootView;
        this.vdRecyclerView = vdRecyclerView;
        this.vdProgressBar = vdProgressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // The root is stored without a cast, so it may be any View subclass; the two children are
        // searched anywhere beneath it.
        return new HomeBinding(rootView, rootView.findViewById(R.id.vdRecyclerView), rootView.findViewById(R.id.vdProgressBar));
    }
}
