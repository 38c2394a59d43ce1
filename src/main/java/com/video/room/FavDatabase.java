package com.video.room;

import android.content.Context;

import g1.h0_2;
import g1.i0_2;

import videodao.VideoFavDao;

import re.j_2;
import re.s_2;

public abstract class FavDatabase extends i0_2 {

    /**
     * Volatile, so a thread that sees a non-null INSTANCE outside the lock also sees the fully
     * built database.
     */
    private static volatile FavDatabase INSTANCE = null;

    public static final Companion Companion = new Companion(null);

    public abstract VideoFavDao getVideoFavDao();


    public static final class Companion {
        private Companion() {
        }

        public Companion(j_2 marker) {
            this();
        }

        private final FavDatabase buildDatabase(Context context) {
            // Only the application context is passed, so the process-wide instance never refers to
            // a shorter-lived caller context.
            Context applicationContext = context.getApplicationContext();
            s_2.e(applicationContext, "getApplicationContext(...)");
            return (FavDatabase) h0_2.a(applicationContext, FavDatabase.class, "video_fav_room_database").c().b();
        }

        public final FavDatabase getDatabase(Context context) {
            s_2.f(context, "context");
            FavDatabase tempInstance = FavDatabase.getInstance();
            if (tempInstance == null) {
                // Second check under the lock: if two threads both saw null, the database is still
                // built only once.
                synchronized (this) {
                    tempInstance = FavDatabase.getInstance();
                    if (tempInstance == null) {
                        tempInstance = buildDatabase(context);
                        FavDatabase.setInstance(tempInstance);
                    }
                }
            }
            return tempInstance;
        }
    }

    public static final FavDatabase getInstance() {
        return INSTANCE;
    }

    public static final void setInstance(FavDatabase favDatabase) {
        INSTANCE = favDatabase;
    }
}
