/*
 * Holds one LiveData of all favourites, fetched once when the repository is built, and passes
 * deletes on to the DAO.
 */
package pd

import androidx.lifecycle.LiveData
import com.prisanex.model.PixabayContent

/** The favourite Pixabay images, read and removed through the DAO. */
class PixabayRepository(private val dao: PixabayDao) {
    val allFavorites: LiveData<List<PixabayContent>> = dao.getAll()

    fun delete(largeURL: String) = dao.delete(largeURL)
}
