/*
 * Implements FavDao over Room. Inserts go through a prepared insertion adapter, deletes through
 * one shared reusable statement, and reads through a LiveData whose query runs again whenever the
 * invalidation tracker reports a change to gif_fav_table. Both writes wrap their statement in a
 * transaction, so a failure rolls back, and both throw if called inside a suspending transaction
 * on this thread.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.landeza.room.FavModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavDao_Impl implements FavDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FavModel> __insertionAdapterOfFavModel;

    // One statement shared by all deletes; acquire and release must pair, or later callers get a
    // newly compiled statement instead of the cached one.
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public FavDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavModel = new EntityInsertionAdapter<FavModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint clash throws, the surrounding transaction is never
                // marked successful and no row is written.
                return "INSERT OR ABORT INTO `gif_fav_table` (`title`,`previewUrl`,`originalUrl`,`_id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavModel value) {
                if (value.getTitle() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitle());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPreviewUrl());
                }
                if (value.getOriginalUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOriginalUrl());
                }
                if (value.get_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.get_id());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM gif_fav_table WHERE previewUrl = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final FavModel favModel) {
        // Throws if this thread is already inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavModel.insert(favModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final String previewUrl) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null previewUrl binds NULL, and because previewUrl = NULL is never true in SQL, no row
        // is deleted.
        if (previewUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, previewUrl);
        }
        __db.beginTransaction();
        try {
            // Zero matching rows is not an error, so deleting a URL that isn't stored does
            // nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after the transaction ends, so no other caller reuses the statement
            // while it is still in use.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public LiveData<List<FavModel>> getAll() {
        final String _sql = "SELECT * FROM gif_fav_table";
        // No bind arguments; the query comes from Room's pool and goes back in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches gif_fav_table outside a transaction; the callable runs on Room's query executor
        // whenever the LiveData is active and the table has been invalidated.
        return __db.getInvalidationTracker().createLiveData(new String[]{"gif_fav_table"}, false, new Callable<List<FavModel>>() {
            @Override
            public List<FavModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are looked up by name once per run and throw if a column is missing,
                    // so a schema change shows up here.
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
                    final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final List<FavModel> _result = new ArrayList<FavModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavModel _item;
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        final String _tmpOriginalUrl;
                        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
                            _tmpOriginalUrl = null;
                        } else {
                            _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
                        }
                        final Integer _tmp_id;
                        // Read as Integer so a NULL _id stays null instead of becoming 0.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmp_id = null;
                        } else {
                            _tmp_id = _cursor.getInt(_cursorIndexOfId);
                        }
                        _item = new FavModel(_tmpTitle, _tmpPreviewUrl, _tmpOriginalUrl, _tmp_id);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the query to the pool when this callable is garbage-collected, since the
                // LiveData may run it any number of times until then.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
