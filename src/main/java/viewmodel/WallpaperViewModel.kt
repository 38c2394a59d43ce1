/*
 * Each loadWallpapers call posts loading, fetches the rows for key with ApiKeyStore.apiKey, parses
 * them with Gson and posts success or error; postValue is needed because the coroutine runs on
 * Dispatchers.IO. Nothing is posted before the first call.
 */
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
import util.CatalogueClient
import java.io.IOException

/** The catalogue's wallpapers for a content key, read from the backend's `wallpapers` table. */
class WallpaperViewModel : ViewModel() {
    private val wallpapers = MutableLiveData<Resource<List<WallpaperModel>>>()

    fun getWallpapers(): LiveData<Resource<List<WallpaperModel>>> = wallpapers

    fun loadWallpapers(key: String) = viewModelScope.launch(Dispatchers.IO) {
        wallpapers.postValue(Resource.loading(null))
        try {
            val body = CatalogueClient.fetch("wallpapers", ApiKeyStore.apiKey, key)
            // Gson fills each WallpaperModel from the JSON fields of the same name; an empty array
            // gives an empty list.
            val list = Gson().fromJson(body, Array<WallpaperModel>::class.java).toList()
            wallpapers.postValue(Resource.success(list))
        } catch (e: IOException) {
            // Carries e.toString(), such as java.io.IOException: HTTP 404 from CatalogueClient.
            wallpapers.postValue(Resource.error(e.toString(), null))
        }
    }
}
