/*
 * Wraps an inflated root and exposes its single YouTubePlayerView, found once by id in bind.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.video.R;

public final class FragmentVideoDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    private FragmentVideoDetailBinding(@NonNull View rootView, @NonNull YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.youtubePlayerView = youtubePlayerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoDetailBinding bind(@NonNull View rootView) {
        // The result is passed as a YouTubePlayerView, so the view with this id must be of that
        // type, or a ClassCastException is thrown at run time.
        return new FragmentVideoDetailBinding(rootView, rootView.findViewById(R.id.youtubePlayerView));
    }
}
