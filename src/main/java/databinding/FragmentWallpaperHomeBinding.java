/*
 * Binds the fragment_wallpaper_home layout to a single RecyclerView field. inflate creates the
 * tree, attaches it to parent if asked, and hands it to bind, which looks up R.id.recycler_view
 * once. The root itself is kept untyped as a View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

public final class FragmentWallpaperHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentWallpaperHomeBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWallpaperHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly, and parent only shapes the root's layout params. When
        // attaching is requested, the explicit addView below does it, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_wallpaper_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWallpaperHomeBinding bind(@NonNull View rootView) {
        return new FragmentWallpaperHomeBinding(rootView, rootView.findViewById(R.id.recycler_view));
    }
}
