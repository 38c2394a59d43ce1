/*
 * VideoFavDao_Impl implements this: getVideos returns LiveData that reloads on each change to
 * video_fav_table, and insertVideo blocks the caller.
 */
package videodao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.video.VideoModel

@Dao
interface VideoFavDao {
    @Query("SELECT * FROM video_fav_table")
    fun getVideos(): LiveData<List<VideoModel>>

    @Insert
    fun insertVideo(video: VideoModel)
}
