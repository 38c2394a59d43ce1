/*
 * Holds typed references to the call_item layout's root and its four views, found by id once at
 * inflate time so they need not be looked up on every bind. The constructor is private, so inflate
 * is the only way to get an instance.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.callscreen.R;

public final class CallItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    private CallItemBinding(@NonNull View rootView, @NonNull ImageView previewImage, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CallItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent still supplies the layout params; the
        // view is added by hand only when asked. Passing true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.call_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CallItemBinding(root, root.findViewById(R.id.preview_image), root.findViewById(R.id.icon_image),
                root.findViewById(R.id.title_text), root.findViewById(R.id.subtitle_text));
    }
}
