/*
 * Gives typed access to the mini player's controls: the song name, the seek bar, the elapsed and
 * total times, and the previous, play and next buttons. bind finds each control once by id under
 * the given root, so callers keep the binding instead of searching again.
 */
package com.music.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

public final class MusicPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvSongName;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView tvCurrentTime;
    @NonNull
    public final Button btnPrevious;
    /**
     * Play is an ImageButton while previous and next are plain Buttons. findViewById's result
     * takes each field's type, so the layout must keep an ImageButton here.
     */
    @NonNull
    public final ImageButton btnPlay;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final TextView tvDuration;

    private MusicPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSongName, @NonNull SeekBar seekBar,
            @NonNull TextView tvCurrentTime, @NonNull Button btnPrevious, @NonNull ImageButton btnPlay,
            @NonNull Button btnNext, @NonNull TextView tvDuration) {
        this.rootView = rootView;
        this.tvSongName = tvSongName;
        this.seekBar = seekBar;
        this.tvCurrentTime = tvCurrentTime;
        this.btnPrevious = btnPrevious;
        this.btnPlay = btnPlay;
        this.btnNext = btnNext;
        this.tvDuration = tvDuration;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicPlayerBinding bind(@NonNull View rootView) {
        // rootView must be the player's LinearLayout root. Every id is looked up only beneath it,
        // so the same ids elsewhere on the screen do not interfere.
        return new MusicPlayerBinding((LinearLayout) rootView, rootView.findViewById(R.id.tvSongName),
                rootView.findViewById(R.id.seekBar), rootView.findViewById(R.id.tvCurrentTime),
                rootView.findViewById(R.id.btnPrevious), rootView.findViewById(R.id.btnPlay),
                rootView.findViewById(R.id.btnNext), rootView.findViewById(R.id.tvDuration));
    }
}
