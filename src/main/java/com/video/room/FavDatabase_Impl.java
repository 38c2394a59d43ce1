package com.video.room;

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

import videodao.VideoFavDao;
import videodao.VideoFavDao_Impl;

public final class FavDatabase_Impl extends FavDatabase {
    /**
     * Volatile for the lock-free first read in getVideoFavDao. Creation happens at most once,
     * under the lock on this.
     */
    private volatile VideoFavDao _videoFavDao;

    @Override
    public VideoFavDao getVideoFavDao() {
        VideoFavDao dao;
        if (this._videoFavDao != null) {
            return this._videoFavDao;
        }
        synchronized (this) {
            if (this._videoFavDao == null) {
                this._videoFavDao = new VideoFavDao_Impl(this);
            }
            dao = this._videoFavDao;
        }
        return dao;
    }

    @Override // g1.i0_2
    protected n_2 g() {
        return new n_2(this, new HashMap(0), new HashMap(0), "video_fav_table");
    }

    @Override // g1.i0_2
    protected k_2 h(g1.f_2 configuration) {
        k0_2 openCallback = new k0_2(configuration, new k0_2.b_2(1) {
            @Override
            public void a(j_2 db) {
                // This schema must match the expected columns built in g below, or that check
                // reports a mismatch. `_id` is the only nullable column and is the primary key.
                db.r("CREATE TABLE IF NOT EXISTS `video_fav_table` (`key` TEXT NOT NULL, `videoId` TEXT NOT NULL, `videoName` TEXT NOT NULL, `_id` INTEGER, PRIMARY KEY(`_id`))");
                db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The string stored here is the same as the first string passed to the k0_2
                // constructor below, so change both together.
                db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '12c9e594ff2cacb5dcc6205593dc01f7')");
            }

            @Override
            public void b(j_2 db) {
                // Drops the table, and every stored row with it, before the listeners in h run.
                db.r("DROP TABLE IF EXISTS `video_fav_table`");
                // h may be null. Its size is read once, so the loop covers only the listeners
                // present when it starts.
                if (FavDatabase_Impl.this.h != null) {
                    int size = FavDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) FavDatabase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            public void c(j_2 db) {
                if (FavDatabase_Impl.this.h != null) {
                    int size = FavDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) FavDatabase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(j_2 db) {
                FavDatabase_Impl.this.a = db;
                FavDatabase_Impl.this.v(db);
                if (FavDatabase_Impl.this.h != null) {
                    int size = FavDatabase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) FavDatabase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(j_2 db) {
            }

            @Override
            public void f(j_2 db) {
                i1.b_2.a(db);
            }

            @Override
            public k0_2.c_2 g(j_2 db) {
                HashMap hashMap = new HashMap(4);
                // Each entry mirrors the CREATE statement. The third argument is true exactly for
                // the NOT NULL columns, and the fourth is 1 only for the primary key `_id`.
                hashMap.put("key", new i1.d_2.a_2("key", "TEXT", true, 0, null, 1));
                hashMap.put("videoId", new i1.d_2.a_2("videoId", "TEXT", true, 0, null, 1));
                hashMap.put("videoName", new i1.d_2.a_2("videoName", "TEXT", true, 0, null, 1));
                hashMap.put("_id", new i1.d_2.a_2("_id", "INTEGER", false, 1, null, 1));
                i1.d_2 expected = new i1.d_2("video_fav_table", hashMap, new HashSet(0), new HashSet(0));
                i1.d_2 existing = i1.d_2.a(db, "video_fav_table");
                // A match returns true with a null message. Otherwise the message names the table
                // and prints both the expected and the found descriptions.
                if (expected.equals(existing)) {
                    return new k0_2.c_2(true, null);
                }
                return new k0_2.c_2(false, "video_fav_table(com.video.VideoModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "12c9e594ff2cacb5dcc6205593dc01f7", "4477ea179fd8df3b04296081b6138c96");
        k_2.b_2 openHelperConfig = k_2.b_2.a(configuration.a).c(configuration.b).b(openCallback).a();
        return configuration.c.a(openHelperConfig);
    }

    /**
     * Always an empty list. o() and the two maps passed in g() are likewise empty.
     */
    @Override // g1.i0_2
    public List<h1.a_2> j(Map<Class<Object>, Object> map) {
        return Arrays.asList(new h1.a_2[0]);
    }

    @Override // g1.i0_2
    public Set<Class<Object>> o() {
        return new HashSet();
    }

    /**
     * The DAO class is the only key, mapped to whatever getRequiredConverters returns.
     */
    @Override // g1.i0_2
    protected Map<Class<?>, List<Class<?>>> p() {
        HashMap hashMap = new HashMap();
        hashMap.put(VideoFavDao.class, VideoFavDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
