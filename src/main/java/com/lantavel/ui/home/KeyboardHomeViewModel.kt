/*
 * Loads the keyboard themes for a content key on the IO dispatcher and reports loading, success or
 * error through one LiveData.
 */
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
import resource.Resource
import util.CatalogueClient

/** Loads the keyboard themes of a content key from the catalogue service's `keyboards` table. */
class KeyboardHomeViewModel(application: Application) : AndroidViewModel(application) {
    private val themes = MutableLiveData<Resource<List<MyKeyboardModel>>>()
    val keyboards: LiveData<Resource<List<MyKeyboardModel>>> get() = themes

    fun loadKeyboards(key: String) = viewModelScope.launch(Dispatchers.IO) {
        // postValue is used because this runs off the main thread.
        themes.postValue(Resource.loading(null))
        try {
            val body = CatalogueClient.fetch("keyboards", ApiKeyStore.getApiKey(getApplication()), key)
            // The body must be a JSON array; any network or parse exception ends in the error
            // state.
            val list = Gson().fromJson(body, Array<MyKeyboardModel>::class.java).toList()
            themes.postValue(Resource.success(list))
        } catch (e: Exception) {
            // An exception without a message yields the text "null" here.
            themes.postValue(Resource.error(e.message.toString(), null))
        }
    }
}
