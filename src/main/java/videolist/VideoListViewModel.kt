/*
 * Fetching starts in init, so creating the view model sends the request; observers see loading,
 * then one success or error, with no retry. The request and parsing run on Dispatchers.IO, and the
 * result is set back on the main thread.
 */
package videolist

import ads.AdsSetup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.video.VideoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import resource.Resource
import util.CatalogueClient

/** The video catalogue from the backend's `videos` table, loaded once per view model. */
class VideoListViewModel : ViewModel() {
    private val videos = MutableLiveData<Resource<List<VideoModel>>>(Resource.loading(null))

    init {
        viewModelScope.launch {
            // Any exception, JSON errors included, becomes an error Resource; one without a
            // message falls back to toString().
            videos.value = try {
                Resource.success(withContext(Dispatchers.IO) { fetchVideos() })
            } catch (e: Exception) {
                Resource.error(e.message ?: e.toString(), null)
            }
        }
    }

    fun getVideos(): LiveData<Resource<List<VideoModel>>> = videos

    private fun fetchVideos(): List<VideoModel> {
        // Reads every row, with no key filter, using AdsSetup.apiKey.
        val rows = JSONArray(CatalogueClient.fetch("videos", AdsSetup.apiKey))
        return (0 until rows.length()).map { i ->
            val row = rows.getJSONObject(i)
            VideoModel(row.getString("key"), row.getString("videoId"), row.getString("videoName"))
        }
    }
}
