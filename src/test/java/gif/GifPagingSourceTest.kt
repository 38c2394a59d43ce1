package gif

import androidx.paging.PagingConfig
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import catalogue.CatalogueServer
import com.landeza.GifSubContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.AppConfig

@RunWith(RobolectricTestRunner::class)
class GifPagingSourceTest {

    @Before
    fun startServer() = CatalogueServer.ensureStarted()

    private fun load(source: GifPagingSource, key: Int?) = runBlocking {
        source.load(LoadParams.Refresh(key, 24, false))
    }

    @Test
    fun pagesFollowEachOtherFromTheFirstResult() {
        val source = GifPagingSource(AppConfig.apiKey, "fener", true)
        val first = load(source, null) as LoadResult.Page
        assertEquals(24, first.data.size)
        assertEquals("Fener love 1", first.data[0].title)
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)

        val second = load(source, 2) as LoadResult.Page
        assertEquals(listOf("Fener love 25"), second.data.map { it.title })
        assertEquals(1, second.prevKey)
        assertEquals(3, second.nextKey)

        val end = load(source, 3) as LoadResult.Page
        assertTrue(end.data.isEmpty())
        assertNull(end.nextKey)
    }

    @Test
    fun stickerModeAsksTheStickerSearch() {
        val page = load(GifPagingSource(AppConfig.apiKey, "hello", false), null) as LoadResult.Page
        assertEquals(listOf("Sticker hello 3"), page.data.map { it.title })
    }

    @Test
    fun refreshReloadsThePageAtTheAnchor() {
        val source = GifPagingSource(AppConfig.apiKey, "fener", true)
        val pages = listOf(load(source, null), load(source, 2)).map { it as LoadResult.Page<Int, GifSubContent> }
        assertEquals(1, source.getRefreshKey(PagingState(pages, 5, PagingConfig(24), 0)))
        assertEquals(2, source.getRefreshKey(PagingState(pages, 24, PagingConfig(24), 0)))
    }

    @Test
    fun aRefusedKeyEndsInAnError() {
        assertTrue(load(GifPagingSource("wrong", "fener", true), null) is LoadResult.Error)
    }
}
