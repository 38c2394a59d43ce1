package com.lantavel.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bc.ApiKeyStore
import com.google.gson.Gson
import com.lantavel.data.MyKeyboardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.Resource
import state.Status
import util.CatalogueClient

/** Loads the keyboard themes of a content key from the catalogue service's `keyboards` table. */
class KeyboardHomeViewModel(application: Application) : AndroidViewModel(application) {
    private val themes = MutableLiveData<Resource<List<MyKeyboardModel>>>()
    val keyboards: LiveData<Resource<List<MyKeyboardModel>>> get() = themes

    fun loadKeyboards(key: String) = viewModelScope.launch(Dispatchers.IO) {
        themes.postValue(Resource(Status.LOADING, null, null))
        try {
            val body = CatalogueClient.fetch("keyboards", ApiKeyStore.getApiKey(getApplication()), key)
            val list = Gson().fromJson(body, Array<MyKeyboardModel>::class.java).toList()
            themes.postValue(Resource(Status.SUCCESS, list, null))
        } catch (e: Exception) {
            themes.postValue(Resource(Status.ERROR, null, e.message.toString()))
        }
    }
}
