/*
 * Exposes the favorite videos as LiveData and writes new favorites off the main thread. In init,
 * the repository is built once from the database's DAO, and videos is read from it.
 */
package com.video.room

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.video.VideoModel
import favorites.VideoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: VideoRepository

    val videos: LiveData<List<VideoModel>>

    init {

        val dao = FavDatabase.getInstance(application).getVideoFavDao()

        repository = VideoRepository(dao)

        videos = repository.getVideos()
    }

    /**
     * The insert runs on the IO dispatcher within viewModelScope, so clearing the ViewModel
     * cancels unfinished work.
     */
    fun insertVideo(videoModel: VideoModel) = viewModelScope.launch(Dispatchers.IO) {
        repository.insertVideo(videoModel)
    }
}
