package com.prisanex.room.classic;

import g1.i0_2;
import g1.k0_2;
import g1.n_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k1.j_2;
import k1.k_2;

import wallpaperdao.WallpaperFavDao;
import wallpaperdao.WallpaperFavDao_Impl;

public final class FavDatabase_Impl extends FavDatabase {
  /**
   * Volatile for the unlocked first read. The return inside the synchronized block reads the field
   * while the lock is still held.
   */
  private volatile WallpaperFavDao _wallpaperDao;

  @Override
  public WallpaperFavDao getWallpaperDao() {
    if (this._wallpaperDao != null) {
      return this._wallpaperDao;
    } else {
      synchronized(this) {
        if(this._wallpaperDao == null) {
          this._wallpaperDao = new WallpaperFavDao_Impl(this);
        }
        return this._wallpaperDao;
      }
    }
  }

  @Override
  protected n_2 g() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new n_2(this, _shadowTablesMap, _viewTables, "wallpaper_fav_table");
  }

  @Override
  protected k_2 h(final g1.f_2 _configuration) {
    final k0_2 _openCallback = new k0_2(_configuration, new k0_2.b_2(2) {
      @Override
      public void a(j_2 _db) {
        // `imageSource` is the primary key, so saving the same image source twice cannot add a
        // second row. Keep this statement in step with the columns expected in g below.
        _db.r("CREATE TABLE IF NOT EXISTS `wallpaper_fav_table` (`key` TEXT NOT NULL, `imageSource` TEXT NOT NULL, PRIMARY KEY(`imageSource`))");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Same string as the first one passed to the k0_2 constructor, so change both together.
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c27969a30b1e90fddfdfb9b4aa39aa4')");
      }

      @Override
      public void b(j_2 _db) {
        // Discards every saved wallpaper row before the listeners in h are called.
        _db.r("DROP TABLE IF EXISTS `wallpaper_fav_table`");
        // h may be null. Its size is read once before iterating.
        if (FavDatabase_Impl.this.h != null) {
          int _size = FavDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            FavDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(j_2 _db) {
        if (FavDatabase_Impl.this.h != null) {
          int _size = FavDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            FavDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(j_2 _db) {
        FavDatabase_Impl.this.a = _db;
        FavDatabase_Impl.this.v(_db);
        if (FavDatabase_Impl.this.h != null) {
          int _size = FavDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            FavDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(j_2 _db) {
      }

      @Override
      public void f(j_2 _db) {
        i1.b_2.a(_db);
      }

      @Override
      public k0_2.c_2 g(j_2 _db) {
        final HashMap<String, i1.d_2.a_2> _columnsWallpaperTable = new HashMap<String, i1.d_2.a_2>(2);
        // The third argument is true for the NOT NULL columns, and the fourth is 1 only for the
        // primary key `imageSource`, matching the CREATE statement.
        _columnsWallpaperTable.put("key", new i1.d_2.a_2("key", "TEXT", true, 0, null, 1));
        _columnsWallpaperTable.put("imageSource", new i1.d_2.a_2("imageSource", "TEXT", true, 1, null, 1));
        final HashSet<i1.d_2.c_2> _foreignKeysWallpaperTable = new HashSet<i1.d_2.c_2>(0);
        final HashSet<i1.d_2.e_2> _indicesWallpaperTable = new HashSet<i1.d_2.e_2>(0);
        final i1.d_2 _infoWallpaperTable = new i1.d_2("wallpaper_fav_table", _columnsWallpaperTable, _foreignKeysWallpaperTable, _indicesWallpaperTable);
        final i1.d_2 _existingWallpaperTable = i1.d_2.a(_db, "wallpaper_fav_table");
        // On a mismatch the message names the table and prints both descriptions. A match returns
        // true with a null message.
        if (! _infoWallpaperTable.equals(_existingWallpaperTable)) {
          return new k0_2.c_2(false, "wallpaper_fav_table(com.prisanex.model.WallpaperModel).\n"
                  + " Expected:\n" + _infoWallpaperTable + "\n"
                  + " Found:\n" + _existingWallpaperTable);
        }
        return new k0_2.c_2(true, null);
      }
    }, "7c27969a30b1e90fddfdfb9b4aa39aa4", "051fcdb856632d41a2531499bbe87c04");
    final k_2.b_2 _openHelperConfig = k_2.b_2.a(_configuration.a).c(_configuration.b).b(_openCallback).a();
    return _configuration.c.a(_openHelperConfig);
  }

  @Override
  public List<h1.a_2> j(
          Map<Class<Object>, Object> autoMigrationSpecs) {
    // Always empty, as are o() and the maps passed in g().
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> o() {
    return new HashSet<Class<Object>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    // The DAO class is the only key, mapped to whatever getRequiredConverters returns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WallpaperFavDao.class, WallpaperFavDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
