/*
 * Loads a content key's charging images on the IO dispatcher and publishes them as a Resource:
 * loading first, then success with the list or error.
 */
package com.zenvafen.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvafen.ChargeMainActivity
import com.zenvafen.model.ChargeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import resource.Resource
import util.CatalogueClient

/** Loads the charging images of a content key from the catalogue backend. */
class ChargeHomeViewModel : ViewModel() {
    private val charges = MutableLiveData<Resource<List<ChargeModel>>?>()

    fun load(key: String) = viewModelScope.launch(Dispatchers.IO) {
        charges.postValue(Resource.loading(null))
        try {
            // Uses the backend key that ChargeMainActivity last stored; every element needs id,
            // key and imageSource, and a missing field or malformed JSON goes to the catch below.
            val rows = JSONArray(CatalogueClient.fetch("charging_screens", ChargeMainActivity.apiKeyValue, key))
            charges.postValue(Resource.success(List(rows.length()) {
                val row = rows.getJSONObject(it)
                ChargeModel(row.getInt("id"), row.getString("key"), row.getString("imageSource"))
            }))
        } catch (e: Exception) {
            // An exception without a message gives the text "null" here.
            charges.postValue(Resource.error(e.message.toString(), null))
        }
    }

    fun charges(): LiveData<Resource<List<ChargeModel>>?> = charges
}
