/*
 * Binds one music_item view, a LinearLayout holding a name TextView and an action Button. inflate
 * creates it and delegates to bind, and bind alone serves roots inflated elsewhere. Either path
 * resolves both children once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

public final class MusicItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView musicNameText;
    @NonNull
    public final Button actionButton;

    private MusicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView musicNameText, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.musicNameText = musicNameText;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached, with parent only shaping its layout params; a caller that
        // adds the row itself, as a RecyclerView does, must pass attachToParent false.
        View root = inflater.inflate(R.layout.music_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicItemBinding bind(@NonNull View rootView) {
        // The LinearLayout cast throws ClassCastException if the root of music_item is another
        // type.
        return new MusicItemBinding((LinearLayout) rootView, rootView.findViewById(R.id.musicNameText), rootView.findViewById(R.id.actionButton));
    }
}
