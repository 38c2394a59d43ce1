/*
 * Room implementation of PixabayDao. getAll wraps the query in LiveData, which the invalidation
 * tracker runs again whenever pixabay_fav_table changes, and maps each row to a PixabayContent.
 * delete runs one shared prepared statement inside a transaction.
 */
package pd;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prisanex.model.PixabayContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PixabayDao_Impl implements PixabayDao {
  private final RoomDatabase __db;

  /**
   * Shared between calls; each acquire has to be matched by a release so the statement can be
   * reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public PixabayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM pixabay_fav_table WHERE largeURL = ?";
      }
    };
  }

  @Override
  public LiveData<List<PixabayContent>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pixabay_fav_table", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"pixabay_fav_table"}, false, new Callable<List<PixabayContent>>() {
      @Override
      public List<PixabayContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, and a missing column throws instead
          // of reading the wrong one.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfThumbURL = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbURL");
          final int _cursorIndexOfLargeURL = CursorUtil.getColumnIndexOrThrow(_cursor, "largeURL");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final List<PixabayContent> _result = new ArrayList<PixabayContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // itemId and _id are nullable integers, so an SQL NULL stays null instead of becoming
            // 0.
            final Integer _tmpItemId = _cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getInt(_cursorIndexOfItemId);
            final PixabayContent _item = new PixabayContent(_tmpItemId, _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfThumbURL),
                _cursor.getString(_cursorIndexOfLargeURL));
            // _id is not a constructor argument, so it is set after the object is built.
            _item.set_id(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this callable is garbage-collected, because the
        // LiveData may run it again at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public void delete(final String largeURL) {
    // Room checks that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // Binds the URL to the single placeholder; SQLite parameter indexes start at 1.
    _stmt.bindString(1, largeURL);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marked successful only if the delete did not throw; otherwise endTransaction rolls it
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared pool only after the transaction has ended.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
