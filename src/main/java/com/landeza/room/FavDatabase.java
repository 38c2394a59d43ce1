package com.landeza.room;

import android.content.Context;

import g1.h0_2;
import g1.i0_2;

import dao.FavDao;

public abstract class FavDatabase extends i0_2 {

    /**
     * Volatile so that a thread reading the field outside the lock sees a fully published
     * instance.
     */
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

        /**
         * Returns the shared database, building it on the first call only.
         */
        public final FavDatabase getDatabase(Context context) {
            // Double-checked locking so that only one database instance is ever built
            FavDatabase instance = FavDatabase.getInstance();
            if (instance == null) {
                synchronized (this) {
                    // Read again under the lock, since another thread may have built and stored
                    // the instance while this one waited.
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
            return h0_2.a(context, FavDatabase.class, "gif_fav_room_database")
                    .a()
                    .c()
                    .b();
        }
    }

    public abstract FavDao dao();
}
