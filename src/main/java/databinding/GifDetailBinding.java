/*
 * Exposes the title, the preview image, the download and share buttons and the native container of
 * a detail root. The caller inflates the layout and passes its root to bind, which looks up all
 * five views once; the private constructor stores them in final fields.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import gif.R;

public final class GifDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView titleTxt;
    @NonNull
    public final ImageView photoPreview;
    @NonNull
    public final Button downloadBtn;
    @NonNull
    public final Button shareBtn;
    @NonNull
    public final FrameLayout layoutNative;

    private GifDetailBinding(@NonNull View rootView, @NonNull TextView titleTxt, @NonNull ImageView photoPreview, @NonNull Button downloadBtn, @NonNull Button shareBtn, @NonNull FrameLayout layoutNative) {
        this.rootView = rootView;
        this.titleTxt = titleTxt;
        this.photoPreview = photoPreview;
        this.downloadBtn = downloadBtn;
        this.shareBtn = shareBtn;
        this.layoutNative = layoutNative;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GifDetailBinding bind(@NonNull View rootView) {
        // downloadBtn and shareBtn share the Button type, so the compiler cannot catch their
        // arguments being swapped; the order here must match the constructor's parameter order.
        return new GifDetailBinding(rootView, rootView.findViewById(R.id.titleTxt), rootView.findViewById(R.id.photoPreview), rootView.findViewById(R.id.downloadBtn), rootView.findViewById(R.id.shareBtn), rootView.findViewById(R.id.layoutNative));
    }
}
