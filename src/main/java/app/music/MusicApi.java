/*
 * Declares the suspending Retrofit call that fetches the song list as MusicModel objects.
 */
package app.music;

import com.music.MusicModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface MusicApi {
    @GET("/rest/v1/music")
    Object fetchMusicList(Continuation<? super List<MusicModel>> continuation);
}
