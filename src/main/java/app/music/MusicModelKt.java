package app.music;

import android.net.Uri;

import com.music.MusicModel;

import r5.x1_2;

import re.s_2;

public final class MusicModelKt {
    /**
     * Only the music URL is read; no other field of the model goes into the item.
     */
    public static final x1_2 toMediaItem(MusicModel musicModel) {
        s_2.f(musicModel, "<this>");
        Uri uri = Uri.parse(musicModel.getMusicUrl());
        s_2.e(uri, "parse(this)");
        x1_2 mediaItem = x1_2.e(uri);
        s_2.e(mediaItem, "fromUri(...)");
        return mediaItem;
    }
}
