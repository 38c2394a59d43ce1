/*
 * Loads GIF pages by page number from one of two API clients, chosen by searchMode. It turns each
 * page number into a limit of 24 and a matching offset. Keys start at 1, and paging ends when a
 * page comes back empty.
 */
package gif

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.landeza.GifSubContent
import gifapi.GifClient
import gifapi.SearchGifClient

class GifPagingSource(private val gifApi: String, private val query: String, private val searchMode:Boolean) :
    PagingSource<Int, GifSubContent>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GifSubContent> {
        return try {
            // The first load has no key, so it uses page 1. The offset is 24 * (page - 1), so page
            // 3 skips 48 items.
            val pageNumber = params.key ?: GIF_STARTING_PAGE_INDEX
            // 24 items per page
            val response = if (searchMode) SearchGifClient.getApi().getGifs(gifApi, query, 24, 24*(pageNumber-1)) else  GifClient.getApi().getGifs(gifApi, query, 24, 24*(pageNumber-1))
            val searchResponse = response.gifContentData

            // Page 1 has no previous key. An empty result sets no next key, which stops further
            // appends.
            LoadResult.Page(
                searchResponse,
                if (pageNumber == GIF_STARTING_PAGE_INDEX) null else pageNumber.minus(1),
                if (searchResponse.isEmpty()) null else pageNumber.plus(1)
            )


        } catch (exception: Exception) {
            // Any exception from either client becomes LoadResult.Error instead of being thrown to
            // Paging.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, GifSubContent>): Int? {
        // Finds the page nearest the anchor: its prevKey + 1, or failing that its nextKey - 1. A
        // prevKey of 2 gives a refresh key of 3.
        return state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(position)?.nextKey?.minus(1)
        }
    }

    companion object {
        private const val GIF_STARTING_PAGE_INDEX = 1
    }
}
