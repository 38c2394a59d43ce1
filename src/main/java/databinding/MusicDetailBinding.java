/*
 * Wraps an inflated LinearLayout root and exposes its native container, download button and
 * progress bar. There is no inflate here; the caller creates the view and passes it to bind, which
 * makes the three lookups once.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

public final class MusicDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout layoutNative;
    @NonNull
    public final Button downloadButton;
    @NonNull
    public final ProgressBar progressBar;

    private MusicDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutNative, @NonNull Button downloadButton, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.layoutNative = layoutNative;
        this.downloadButton = downloadButton;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicDetailBinding bind(@NonNull View rootView) {
        // The root is cast to LinearLayout, so binding a tree with any other root type throws
        // ClassCastException; getRoot then returns it with that narrower type.
        return new MusicDetailBinding((LinearLayout) rootView, rootView.findViewById(R.id.layoutNative),
                rootView.findViewById(R.id.downloadButton), rootView.findViewById(R.id.progressBar));
    }
}
