/*
 * Room generates FavDao_Impl from these declarations; getAll's LiveData queries again whenever the
 * table changes, while insert and delete block and must run off the main thread.
 */
package dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.landeza.room.FavModel;

import java.util.List;

/** The GIF favourites of gif_fav_table, keyed by their preview URL. */
@Dao
public interface FavDao {
    @Query("SELECT * FROM gif_fav_table")
    LiveData<List<FavModel>> getAll();

    @Insert
    void insert(FavModel favModel);

    @Query("DELETE FROM gif_fav_table WHERE previewUrl = :previewUrl")
    void delete(String previewUrl);
}
