package app.music;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.music.MusicMainActivity;
import com.music.MusicModel;

import de.e0_2;

import java.util.List;

import q7.f_2;

import r5.r2_2;

import re.s_2;

/**
 * Supplies notification content from songList. Indexes coming from the player are used directly
 * into this list.
 */
public final class NotificationDescriptionAdapter implements q7.e_2.e_3 {
    private final Context context;
    private final qe.l_2<Integer, e0_2> newSongCallback;
    private final List<MusicModel> songList;

    public NotificationDescriptionAdapter(Context context, List<MusicModel> songList, qe.l_2<? super Integer, e0_2> newSongCallback) {
        s_2.f(context, "context");
        s_2.f(songList, "songList");
        s_2.f(newSongCallback, "newSongCallback");
        this.context = context;
        this.songList = songList;
        this.newSongCallback = (qe.l_2<Integer, e0_2>) newSongCallback;
    }

    @Override
    public CharSequence a(r2_2 player) {
        s_2.f(player, "player");
        // songList must hold an entry at every index the player can report, or get throws.
        int index = player.Q();
        // 3 is the player's ready state
        if (player.f() == 3) {
            // Fires on every call made while ready, so listeners can receive the same index
            // repeatedly.
            this.newSongCallback.d(Integer.valueOf(index));
        }
        return this.songList.get(index).getMusicName();
    }

    @Override
    public CharSequence b(r2_2 player) {
        s_2.f(player, "player");
        // No secondary text is shown.
        return "";
    }

    @Override
    public CharSequence c(r2_2 player) {
        return f_2.a(this, player);
    }

    @Override
    public Bitmap d(r2_2 player, q7.e_2.b_2 callback) {
        s_2.f(player, "player");
        s_2.f(callback, "callback");
        // Decoded again on every call; decodeResource yields null when the image cannot be
        // decoded.
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), MusicDrawables.largeIcon);
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

    @Override
    public PendingIntent e(r2_2 player) {
        s_2.f(player, "player");
        Intent intent = new Intent(this.context, MusicMainActivity.class);
        // 201326592 = FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT; FLAG_IMMUTABLE exists only from API
        // 23. Older devices get FLAG_UPDATE_CURRENT (134217728) alone.
        int flags = Build.VERSION.SDK_INT >= 23 ? 201326592 : 134217728;
        // Request code 0 means every call targets the same PendingIntent, which is updated in
        // place.
        return PendingIntent.getActivity(this.context, 0, intent, flags);
    }
}
