/*
 * WallpaperFavDao_Impl implements these: insert replaces a conflicting row, delete removes rows by
 * imageSource, and getAll's LiveData reloads after either.
 */
package wallpaperdao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prisanex.model.WallpaperModel

@Dao
interface WallpaperFavDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallpaper: WallpaperModel)

    @Query("DELETE FROM wallpaper_fav_table WHERE imageSource = :imageSource")
    fun delete(imageSource: String)

    @Query("SELECT * FROM wallpaper_fav_table")
    fun getAll(): LiveData<List<WallpaperModel>>
}
