/*
 * Implements VideoFavDao over a RoomDatabase: inserts go through a reusable insertion adapter
 * inside a transaction, and reads are wrapped in LiveData that the invalidation tracker reruns
 * whenever video_fav_table changes. The adapter's column order (key, videoId, videoName, _id) must
 * match bind indexes 1 to 4. The cursor is read by column name, so a schema change needs both
 * updated.
 */
package videodao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.video.VideoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class VideoFavDao_Impl implements VideoFavDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<VideoModel> __insertionAdapterOfVideoModel;

    public VideoFavDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoModel = new EntityInsertionAdapter<VideoModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT: a row breaking a table constraint makes insert throw, and the
                // surrounding transaction commits nothing.
                return "INSERT OR ABORT INTO `video_fav_table` (`key`,`videoId`,`videoName`,`_id`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VideoModel value) {
                // The three strings are bound without a null check, so they must be non-null.
                stmt.bindString(1, value.getKey());
                stmt.bindString(2, value.getVideoId());
                stmt.bindString(3, value.getVideoName());
                // A null _id binds SQL NULL; passing it to bindLong would unbox null and throw.
                if (value.get_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.get_id());
                }
            }
        };
    }

    @Override
    public void insertVideo(final VideoModel video) {
        // Blocks the caller; Room refuses this inside a suspending transaction, and on the main
        // thread unless the database allows it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfVideoModel.insert(video);
            // Skipped when insert throws, so endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<VideoModel>> getVideos() {
        final String _sql = "SELECT * FROM video_fav_table";
        // Held by the LiveData for its lifetime and released in finalize; it has no bind
        // arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false: the read opens no transaction. The LiveData runs call on a background executor
        // when active and again after video_fav_table changes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"video_fav_table"}, false, new Callable<List<VideoModel>>() {
            @Override
            public List<VideoModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                    final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    // An empty table gives an empty list, not null.
                    final List<VideoModel> _result = new ArrayList<VideoModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VideoModel _item = new VideoModel(_cursor.getString(_cursorIndexOfKey),
                                _cursor.getString(_cursorIndexOfVideoId), _cursor.getString(_cursorIndexOfVideoName));
                        // isNull keeps a NULL _id as null, where getInt would return 0.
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
                _statement.release();
            }
        });
    }

    /**
     * No type converters are needed for these columns.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
