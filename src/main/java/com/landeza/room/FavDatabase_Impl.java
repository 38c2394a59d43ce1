package com.landeza.room;

import g1.f_2;
import g1.k0_2;
import g1.n_2;

import i1.b_2;
import i1.d_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k1.j_2;
import k1.k_2;

import dao.FavDao;
import dao.FavDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavDatabase_Impl extends FavDatabase {

    // Volatile so that the unlocked read in dao() sees a fully constructed FavDao_Impl.
    private volatile FavDao dao;

    @Override
    protected k_2 h(f_2 config) {
        final k0_2 _openCallback = new k0_2(config, new k0_2.b_2(3) {
            @Override
            public void a(j_2 db) {
                // The columns here must match the expected columns built in g(), or that check
                // reports a mismatch.
                db.r("CREATE TABLE IF NOT EXISTS `gif_fav_table` (`title` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `originalUrl` TEXT NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps a single row, so the stored hash is
                // overwritten rather than duplicated. It is the same hash passed to k0_2 below.
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ba65d04eb8078a326c18ae161d309a0')");
            }

            @Override
            public void b(j_2 db) {
                // The table is dropped before the h callbacks run. h may be null, in which case no
                // callbacks run.
                db.r("DROP TABLE IF EXISTS `gif_fav_table`");
                if (FavDatabase_Impl.this.h != null) {
                    final int _size = FavDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FavDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            public void c(j_2 db) {
                if (FavDatabase_Impl.this.h != null) {
                    final int _size = FavDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FavDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(j_2 db) {
                // The database is stored in a before v runs and before the callbacks, so it is
                // already set when they run.
                FavDatabase_Impl.this.a = db;
                FavDatabase_Impl.this.v(db);
                if (FavDatabase_Impl.this.h != null) {
                    final int _size = FavDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        FavDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(j_2 db) {

            }

            @Override
            public void f(j_2 db) {
                b_2.a(db);
            }

            // Compares the expected table layout with the one found on disk
            @Override
            public k0_2.c_2 g(j_2 db) {
                // Sized for the four columns. The flags mirror the CREATE statement: the three
                // TEXT columns are NOT NULL, and _id is the only key column.
                final HashMap<String, d_2.a_2> _columnsGifFavTable = new HashMap<>(4);
                _columnsGifFavTable.put("title", new d_2.a_2("title", "TEXT", true, 0, null, 1));
                _columnsGifFavTable.put("previewUrl", new d_2.a_2("previewUrl", "TEXT", true, 0, null, 1));
                _columnsGifFavTable.put("originalUrl", new d_2.a_2("originalUrl", "TEXT", true, 0, null, 1));
                _columnsGifFavTable.put("_id", new d_2.a_2("_id", "INTEGER", false, 1, null, 1));
                final HashSet<d_2.c_2> _foreignKeysGifFavTable = new HashSet<>(0);
                final HashSet<d_2.e_2> _indicesGifFavTable = new HashSet<>(0);
                final d_2 _infoGifFavTable = new d_2("gif_fav_table", _columnsGifFavTable, _foreignKeysGifFavTable, _indicesGifFavTable);
                final d_2 _existingGifFavTable = d_2.a(db, "gif_fav_table");
                // Any difference from the on-disk layout, including an extra or a missing column,
                // yields a false result that carries both descriptions.
                if (!_infoGifFavTable.equals(_existingGifFavTable)) {
                    return new k0_2.c_2(false, "gif_fav_table(com.landeza.room.FavModel).\n"
                            + " Expected:\n" + _infoGifFavTable + "\n"
                            + " Found:\n" + _existingGifFavTable);
                }
                return new k0_2.c_2(true, null);
            }
        }, "3ba65d04eb8078a326c18ae161d309a0", "1b5e1a3897f2fb966e380c1e8549341b");
        final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.a).c(config.b).b(_openCallback).a();
        final k_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected n_2 g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // gif_fav_table is the only table handed to n_2. There are no shadow tables or views.
        return new n_2(this, _shadowTablesMap, _viewTables, "gif_fav_table");
    }

    @Override
    public List<h1.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
        // No auto-migrations are declared, which matches the empty set returned by o().
        return Arrays.asList();
    }

    @Override
    public Set<Class<Object>> o() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<>();
        _daoMap.put(FavDao.class, FavDao_Impl.getRequiredConverters());
        return _daoMap;
    }

    @Override
    public FavDao dao() {
        // Lazily creates one DAO per database, with the second null check under the lock.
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
