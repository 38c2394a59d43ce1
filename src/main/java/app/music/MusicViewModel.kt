/*
 * The request starts in init, so it runs once per ViewModel instance and is not repeated on
 * configuration changes. Observers read the state only through the read-only LiveData.
 */
package app.music

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.music.MusicModel
import kotlinx.coroutines.launch

/** Loads the song list from the backend once, when the list screen first asks for it. */
class MusicViewModel : ViewModel() {
    private val songs = MutableLiveData<Resource<List<MusicModel>>>()
    val songsLiveData: LiveData<Resource<List<MusicModel>>> get() = songs

    init {
        // Loading is set synchronously so observers see it before the request runs. viewModelScope
        // runs on the main thread, so the later assignment can write value directly.
        songs.value = Resource.companion.loading(null)
        viewModelScope.launch {
            songs.value = try {
                Resource.companion.success(ApiClient.INSTANCE.apiService.fetchMusicList())
            } catch (e: Exception) {
                // Any exception, such as a network failure, becomes an error that carries its
                // toString text and no list.
                Resource.companion.error(e.toString(), null)
            }
        }
    }
}
