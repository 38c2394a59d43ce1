/*
 * Reads the favourite wallpapers through one LiveData from FavDatabase's DAO and runs inserts and
 * deletes on the IO dispatcher, so changes reach the screen through that LiveData rather than
 * through the write calls.
 */
package com.prisanex.room.classic

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisanex.model.WallpaperModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The favourite wallpapers, kept in the Room table wallpaper_fav_table. */
class ClassicViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = FavDatabase.getDatabase(application).getWallpaperDao()
    /**
     * Taken once per ViewModel, so both getters return the same LiveData to every observer.
     */
    private val favourites: LiveData<List<WallpaperModel>> = dao.getAll()

    fun getFavourites(): LiveData<List<WallpaperModel>> = favourites

    fun getFavorites(): LiveData<List<WallpaperModel>> = favourites

    /**
     * Each write is its own coroutine in viewModelScope and is cancelled if the ViewModel is
     * cleared first.
     */
    fun addFavourite(wallpaper: WallpaperModel) =
        viewModelScope.launch(Dispatchers.IO) { dao.insert(wallpaper) }

    fun deleteFavourite(imageSource: String) =
        viewModelScope.launch(Dispatchers.IO) { dao.delete(imageSource) }

    fun deleteWallpaper(imageSource: String) = deleteFavourite(imageSource)
}
