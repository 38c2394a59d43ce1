/*
 * Wraps an already inflated view and exposes its RecyclerView and TextView. Only bind is offered,
 * so the caller inflates the layout and passes the root in.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import gif.R;

public final class FavBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView lessonRecycler;
    @NonNull
    public final TextView textNoFavourites;

    private FavBinding(@NonNull View rootView, @NonNull RecyclerView lessonRecycler, @NonNull TextView textNoFavourites) {
        this.rootView = rootView;
        this.lessonRecycler = lessonRecycler;
        this.textNoFavourites = textNoFavourites;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FavBinding bind(@NonNull View rootView) {
        // Both views are found anywhere under rootView; the root is stored as a plain View with no
        // cast, so any layout type is accepted.
        return new FavBinding(rootView, rootView.findViewById(R.id.lessonRecycler), rootView.findViewById(R.id.textNoFavourites));
    }
}
