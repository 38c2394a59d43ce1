/*
 * Exposes the stored favourites as LiveData and changes them off the main thread. insert and
 * delete only launch a write on the IO dispatcher in the ViewModel's scope. A write that has not
 * started when the ViewModel is cleared may be cancelled.
 */
package com.landeza.room

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The stored favourites; a favourite is added by its model and removed by its preview URL. */
class FavViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = FavDatabase.holder.getDatabase(application).dao()

    val favorites: LiveData<List<FavModel>> = dao.getAll()

    fun getFavourites(): LiveData<List<FavModel>> = favorites

    fun insert(favModel: FavModel) {
        viewModelScope.launch(Dispatchers.IO) { dao.insert(favModel) }
    }

    fun delete(previewUrl: String) {
        viewModelScope.launch(Dispatchers.IO) { dao.delete(previewUrl) }
    }

    /** The favourites screen's control on a row: it takes the GIF off the favourites. */
    fun handlePreview(previewUrl: String) = delete(previewUrl)
}
