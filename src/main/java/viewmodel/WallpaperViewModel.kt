package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiKeyStore
import com.google.gson.Gson
import com.prisanex.model.WallpaperModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource
import util.AppConfig
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The catalogue's wallpapers for a content key, read from the backend's `wallpapers` table. */
class WallpaperViewModel : ViewModel() {
    private val wallpapers = MutableLiveData<Resource<List<WallpaperModel>>>()

    fun getWallpapers(): LiveData<Resource<List<WallpaperModel>>> = wallpapers

    fun loadWallpapers(key: String) = viewModelScope.launch(Dispatchers.IO) {
        wallpapers.postValue(Resource.loading(null))
        try {
            val url = URL(AppConfig.baseUrl + "rest/v1/wallpapers?key=eq." + URLEncoder.encode(key, "UTF-8"))
            val connection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("apikey", ApiKeyStore.apiKey)
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                wallpapers.postValue(Resource.error("HTTP ${connection.responseCode}", null))
                return@launch
            }
            val list = connection.inputStream.reader().use {
                Gson().fromJson(it, Array<WallpaperModel>::class.java).toList()
            }
            wallpapers.postValue(Resource.success(list))
        } catch (e: IOException) {
            wallpapers.postValue(Resource.error(e.toString(), null))
        }
    }
}
