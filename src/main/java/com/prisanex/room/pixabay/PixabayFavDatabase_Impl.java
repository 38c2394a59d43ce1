/*
 * Implements PixabayFavDatabase for Room: it creates and validates the single table
 * pixabay_fav_table, tracks that table for change notifications and builds PixabayDao lazily.
 * createOpenHelper wires the schema callbacks into the SQLite open helper, which runs them when
 * the file is created, migrated or opened.
 */
package com.prisanex.room.pixabay;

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

import pd.PixabayDao;
import pd.PixabayDao_Impl;

public final class PixabayFavDatabase_Impl extends PixabayFavDatabase {
  /**
   * Built on the first pixabayDao call; volatile so the unlocked fast path sees a fully built
   * instance.
   */
  private volatile PixabayDao _pixabayDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version; the two strings after it are the identity hash and legacy
    // hash that RoomOpenHelper compares with the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only itemId and _id may be NULL; _id is an autoincrement key, so a row inserted with
        // NULL there gets a new, increasing id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pixabay_fav_table` (`itemId` INTEGER, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `thumbURL` TEXT NOT NULL, `largeURL` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c7e1a6b3d0f24e8a9b5c6d7e8f901234')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs only on a destructive migration; registered callbacks are told after the table is
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `pixabay_fav_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before user callbacks run, so a
        // callback that queries or observes already sees a working tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected table shape from the entity and compares it with the table on
        // disk; a file whose name column allowed NULL, for example, fails here with the Expected
        // and Found shapes in the message.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        _columns.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("thumbURL", new TableInfo.Column("thumbURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("largeURL", new TableInfo.Column("largeURL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("pixabay_fav_table", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "pixabay_fav_table");
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "pixabay_fav_table(com.prisanex.model.PixabayContent).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c7e1a6b3d0f24e8a9b5c6d7e8f901234", "5d2f7a9c1e3b4d6f8a0c2e4b6d8f0a1c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so only pixabay_fav_table is watched for observable queries.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "pixabay_fav_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete and VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pixabay_fav_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes pending pages into the main file,
      // and VACUUM runs only when no outer transaction is open, because SQLite refuses VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PixabayDao.class, PixabayDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public PixabayDao pixabayDao() {
    // Fast path without the lock; the check repeats inside synchronized, so only one
    // PixabayDao_Impl is created.
    if (_pixabayDao != null) {
      return _pixabayDao;
    }
    synchronized (this) {
      if (_pixabayDao == null) {
        _pixabayDao = new PixabayDao_Impl(this);
      }
      return _pixabayDao;
    }
  }
}
