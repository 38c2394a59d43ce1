package app.music;

import com.music.MusicModel;

import java.util.List;

import wg.f_2;

/**
 * Only one endpoint; ApiServiceInit builds the implementation from this type.
 */
public interface MusicApi {
    @f_2("/rest/v1/music")
    Object fetchMusicList(he.d_2<? super List<MusicModel>> continuation);
}
