/*
 * Keeps one FavDatabase in a volatile static field and builds it lazily through the shared
 * InstanceHolder: getDatabase reads the field, locks the holder, reads it again and builds a Room
 * database only if both reads found nothing. Callers then reach the favourites DAO through dao()
 * on the returned instance.
 */
package com.landeza.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.FavDao;

@Database(entities = {FavModel.class}, version = 3)
public abstract class FavDatabase extends RoomDatabase {

    // Volatile so that a database stored by one thread inside the lock is seen by other threads
    // reading it outside the lock.
    private static volatile FavDatabase instance;
    public static final FavDatabase.InstanceHolder holder = new FavDatabase.InstanceHolder();

    public static final FavDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(FavDatabase instance) {
        FavDatabase.instance = instance;
    }

    public static final class InstanceHolder {
        private InstanceHolder() {
            super();
        }

        public final FavDatabase getDatabase(Context context) {
            // Double-checked locking so that only one database instance is ever built
            FavDatabase instance = FavDatabase.getInstance();
            if (instance == null) {
                synchronized (this) {
                    // Read again under the lock because another thread may have built and stored a
                    // database between the first check and acquiring the lock.
                    instance = FavDatabase.getInstance();
                    if (instance == null) {
                        instance = this.buildDatabase(context);
                        FavDatabase.setInstance(instance);
                    }
                }
            }
            return instance;
        }

        private FavDatabase buildDatabase(Context context) {
            // When the on-disk schema version differs from 3 and no migration is supplied, the
            // destructive fallback drops and recreates the tables, losing stored favourites. DAO
            // calls are also allowed on the main thread.
            return Room.databaseBuilder(context, FavDatabase.class, "gif_fav_room_database")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
    }

    public abstract FavDao dao();
}
