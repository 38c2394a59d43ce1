/*
 * Room database of favourite wallpapers (WallpaperModel rows, schema version 2) that hands out a
 * WallpaperFavDao. The Companion lazily builds one shared instance with double-checked locking: it
 * reads the volatile INSTANCE without a lock, then reads it again under the Companion's monitor
 * before building and storing it. The static methods give Java callers the same state.
 */
package com.prisanex.room.classic;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prisanex.model.WallpaperModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import wallpaperdao.WallpaperFavDao;

@Database(entities = {WallpaperModel.class}, version = 2, exportSchema = false)
public abstract class FavDatabase extends RoomDatabase {
  // Volatile, so a thread that sees a non-null value outside the lock also sees the fully built
  // database.
  private static volatile FavDatabase INSTANCE;

  public static final Companion Companion = new Companion(null);

  public abstract WallpaperFavDao getWallpaperDao();


  public static final class Companion {

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
          this();
      }

      private final FavDatabase buildDatabase(Context context) {
          Context applicationContext = context.getApplicationContext();
          Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
          // fallbackToDestructiveMigration makes Room drop and recreate the tables, losing saved
          // favourites, when the stored version has no migration to this one.
          return Room.databaseBuilder(applicationContext, FavDatabase.class, "wallpaper_fav_room_database").fallbackToDestructiveMigration().build();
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

  public static final FavDatabase getDatabase(Context context) {
      return Companion.getDatabase(context);
  }

  public static final FavDatabase getInstance() {
      return INSTANCE;
  }

  // Replaces the shared instance without locking; getDatabase returns whatever is set here once it
  // is non-null.
  public static final void setInstance(FavDatabase favDatabase) {
      INSTANCE = favDatabase;
  }
}
