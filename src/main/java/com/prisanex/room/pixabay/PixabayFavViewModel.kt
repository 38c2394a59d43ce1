/*
 * Gives the UI the saved Pixabay favorites as LiveData and deletes them by URL, with
 * PixabayRepository built over the DAO from PixabayFavDatabase.
 */
package com.prisanex.room.pixabay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.prisanex.model.PixabayContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pd.PixabayDao
import pd.PixabayRepository

class PixabayFavViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: PixabayRepository
    val favorites: LiveData<List<PixabayContent>>
    /**
     * Kotlin runs initializers and init blocks in textual order, so this must stay above the init
     * block, which reads it.
     */
    private val dao: PixabayDao = PixabayFavDatabase.getDatabase(application).pixabayDao()

    init {
        repository = PixabayRepository(dao)
        favorites = repository.allFavorites
    }

    /**
     * The delete runs on Dispatchers.IO inside viewModelScope, so it is cancelled if the view
     * model is cleared first; the launched Job is returned.
     */
    fun deleteWallpaper(largeURL: String) =
        viewModelScope.launch(Dispatchers.IO) {
            repository.delete(largeURL)
        }

}
