/*
 * Supplies the concrete Room database behind FavDatabase. createOpenHelper builds a RoomOpenHelper
 * delegate that creates, drops, migrates, opens and validates the single gif_fav_table, then
 * passes it to the configured SQLite open-helper factory. The invalidation tracker watches that
 * table, the DAO is created lazily once per database object, and clearAllTables deletes every row
 * inside a transaction before compacting the file. Callbacks in mCallbacks are invoked in list
 * order on create, open and destructive migration.
 */
package com.landeza.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.FavDao;
import dao.FavDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavDatabase_Impl extends FavDatabase {

    private volatile FavDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The version 3 given to the delegate must equal the version in the @Database annotation;
        // RoomOpenHelper compares it with the version stored in the file to choose between
        // creating, migrating or falling back.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The columns here must match the expected columns built in onValidateSchema(), or that check
                // reports a mismatch.
                db.execSQL("CREATE TABLE IF NOT EXISTS `gif_fav_table` (`title` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `originalUrl` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, so the stored hash is
                // overwritten rather than duplicated. It is the same hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba65d04eb8078a326c18ae161d309a0')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // The table is dropped before the callbacks run. mCallbacks may be null, in which case no
                // callbacks run.
                db.execSQL("DROP TABLE IF EXISTS `gif_fav_table`");
                if (FavDatabase_Impl.this.mCallbacks != null) {
                    final int _size = FavDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FavDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (FavDatabase_Impl.this.mCallbacks != null) {
                    final int _size = FavDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FavDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored in mDatabase before internalInitInvalidationTracker runs and before the callbacks, so it is
                // already set when they run.
                FavDatabase_Impl.this.mDatabase = db;
                // Sets up change tracking on the opened database so that observers of
                // gif_fav_table are notified after writes.
                FavDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (FavDatabase_Impl.this.mCallbacks != null) {
                    final int _size = FavDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FavDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration step so that FTS sync triggers are removed before
                // tables are altered.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected table layout with the one found on disk
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column takes name, type, not-null flag, primary-key position, default value
                // and origin. For example, the three TEXT columns are not-null with key position
                // 0, meaning they are outside the key, while _id is nullable and is key column 1.
                final HashMap<String, TableInfo.Column> _columnsGifFavTable = new HashMap<>(4);
                _columnsGifFavTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsGifFavTable.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", true, 0, null, 1));
                _columnsGifFavTable.put("originalUrl", new TableInfo.Column("originalUrl", "TEXT", true, 0, null, 1));
                _columnsGifFavTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGifFavTable = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesGifFavTable = new HashSet<>(0);
                final TableInfo _infoGifFavTable = new TableInfo("gif_fav_table", _columnsGifFavTable, _foreignKeysGifFavTable, _indicesGifFavTable);
                final TableInfo _existingGifFavTable = TableInfo.read(db, "gif_fav_table");
                // TableInfo equality covers columns, foreign keys and indices, so any difference
                // in one of these fails validation. The message lists both layouts, and
                // RoomOpenHelper then refuses to open the database.
                if (!_infoGifFavTable.equals(_existingGifFavTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "gif_fav_table(com.landeza.room.FavModel).\n"
                            + " Expected:\n" + _infoGifFavTable + "\n"
                            + " Found:\n" + _existingGifFavTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3ba65d04eb8078a326c18ae161d309a0", "1b5e1a3897f2fb966e380c1e8549341b");
        // config.name carries the file name given to the builder, so the factory opens that file
        // with the callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Guards against running on the main thread, subject to the builder's
        // allowMainThreadQueries setting.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `gif_fav_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after the transaction ends so that write-ahead log content
            // reaches the main file first. VACUUM cannot run inside a transaction, so it is
            // skipped while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // gif_fav_table is the only table handed to InvalidationTracker. There are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gif_fav_table");
    }

    public List<Migration> getAutoMigrations(Map<Class<Object>, Object> autoMigrationSpecs) {
        // No auto-migrations are declared, which matches the empty set returned by
        // getRequiredAutoMigrationSpecs().
        return Arrays.asList();
    }

    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<>();
        // Maps the DAO class to the type converters its implementation needs, so Room can check
        // that each one is supplied.
        _daoMap.put(FavDao.class, FavDao_Impl.getRequiredConverters());
        return _daoMap;
    }

    @Override
    public FavDao dao() {
        // The first read takes no lock. The second check under the lock keeps two threads from
        // each creating a FavDao_Impl, and the volatile field makes the created DAO visible to
        // later lock-free reads.
        if (dao != null) {
            return dao;
        } else {
            synchronized (this) {
                if (dao == null) {
                    dao = new FavDao_Impl(this);
                }
                return dao;
            }
        }
    }
}
