/*
 * Each search cancels the job before it and starts a Pager that asks a new GifPagingSource for
 * pages of 24 items.
 */
package gif

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.landeza.GifSubContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The pages of a query's GIFs (searchMode) or stickers; a new search ends the one before. */
class GifSearchViewModel : ViewModel() {
    private var searchJob: Job? = null

    fun search(source: String, query: String, searchMode: Boolean): LiveData<PagingData<GifSubContent>> {
        // Each call makes a fresh LiveData, so an earlier search's result stops getting pages once
        // its job is cancelled.
        val result = MutableLiveData<PagingData<GifSubContent>>()
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            Pager(PagingConfig(pageSize = 24)) { GifPagingSource(source, query, searchMode) }
                .flow.cachedIn(this).collect { result.value = it }
        }
        return result
    }
}
