/*
 * Passes video reads and inserts straight to VideoFavDao and adds no caching of its own.
 */
package favorites

import androidx.lifecycle.LiveData
import com.video.VideoModel
import videodao.VideoFavDao

/** The stored videos, read and written through the Room DAO. */
class VideoRepository(private val dao: VideoFavDao) {
    fun getVideos(): LiveData<List<VideoModel>> = dao.getVideos()

    fun insertVideo(video: VideoModel) = dao.insertVideo(video)
}
