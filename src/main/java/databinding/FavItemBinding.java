/*
 * Binds one gif_fav_item view. inflate creates it and passes it to bind, which resolves the
 * ImageView and the TextView by id once, so later access needs no lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import gif.R;

public final class FavItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView gifImage;
    @NonNull
    public final TextView preview;

    private FavItemBinding(@NonNull View rootView, @NonNull ImageView gifImage, @NonNull TextView preview) {
        this.rootView = rootView;
        this.gifImage = gifImage;
        this.preview = preview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FavItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A RecyclerView adapter creating rows must pass false, because RecyclerView adds item
        // views itself; the parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.gif_fav_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavItemBinding bind(@NonNull View rootView) {
        return new FavItemBinding(rootView, rootView.findViewById(R.id.gifImage), rootView.findViewById(R.id.preview));
    }
}
