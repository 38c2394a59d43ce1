/*
 * Room database of favourite videos (VideoModel rows, schema version 1) that exposes VideoFavDao.
 * Companion.getDatabase returns one shared instance and builds it on first use, using
 * double-checked locking on the volatile INSTANCE. getInstance(Context) is the static route to
 * that instance, while getInstance() only reads the field and may return null.
 */
package com.video.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.video.VideoModel;

import videodao.VideoFavDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Database(entities = {VideoModel.class}, version = 1, exportSchema = false)
public abstract class FavDatabase extends RoomDatabase {

    // Volatile, so the unlocked read in getDatabase never sees a half-built database.
    private static volatile FavDatabase INSTANCE = null;

    public static final Companion Companion = new Companion(null);

    public abstract VideoFavDao getVideoFavDao();


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final FavDatabase buildDatabase(Context context) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            // Uses the application context and its own file name, separate from the wallpaper
            // database. With destructive fallback, a version change that has no migration wipes
            // the stored favourites.
            return Room.databaseBuilder(applicationContext, FavDatabase.class, "video_fav_room_database")
                    .fallbackToDestructiveMigration().build();
        }

        public final FavDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            FavDatabase tempInstance = FavDatabase.getInstance();
            if (tempInstance == null) {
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

    // Same name as the no-argument getInstance, but this one builds the database if needed instead
    // of returning null.
    public static final FavDatabase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final void setInstance(FavDatabase favDatabase) {
        INSTANCE = favDatabase;
    }
}
