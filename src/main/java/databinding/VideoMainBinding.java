/*
 * Binds the video_main layout, whose root is a LinearLayout, to typed fields for its toolbar and
 * two FrameLayout containers. Both inflate overloads end in bind, which looks each child up once
 * by id and keeps it. Callers then reach the views through these fields instead of repeating
 * findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.video.R;

public final class VideoMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final FrameLayout nativeContainer;

    private VideoMainBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull FrameLayout bannerContainer, @NonNull FrameLayout nativeContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.bannerContainer = bannerContainer;
        this.nativeContainer = nativeContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the layout's own root comes back and can be
        // bound; when asked, it is added to parent by hand afterwards.
        View root = inflater.inflate(R.layout.video_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoMainBinding bind(@NonNull View rootView) {
        // The cast requires the given view to be the LinearLayout root of video_main; any other
        // view type throws ClassCastException here.
        return new VideoMainBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.bannerContainer), rootView.findViewById(R.id.nativeContainer));
    }
}
