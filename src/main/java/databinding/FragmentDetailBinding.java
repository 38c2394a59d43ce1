/*
 * Exposes the avatar, the name, the call image, the progress bar, the set button and the banner
 * container of a detail root as typed fields. Only bind is provided, so the caller supplies the
 * inflated root; bind makes all six findViewById calls once, and the constructor just stores them.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.callscreen.R;

public final class FragmentDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView callImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final Button setButton;
    @NonNull
    public final FrameLayout layoutNativeBanner;

    /**
     * Two parameters share the ImageView type, so avatarImage and callImage must be passed in this
     * order; swapping them would still compile.
     */
    private FragmentDetailBinding(@NonNull View rootView, @NonNull ImageView avatarImage, @NonNull TextView nameText,
            @NonNull ImageView callImage, @NonNull ProgressBar progressBar, @NonNull Button setButton,
            @NonNull FrameLayout layoutNativeBanner) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.callImage = callImage;
        this.progressBar = progressBar;
        this.setButton = setButton;
        this.layoutNativeBanner = layoutNativeBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDetailBinding bind(@NonNull View rootView) {
        // Each lookup uses the snake_case id whose camelCase form names the field; for example,
        // R.id.avatar_image feeds avatarImage.
        return new FragmentDetailBinding(rootView, rootView.findViewById(R.id.avatar_image),
                rootView.findViewById(R.id.name_text), rootView.findViewById(R.id.call_image),
                rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.set_button),
                rootView.findViewById(R.id.layout_native_banner));
    }
}
