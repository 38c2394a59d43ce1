/*
 * Gives ExoPlayer's notification manager the title, icon and tap action for the playing song. The
 * title is taken from songList at the player's current media item index, so the list must match
 * the player's playlist item for item. While the player is ready, fetching the title also reports
 * that index to newSongCallback. The owner learns about song changes through this path.
 */
package app.music;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.music.MusicMainActivity;
import com.music.MusicModel;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationDescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
    private final Context context;
    private final Function1<? super Integer, Unit> newSongCallback;
    private final List<MusicModel> songList;

    public NotificationDescriptionAdapter(Context context, List<MusicModel> songList, Function1<? super Integer, Unit> newSongCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(songList, "songList");
        Intrinsics.checkNotNullParameter(newSongCallback, "newSongCallback");
        this.context = context;
        this.songList = songList;
        this.newSongCallback = newSongCallback;
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        int index = player.getCurrentMediaItemIndex();
        // 3 is the player's ready state
        if (player.getPlaybackState() == Player.STATE_READY) {
            // This runs each time the manager asks for the title in the ready state, so the
            // callback can fire repeatedly for the same index.
            this.newSongCallback.invoke(Integer.valueOf(index));
        }
        // An index outside songList throws IndexOutOfBoundsException, for example index 3 with a
        // three-song list.
        return this.songList.get(index).getMusicName();
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        return "";
    }

    @Override
    public CharSequence getCurrentSubText(Player player) {
        return PlayerNotificationManager.MediaDescriptionAdapter.super.getCurrentSubText(player);
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The icon is decoded from resources on every call; if decoding fails the result is null
        // and the notification shows no large icon.
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), MusicDrawables.largeIcon);
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intent intent = new Intent(this.context, MusicMainActivity.class);
        // FLAG_IMMUTABLE exists from API 23 and is required for apps targeting API 31 and later.
        // The fixed request code 0 plus FLAG_UPDATE_CURRENT makes every call reuse and update one
        // PendingIntent.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(this.context, 0, intent, flags);
    }
}
