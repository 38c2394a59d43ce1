/*
 * Uses Room to read all favourite rows as LiveData and to delete rows by their largeURL.
 */
package pd

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.prisanex.model.PixabayContent

@Dao
interface PixabayDao {
    @Query("SELECT * FROM pixabay_fav_table")
    fun getAll(): LiveData<List<PixabayContent>>

    @Query("DELETE FROM pixabay_fav_table WHERE largeURL = :largeURL")
    fun delete(largeURL: String)
}
