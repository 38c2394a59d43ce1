/*
 * Concrete Room implementation of the wallpaper FavDatabase. It lazily creates the DAO, sets up
 * invalidation tracking for wallpaper_fav_table, and builds the open helper whose delegate
 * creates, validates, opens and drops the schema when RoomOpenHelper calls it. createAllTables,
 * onValidateSchema and the identity string must all describe the same single table with columns
 * key and imageSource. clearAllTables empties that table inside a transaction, then checkpoints
 * and vacuums the file.
 */
package com.prisanex.room.classic;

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
import java.util.Set;

import wallpaperdao.WallpaperFavDao;
import wallpaperdao.WallpaperFavDao_Impl;

public final class FavDatabase_Impl extends FavDatabase {
  /**
   * Cached DAO. It is volatile so the unlocked fast-path read in getWallpaperDao sees a fully
   * constructed object.
   */
  private volatile WallpaperFavDao _wallpaperDao;

  @Override
  public WallpaperFavDao getWallpaperDao() {
    if (this._wallpaperDao != null) {
      return this._wallpaperDao;
    } else {
      // The second null check, under the database's monitor, means two threads racing here still
      // build just one WallpaperFavDao_Impl.
      synchronized(this) {
        if(this._wallpaperDao == null) {
          this._wallpaperDao = new WallpaperFavDao_Impl(this);
        }
        return this._wallpaperDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker watches just the one named table.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallpaper_fav_table");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
    // The 2 is the schema version and matches version = 2 on FavDatabase. The two strings after
    // the delegate are the identity hash and legacy hash arguments that Room compares with
    // room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // `imageSource` is the primary key, so saving the same image source twice cannot add a
        // second row. Keep this statement in step with the columns expected in onValidateSchema below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wallpaper_fav_table` (`key` TEXT NOT NULL, `imageSource` TEXT NOT NULL, PRIMARY KEY(`imageSource`))");
        // Room's bookkeeping table; its row with id 42 stores the identity hash that is checked
        // when the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Same string as the first one passed to the RoomOpenHelper constructor, so change both together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c27969a30b1e90fddfdfb9b4aa39aa4')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Discards every saved wallpaper row before the listeners in mCallbacks are called.
        _db.execSQL("DROP TABLE IF EXISTS `wallpaper_fav_table`");
        // mCallbacks may be null. Its size is read once before iterating.
        if (FavDatabase_Impl.this.mCallbacks != null) {
          int _size = FavDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            FavDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Lets registered RoomDatabase.Callback listeners act on a newly created database file.
        if (FavDatabase_Impl.this.mCallbacks != null) {
          int _size = FavDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            FavDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and invalidation tracking starts before the listeners run, so a
        // callback that queries or observes already finds an open, tracked database.
        FavDatabase_Impl.this.mDatabase = _db;
        FavDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (FavDatabase_Impl.this.mCallbacks != null) {
          int _size = FavDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            FavDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers Room added, before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsWallpaperTable = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type, not-null, position in the primary key (0 means not in
        // it), default value and how it was created. imageSource's 1 makes it the sole key column,
        // as in CREATE TABLE.
        _columnsWallpaperTable.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsWallpaperTable.put("imageSource", new TableInfo.Column("imageSource", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallpaperTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallpaperTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallpaperTable = new TableInfo("wallpaper_fav_table", _columnsWallpaperTable, _foreignKeysWallpaperTable, _indicesWallpaperTable);
        // Reads the columns, foreign keys and indices of the table on disk. Any difference, such
        // as a missing column or changed nullability, yields a failed result that prints both
        // layouts.
        final TableInfo _existingWallpaperTable = TableInfo.read(_db, "wallpaper_fav_table");
        if (! _infoWallpaperTable.equals(_existingWallpaperTable)) {
          return new RoomOpenHelper.ValidationResult(false, "wallpaper_fav_table(com.prisanex.model.WallpaperModel).\n"
                  + " Expected:\n" + _infoWallpaperTable + "\n"
                  + " Found:\n" + _existingWallpaperTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7c27969a30b1e90fddfdfb9b4aa39aa4", "051fcdb856632d41a2531499bbe87c04");
    final SupportSQLiteOpenHelper.Configuration _openHelperConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
    return _configuration.sqliteOpenHelperFactory.create(_openHelperConfig);
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since the delete and VACUUM below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `wallpaper_fav_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so a failed DELETE is rolled
      // back. The FULL checkpoint then moves write-ahead-log pages into the main file. VACUUM is
      // skipped while a transaction is still open, because SQLite cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Type converters the DAO needs, as reported by the DAO implementation and keyed by the DAO
    // interface.
    _typeConvertersMap.put(WallpaperFavDao.class, WallpaperFavDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
