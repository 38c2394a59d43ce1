/*
 * Gives typed access to thirteen child views of the fragment_wallpaper_detail layout: an image,
 * navigation and action buttons, two labels, a function row and a native container. inflate builds
 * the tree detached, adds it to the parent if asked, then calls bind. bind looks up each view once
 * by its snake_case id, and the private constructor stores it in the matching camelCase field. The
 * root is kept as a plain View, so any layout type may sit at the top.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

public final class DetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView imageWallpaper;
    @NonNull
    public final Button buttonPrevious;
    @NonNull
    public final Button buttonNext;
    @NonNull
    public final Button buttonScale;
    @NonNull
    public final Button buttonSave;
    @NonNull
    public final Button buttonSet;
    /**
     * Declared as ImageView, not Button, so the view with R.id.button_edit only needs to be an
     * ImageView; the same holds for buttonShare.
     */
    @NonNull
    public final ImageView buttonEdit;
    @NonNull
    public final ImageView buttonShare;
    @NonNull
    public final TextView textEdit;
    @NonNull
    public final TextView textShare;
    @NonNull
    public final LinearLayout layoutFunc;
    @NonNull
    public final FrameLayout layoutNative;

    private DetailBinding(@NonNull View rootView, @NonNull ProgressBar progressBar, @NonNull ImageView imageWallpaper, @NonNull Button buttonPrevious, @NonNull Button buttonNext, @NonNull Button buttonScale, @NonNull Button buttonSave, @NonNull Button buttonSet, @NonNull ImageView buttonEdit, @NonNull ImageView buttonShare, @NonNull TextView textEdit, @NonNull TextView textShare, @NonNull LinearLayout layoutFunc, @NonNull FrameLayout layoutNative) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.imageWallpaper = imageWallpaper;
        this.buttonPrevious = buttonPrevious;
        this.buttonNext = buttonNext;
        this.buttonScale = buttonScale;
        this.buttonSave = buttonSave;
        this.buttonSet = buttonSet;
        this.buttonEdit = buttonEdit;
        this.buttonShare = buttonShare;
        this.textEdit = textEdit;
        this.textShare = textShare;
        this.layoutFunc = layoutFunc;
        this.layoutNative = layoutNative;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists here, so callers without a parent pass null and false;
     * true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallpaper_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Arguments must follow the constructor's parameter order. Several parameters share a type
        // (five Buttons, then two ImageViews, then two TextViews), so swapping two lookups of the
        // same type would compile and bind the wrong view without any error.
        return new DetailBinding(rootView, rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.image_wallpaper), rootView.findViewById(R.id.button_previous), rootView.findViewById(R.id.button_next), rootView.findViewById(R.id.button_scale), rootView.findViewById(R.id.button_save), rootView.findViewById(R.id.button_set), rootView.findViewById(R.id.button_edit), rootView.findViewById(R.id.button_share), rootView.findViewById(R.id.text_edit), rootView.findViewById(R.id.text_share), rootView.findViewById(R.id.layout_func), rootView.findViewById(R.id.layout_native));
    }
}
