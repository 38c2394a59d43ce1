/*
 * Fetches all call screens on the IO dispatcher, keeps only those whose key matches, and publishes
 * loading, success or error states through LiveData. Observers read it through getCallsLiveData.
 */
package home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.RetrofitClient
import com.talvador.model.CallModel
import app.music.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    /**
     * Only this class can write this mutable backing field. Observers receive it as read-only
     * LiveData.
     */
    private val calls: MutableLiveData<Resource<List<CallModel>>> = MutableLiveData()

    fun fillAllCallScreens(key: String) = viewModelScope.launch(Dispatchers.IO) {
        // postValue is used because this coroutine runs off the main thread. Loading is posted
        // first, before the request.
        calls.postValue(Resource.companion.loading(null))

        try {
            // Call the API
            val response = RetrofitClient.create().getAllCallScreens()

            // A non-2xx response posts an error with the HTTP message. A thrown exception posts
            // its message, where a null message becomes the string "null".
            if (response.isSuccessful) {
                // A null body leaves filteredList null, so no success is posted and the last state
                // stays loading.
                val filteredList = response.body()?.filter {x-> x.key == key }
                filteredList?.let {
                    calls.postValue(Resource.companion.success(filteredList))
                }
            } else {
                // Handle error case
                calls.postValue(Resource.companion.error(response.message(), null))
            }
        } catch (e: Exception) {
            // Handle exception
            calls.postValue(Resource.companion.error(e.message.toString(), null))
        }

    }

    fun getCallsLiveData(): LiveData<Resource<List<CallModel>>> = calls
}
