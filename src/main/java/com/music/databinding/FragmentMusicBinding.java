/*
 * Gives typed access to the music list layout: a native ad container, the song list and an
 * included mini player. bind looks each view up once by id and binds the mini player's own views
 * through MusicPlayerBinding.
 */
package com.music.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galtelio.sarikanarya.futbol.superlig.sarilacivert.fb.R;

public final class FragmentMusicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout nativeLarge;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MusicPlayerBinding miniPlayer;

    private FragmentMusicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout nativeLarge,
            @NonNull RecyclerView recyclerView, @NonNull MusicPlayerBinding miniPlayer) {
        this.rootView = rootView;
        this.nativeLarge = nativeLarge;
        this.recyclerView = recyclerView;
        this.miniPlayer = miniPlayer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicBinding bind(@NonNull View rootView) {
        // The view with id miniPlayer must be the mini player's LinearLayout root, since
        // MusicPlayerBinding.bind casts it.
        return new FragmentMusicBinding((LinearLayout) rootView, rootView.findViewById(R.id.nativeLarge),
                rootView.findViewById(R.id.recyclerView), MusicPlayerBinding.bind(rootView.findViewById(R.id.miniPlayer)));
    }
}
