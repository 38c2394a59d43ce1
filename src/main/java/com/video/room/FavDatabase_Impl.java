/*
 * Concrete Room implementation of the video FavDatabase. It lazily supplies VideoFavDao, tracks
 * changes to video_fav_table, and builds the open helper whose delegate creates, validates, opens
 * and drops the schema. createAllTables and onValidateSchema must describe the same four columns.
 * The identity string written to room_master_table must equal the one passed to RoomOpenHelper.
 * clearAllTables deletes all rows inside a transaction, then checkpoints and vacuums.
 */
package com.video.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import videodao.VideoFavDao;
import videodao.VideoFavDao_Impl;

public final class FavDatabase_Impl extends FavDatabase {
    /**
     * Cached DAO. It is volatile so the unlocked read in getVideoFavDao sees a finished object.
     */
    private volatile VideoFavDao _videoFavDao;

    @Override
    public VideoFavDao getVideoFavDao() {
        VideoFavDao dao;
        if (this._videoFavDao != null) {
            return this._videoFavDao;
        }
        // Rechecks under the lock so that concurrent first calls build one VideoFavDao_Impl. The
        // field is copied to a local inside the block and returned after it.
        synchronized (this) {
            if (this._videoFavDao == null) {
                this._videoFavDao = new VideoFavDao_Impl(this);
            }
            dao = this._videoFavDao;
        }
        return dao;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps, so invalidation covers just video_fav_table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "video_fav_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches version = 1 in the @Database annotation. The strings after
        // the delegate are the identity hash and legacy hash arguments.
        RoomOpenHelper openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // This schema must match the expected columns built in onValidateSchema below, or
                // that check reports a mismatch. `_id` is the only nullable column and is the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `video_fav_table` (`key` TEXT NOT NULL, `videoId` TEXT NOT NULL, `videoName` TEXT NOT NULL, `_id` INTEGER, PRIMARY KEY(`_id`))");
                // Bookkeeping table that Room reads on open, to compare the stored identity hash
                // with the one this code expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The string stored here is the same as the first string passed to the
                // RoomOpenHelper constructor below, so change both together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12c9e594ff2cacb5dcc6205593dc01f7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the table, and every stored row with it, before the mCallbacks listeners run.
                db.execSQL("DROP TABLE IF EXISTS `video_fav_table`");
                // mCallbacks may be null. Its size is read once, so the loop covers only the
                // listeners present when it starts.
                if (FavDatabase_Impl.this.mCallbacks != null) {
                    int size = FavDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        FavDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Lets registered callbacks act on a newly created database file.
                if (FavDatabase_Impl.this.mCallbacks != null) {
                    int size = FavDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        FavDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so
                // listeners can already query and observe.
                FavDatabase_Impl.this.mDatabase = db;
                FavDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (FavDatabase_Impl.this.mCallbacks != null) {
                    int size = FavDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        FavDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops any full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null, primary-key position, default value
                // and how it was created. _id has not-null false and position 1, matching the
                // nullable INTEGER primary key in CREATE TABLE. Example: if the table on disk
                // declared `_id INTEGER NOT NULL`, expected.equals(existing) would fail.
                HashMap hashMap = new HashMap(4);
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                hashMap.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, 1));
                hashMap.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, 1));
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                TableInfo expected = new TableInfo("video_fav_table", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "video_fav_table");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure message names the table and the entity class, then prints the
                // expected layout and the layout found.
                return new RoomOpenHelper.ValidationResult(false, "video_fav_table(com.video.VideoModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "12c9e594ff2cacb5dcc6205593dc01f7", "4477ea179fd8df3b04296081b6138c96");
        SupportSQLiteOpenHelper.Configuration openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public void clearAllTables() {
        // Rejects main-thread calls, because the work below blocks on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `video_fav_table`");
            super.setTransactionSuccessful();
        } finally {
            // Rolls back unless setTransactionSuccessful ran. The FULL checkpoint then moves
            // write-ahead-log pages into the database file. VACUUM, which SQLite refuses inside a
            // transaction, runs only when none is still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Converter classes the DAO implementation reports it requires, keyed by the DAO
        // interface.
        hashMap.put(VideoFavDao.class, VideoFavDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
