/*
 * Turns a MusicModel into an ExoPlayer MediaItem by parsing its URL string; Uri.parse does not
 * check the string, so a malformed URL only fails once the player tries to load it.
 */
package app.music;

import android.net.Uri;

import com.music.MusicModel;

import com.google.android.exoplayer2.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class MusicModelKt {
    public static final MediaItem toMediaItem(MusicModel musicModel) {
        Intrinsics.checkNotNullParameter(musicModel, "<this>");
        Uri uri = Uri.parse(musicModel.getMusicUrl());
        Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        MediaItem mediaItem = MediaItem.fromUri(uri);
        Intrinsics.checkNotNullExpressionValue(mediaItem, "fromUri(...)");
        return mediaItem;
    }
}
