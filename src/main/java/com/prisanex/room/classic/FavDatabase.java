package com.prisanex.room.classic;

import android.content.Context;

import g1.h0_2;
import g1.i0_2;

import re.j_2;
import re.s_2;

import wallpaperdao.WallpaperFavDao;

/**
 * Keeps its own INSTANCE and builds with its own name string, separate from the video FavDatabase,
 * so the two never share an instance.
 */
public abstract class FavDatabase extends i0_2 {
  /**
   * Volatile, so the unlocked read in getDatabase sees a fully built instance.
   */
  private static volatile FavDatabase INSTANCE;

  public static final Companion Companion = new Companion(null);

  public abstract WallpaperFavDao getWallpaperDao();


  public static final class Companion {

      private Companion() {
      }

      public Companion(j_2 marker) {
          this();
      }

      private final FavDatabase buildDatabase(Context context) {
          Context applicationContext = context.getApplicationContext();
          s_2.e(applicationContext, "getApplicationContext(...)");
          return (FavDatabase) h0_2.a(applicationContext, FavDatabase.class, "wallpaper_fav_room_database").c().b();
      }

      public final FavDatabase getDatabase(Context context) {
          s_2.f(context, "context");
          FavDatabase tempInstance = FavDatabase.getInstance();
          if (tempInstance == null) {
              // Re-checks under the lock on the Companion, so concurrent first callers build the
              // database only once.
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
