/*
 * Implements WallpaperFavDao on a RoomDatabase with two reusable statements made once in the
 * constructor: an INSERT OR REPLACE adapter and a DELETE by imageSource. Both writes block and run
 * in their own transaction. getAll returns LiveData that re-queries whenever the invalidation
 * tracker reports a change to wallpaper_fav_table. Bind indexes follow the column order in the
 * SQL, and the cursor is read by column name.
 */
package wallpaperdao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prisanex.model.WallpaperModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WallpaperFavDao_Impl implements WallpaperFavDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WallpaperModel> __insertionAdapterOfWallpaperModel;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public WallpaperFavDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallpaperModel = new EntityInsertionAdapter<WallpaperModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row conflicting on a unique column is replaced instead of failing, so a
        // repeated insert does not throw.
        return "INSERT OR REPLACE INTO `wallpaper_fav_table` (`key`,`imageSource`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WallpaperModel value) {
        // Bound without null checks, so key and imageSource must be non-null.
        stmt.bindString(1, value.getKey());
        stmt.bindString(2, value.getImageSource());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM wallpaper_fav_table WHERE imageSource = ?";
      }
    };
  }

  @Override
  public void insert(final WallpaperModel wallpaper) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWallpaperModel.insert(wallpaper);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String imageSource) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one while it is in use
    // elsewhere.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    _stmt.bindString(1, imageSource);
    __db.beginTransaction();
    try {
      // Removes every row with that imageSource; when none match, nothing changes and no error is
      // raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, even on failure, so later deletes can reuse the statement.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LiveData<List<WallpaperModel>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpaper_fav_table", 0);
    // false: the read opens no transaction; call runs on a background executor when the LiveData
    // is active and after each change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"wallpaper_fav_table"}, false, new Callable<List<WallpaperModel>>() {
      @Override
      public List<WallpaperModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfImageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSource");
          final List<WallpaperModel> _result = new ArrayList<WallpaperModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row becomes a WallpaperModel from key and imageSource; an empty table gives an
            // empty list.
            _result.add(new WallpaperModel(_cursor.getString(_cursorIndexOfKey), _cursor.getString(_cursorIndexOfImageSource)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
